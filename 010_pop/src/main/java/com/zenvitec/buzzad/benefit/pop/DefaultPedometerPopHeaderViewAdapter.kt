/*
 * Builds the pedometer header shown above the pop feed and keeps its step count and progress
 * display current. createView inflates an outer header layout, and setupHeaderView adds the
 * pedometer section into its pedometerLayout only in PEDOMETER_POP mode, hiding that container
 * otherwise. In that mode the view fields are bound, values are drawn by updatePedometerStat, and
 * texts, colors and icons come from buildPopHeaderConfig, which subclasses can override. The event
 * listener redraws the header on each step or milestone event.
 */
package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenvitec.buzzad.benefit.pop.pedometer.BuzzAdPopPedometer
import com.zenvitec.buzzresource.BuzzCircleProgressView
import com.zenvitec.pedometer.model.Milestone

open class DefaultPedometerPopHeaderViewAdapter : PedometerPopHeaderViewAdapter() {
    /**
     * These views are assigned only in the PEDOMETER_POP branch of setupHeaderView, so
     * updatePedometerStat and applyHeaderConfig may only touch them after createView has run in
     * that mode.
     */
    private lateinit var layoutSteps: ViewGroup
    private lateinit var stepCountDescription: TextView
    private lateinit var stepCountText: TextView
    private lateinit var inProgressDescription: TextView
    private lateinit var rewardableDescription: TextView
    private lateinit var progressView: BuzzCircleProgressView
    private lateinit var progressIcon: ImageView
    private lateinit var descriptionIcon: ImageView
    private lateinit var dashboardBoundary: ImageView
    private lateinit var pedometerDescription: ViewGroup
    private lateinit var inProgressLayout: ViewGroup
    private lateinit var rewardableLayout: ViewGroup

    private fun setupHeaderView(context: Context, parent: ViewGroup, headerView: View) {
        val inflater = LayoutInflater.from(context)
        // Inflated against parent for layout params but not attached; it is added to
        // pedometerLayout inside the header view instead.
        val view = inflater.inflate(R.layout.bz_pop_view_pedometer_pop_header_view, parent, false)
        val pedometerLayout = headerView.findViewById<ViewGroup>(R.id.pedometerLayout)
        if (popConfig.popMode == PopConfig.PopMode.PEDOMETER_POP) {
            pedometerLayout.visibility = View.VISIBLE
            layoutSteps = view.findViewById(R.id.layoutSteps)
            layoutSteps.setOnClickListener { navigateToPedometerHistory() }
            stepCountDescription = view.findViewById(R.id.pedometerStepCountDescription)
            stepCountText = view.findViewById(R.id.textStepCount)
            // This initial count from BuzzAdPopPedometer is replaced moments later by
            // updatePedometerStat, which writes pedometerPopIconParams.step.
            stepCountText.text = BuzzAdPopPedometer.getStepCount().toString()
            progressView = view.findViewById(R.id.buzzCircleProgressView)
            // Progress is measured on a 0 to maxProgress scale, and later updates reuse this
            // scale.
            progressView.setProgressSettings(0, pedometerPopIconParams.maxProgress)
            progressView.setProgress(pedometerPopIconParams.progress)
            progressIcon = view.findViewById(R.id.buzzCircleProgressViewIcon)
            descriptionIcon = view.findViewById(R.id.pedometerInProgressDescriptionIcon)
            pedometerDescription = view.findViewById(R.id.pedometerDescription)
            pedometerDescription.setOnClickListener { navigateToPedometer() }
            inProgressLayout = view.findViewById(R.id.pedometerInProgress)
            rewardableLayout = view.findViewById(R.id.pedometerRewardable)
            inProgressDescription = view.findViewById(R.id.pedometerInProgressDescription)
            rewardableDescription = view.findViewById(R.id.pedometerRewardableDescription)
            dashboardBoundary = view.findViewById(R.id.pedometerDashboardBoundary)
            pedometerLayout.addView(view)
            updatePedometerStat()
            // Runs after all views are bound, since it writes into several of them.
            applyHeaderConfig(headerView)
        } else {
            pedometerLayout.visibility = View.GONE
        }
    }

    private fun applyHeaderConfig(headerView: View) {
        if (popConfig.popMode == PopConfig.PopMode.PEDOMETER_POP) {
            val config = buildPopHeaderConfig(headerView.context)
            stepCountDescription.text = config.stepCountDescription
            progressView.setProgressColor(config.progressChartColor, config.progressChartGuideColor)
            progressIcon.setImageResource(config.progressIconResId)
            descriptionIcon.setImageResource(config.descriptionIconResId)
            inProgressDescription.text = config.inProgressDescription
            rewardableDescription.text = config.rewardableDescription
            dashboardBoundary.setImageResource(config.dashboardBoundaryImageResId)
        }
    }

    override fun createView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.bz_view_pop_pedometer_feed_header, parent, false)
        setupHeaderView(context, parent, view)
        return view
    }

    fun updatePedometerStat() {
        // Exactly one of the two layouts is visible: the rewardable one when a reward can be
        // claimed, the in-progress one otherwise.
        if (pedometerPopIconParams.isRewardable()) {
            inProgressLayout.visibility = View.GONE
            rewardableLayout.visibility = View.VISIBLE
        } else {
            inProgressLayout.visibility = View.VISIBLE
            rewardableLayout.visibility = View.GONE
        }
        progressView.setProgress(pedometerPopIconParams.progress)
        stepCountText.text = pedometerPopIconParams.step.toString()
    }

    /**
     * Default config uses the builder's defaults; override to change the texts, colors and icons
     * applied by applyHeaderConfig.
     */
    open fun buildPopHeaderConfig(context: Context): PedometerPopHeaderConfig {
        return PedometerPopHeaderConfig.Builder(context).build()
    }

    /**
     * Each callback ignores its argument and redraws from pedometerPopIconParams, so the header
     * shows those params rather than the passed step or milestones.
     */
    override fun getPopPedometerHeaderEventListener(): PopPedometerHeaderEventListener {
        return object : PopPedometerHeaderEventListener {
            override fun onStepChanged(step: Long) {
                updatePedometerStat()
            }

            override fun onMilestoneReached(milestones: List<Milestone>) {
                updatePedometerStat()
            }

            override fun onMilestoneUpdated(milestones: List<Milestone>) {
                updatePedometerStat()
            }
        }
    }
}
