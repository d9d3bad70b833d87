/*
 * Builds the pedometer header of the pop feed. createView inflates the root layout and passes it
 * to setupHeaderView. Only in PEDOMETER_POP mode does that method inflate the header, look up and
 * store every child view, wire its clicks, add it to pedometerLayout, refresh the stats and apply
 * the header config; in other modes it hides pedometerLayout. The listener returned by
 * getPopPedometerHeaderEventListener calls updatePedometerStat on each step or milestone event, so
 * the header tracks pedometerPopIconParams after creation.
 */
package com.zenvitec.buzzad.benefit.pop.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.pedometer.BuzzAdPopPedometer
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerPopHeaderConfig
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerPopHeaderViewAdapter
import com.zenvitec.buzzresource.BuzzCircleProgressView
import com.zenvitec.pedometer.model.Milestone

open class DefaultPedometerPopHeaderViewAdapter : PedometerPopHeaderViewAdapter() {
    /**
     * Subclasses override this to change texts, colours and icons; bindHeaderConfig calls it each
     * time the header is bound, using the root view's context.
     */
    open fun buildPopHeaderConfig(context: Context): PedometerPopHeaderConfig {
        return PedometerPopHeaderConfig.Builder(context).build()
    }

    /**
     * These lateinit views are assigned only in the PEDOMETER_POP branch of setupHeaderView.
     * Reading them before that branch has run, for example through updatePedometerStat, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutSteps: ViewGroup
    private lateinit var textStepCount: TextView
    private lateinit var pedometerStepCountDescription: TextView
    private lateinit var pedometerInProgressDescription: TextView
    private lateinit var pedometerRewardableDescription: TextView
    private lateinit var buzzCircleProgressView: BuzzCircleProgressView
    private lateinit var buzzCircleProgressViewIcon: ImageView
    private lateinit var pedometerInProgressDescriptionIcon: ImageView
    private lateinit var pedometerDashboardBoundary: ImageView
    private lateinit var pedometerDescription: ViewGroup

    private lateinit var pedometerInProgress: ViewGroup
    private lateinit var pedometerRewardable: ViewGroup

    private fun setupHeaderView(context: Context, parent: ViewGroup, root: View) {
        // Inflated without attaching, so it only joins the tree through the explicit addView in
        // pedometer mode.
        val headerView: View = LayoutInflater.from(context).inflate(R.layout.bz_pop_view_pedometer_pop_header_view, parent, false)
        val pedometerLayout: ViewGroup = root.findViewById(R.id.pedometerLayout)
        if (popConfig.popMode === PopConfig.PopMode.PEDOMETER_POP) {
            pedometerLayout.setVisibility(View.VISIBLE)

            layoutSteps = headerView.findViewById(R.id.layoutSteps)
            layoutSteps.setOnClickListener(View.OnClickListener { v -> openPedometerHistory(v) })
            pedometerStepCountDescription = headerView.findViewById(R.id.pedometerStepCountDescription)
            textStepCount = headerView.findViewById(R.id.textStepCount)
            // This first value comes from BuzzAdPopPedometer; the updatePedometerStat call below
            // replaces it with pedometerPopIconParams.step.
            textStepCount.setText("" + BuzzAdPopPedometer.getStepCount())
            buzzCircleProgressView = headerView.findViewById(R.id.buzzCircleProgressView)
            // The progress bar starts at 0 and takes its upper bound from
            // pedometerPopIconParams.maxProgress; the range is set only here, and later updates
            // change only the progress.
            buzzCircleProgressView.setProgressSettings(0, pedometerPopIconParams.maxProgress)
            buzzCircleProgressView.setProgress(pedometerPopIconParams.progress)
            buzzCircleProgressViewIcon = headerView.findViewById(R.id.buzzCircleProgressViewIcon)
            pedometerInProgressDescriptionIcon = headerView.findViewById(R.id.pedometerInProgressDescriptionIcon)
            pedometerDescription = headerView.findViewById(R.id.pedometerDescription)
            pedometerDescription.setOnClickListener(View.OnClickListener { v -> openPedometer(v) })

            pedometerInProgress = headerView.findViewById(R.id.pedometerInProgress)
            pedometerRewardable = headerView.findViewById(R.id.pedometerRewardable)
            pedometerInProgressDescription = headerView.findViewById(R.id.pedometerInProgressDescription)
            pedometerRewardableDescription = headerView.findViewById(R.id.pedometerRewardableDescription)

            pedometerDashboardBoundary = headerView.findViewById(R.id.pedometerDashboardBoundary)

            pedometerLayout.addView(headerView)

            // The stats must be refreshed after all views are found, because updatePedometerStat
            // uses pedometerInProgress, pedometerRewardable, the progress view and textStepCount.
            updatePedometerStat()
            bindHeaderConfig(root)
        } else {
            pedometerLayout.setVisibility(View.GONE)
        }
    }

    private fun bindHeaderConfig(root: View) {
        // This repeats the mode check, so calling it outside pedometer mode leaves untouched the
        // lateinit views that were never assigned.
        if (popConfig.popMode === PopConfig.PopMode.PEDOMETER_POP) {
            val config: PedometerPopHeaderConfig = buildPopHeaderConfig(root.getContext())
            pedometerStepCountDescription.setText(config.stepCountDescription)
            buzzCircleProgressView.setProgressColor(config.progressChartColor, config.progressChartGuideColor)
            buzzCircleProgressViewIcon.setImageResource(config.progressIconResId)
            pedometerInProgressDescriptionIcon.setImageResource(config.descriptionIconResId)
            pedometerInProgressDescription.setText(config.inProgressDescription)
            pedometerRewardableDescription.setText(config.rewardableDescription)
            pedometerDashboardBoundary.setImageResource(config.dashboardBoundaryImageResId)
        }
    }

    /**
     * The clicked view is ignored; navigation is left to the superclass method.
     */
    private fun openPedometerHistory(view: View) {
        navigateToPedometerHistory()
    }

    private fun openPedometer(view: View) {
        navigateToPedometer()
    }

    override fun createView(context: Context, parent: ViewGroup): View {
        val root: View = LayoutInflater.from(context).inflate(R.layout.bz_view_pop_pedometer_feed_header, parent, false)
        setupHeaderView(context, parent, root)
        return root
    }

    override fun getPopPedometerHeaderEventListener(): PopPedometerHeaderEventListener {
        return object : PopPedometerHeaderEventListener() {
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

    /**
     * Exactly one of the in-progress and rewardable groups is visible: for example, isRewardable
     * true hides pedometerInProgress and shows pedometerRewardable. Progress and step text are
     * then refreshed from the same params object, so the header matches the icon's state.
     */
    fun updatePedometerStat() {
        if (pedometerPopIconParams.isRewardable) {
            pedometerInProgress.setVisibility(View.GONE)
            pedometerRewardable.setVisibility(View.VISIBLE)
        } else {
            pedometerInProgress.setVisibility(View.VISIBLE)
            pedometerRewardable.setVisibility(View.GONE)
        }
        buzzCircleProgressView.setProgress(pedometerPopIconParams.progress)
        // Concatenating with an empty string turns the step value into text, such as 1234 becoming
        // "1234".
        textStepCount.setText("" + pedometerPopIconParams.step)
    }
}
