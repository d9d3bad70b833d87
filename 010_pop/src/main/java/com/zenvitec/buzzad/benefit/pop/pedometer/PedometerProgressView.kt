/*
 * Shows one pedometer milestone as a circular progress card inflated from a layout, in one of
 * three states. Setting milestone derives the ring's maximum from its step value and re-evaluates
 * the state. Setting count also re-evaluates the state and then moves the ring. updateViews picks
 * the state from the milestone's reached and rewarded flags. applyState toggles the in-progress,
 * reward-available and completed views and records the result in state. The remaining public
 * setters restyle single child views and do not depend on state.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.theme.RewardIconView
import com.zenvitec.buzzresource.BuzzCircleProgressView
import com.zenvitec.pedometer.model.Milestone

class PedometerProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * A null milestone yields maxCount 0 and the in-progress state with "+0" labels.
     */
    var milestone: Milestone? = null
        set(value) {
            field = value
            // Assigned before updateViews, so the ring's range is set before updateViews applies
            // the progress.
            maxCount = value?.step?.toInt() ?: 0
            updateViews()
        }

    /**
     * The initializer does not run this setter, so the max text and ring range are first written
     * when milestone is assigned.
     */
    private var maxCount = 0
        set(value) {
            field = value
            updateMaxProgressText()
        }
    /**
     * Reruns the whole state selection, not just the ring, because updateViews ends by applying
     * count.
     */
    var count = 0
        set(value) {
            field = value
            updateViews()
        }

    /**
     * Written by applyState as a record of what is shown; assigning it from outside changes no
     * view.
     */
    var state = ProgressState.IN_PROGRESS

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)
            ?.inflate(R.layout.benefit_pop_pedometer_progress_view, this)
        // Must follow inflation because every findViewById depends on the inflated children. Since
        // milestone is still null here, the view starts in IN_PROGRESS.
        updateViews()
    }

    private fun updateMaxProgressText() {
        findViewById<TextView>(R.id.textMaxProgress).text = maxCount.toString()
        findViewById<BuzzCircleProgressView>(R.id.circleProgressView).setProgressSettings(0, maxCount)
    }

    private fun updateViews() {
        val milestone = this.milestone
        // No milestone or not reached gives IN_PROGRESS. Reached and rewarded gives COMPLETED.
        // Reached but not rewarded gives REWARD_AVAILABLE, where the max count text is swapped for
        // the reward icon.
        if (milestone == null || !milestone.reached) {
            findViewById<TextView>(R.id.textMaxProgress).visibility = VISIBLE
            findViewById<RewardIconView>(R.id.imageViewPointAvailable).visibility = GONE
            applyState(ProgressState.IN_PROGRESS)
        } else if (milestone.rewarded) {
            // This branch leaves the visibility of textMaxProgress and imageViewPointAvailable as
            // earlier calls set them.
            applyState(ProgressState.COMPLETED)
        } else {
            findViewById<TextView>(R.id.textMaxProgress).visibility = GONE
            findViewById<RewardIconView>(R.id.imageViewPointAvailable).visibility = VISIBLE
            applyState(ProgressState.REWARD_AVAILABLE)
        }

        // Applied in every state, including COMPLETED, where the ring's container is hidden.
        findViewById<BuzzCircleProgressView>(R.id.circleProgressView).setProgress(count)
    }

    private fun applyState(progressState: ProgressState) {
        // Both labels are rebuilt on every call whatever the state; for example, point 10 gives
        // "+10 " followed by the localized string. Only visibility decides which label shows.
        val textInProgress = "+${ milestone?.point ?: 0 } ${context.getString(R.string.pop_pedometer_milestone_todo)}"
        val textRewardAvailable = "+${ milestone?.point ?: 0 } ${context.getString(R.string.pop_pedometer_milestone_success)}"
        findViewById<TextView>(R.id.textInProgress).text = textInProgress
        findViewById<TextView>(R.id.textRewardAvailable).text = textRewardAvailable
        when (progressState) {
            ProgressState.REWARD_AVAILABLE -> {
                findViewById<RelativeLayout>(R.id.layoutCompleted).visibility = GONE
                findViewById<RelativeLayout>(R.id.layoutCircleProgressView).visibility = VISIBLE
                findViewById<TextView>(R.id.textCompleted).visibility = GONE
                findViewById<TextView>(R.id.textInProgress).visibility = GONE
                findViewById<TextView>(R.id.textRewardAvailable).visibility = VISIBLE
            }

            ProgressState.IN_PROGRESS -> {
                findViewById<RelativeLayout>(R.id.layoutCompleted).visibility = GONE
                findViewById<RelativeLayout>(R.id.layoutCircleProgressView).visibility = VISIBLE
                findViewById<TextView>(R.id.textCompleted).visibility = GONE
                findViewById<TextView>(R.id.textInProgress).visibility = VISIBLE
                findViewById<TextView>(R.id.textRewardAvailable).visibility = GONE
            }

            ProgressState.COMPLETED -> {
                findViewById<RelativeLayout>(R.id.layoutCompleted).visibility = VISIBLE
                findViewById<RelativeLayout>(R.id.layoutCircleProgressView).visibility = GONE
                findViewById<TextView>(R.id.textCompleted).visibility = VISIBLE
                findViewById<TextView>(R.id.textInProgress).visibility = GONE
                findViewById<TextView>(R.id.textRewardAvailable).visibility = GONE
            }
        }
        this.state = progressState
    }

    fun setProgressColor(
        @ColorInt colorProgress: Int,
        @ColorInt colorProgressGuide: Int,
    ) {
        findViewById<BuzzCircleProgressView>(R.id.circleProgressView).setProgressColor(colorProgress, colorProgressGuide)
    }

    fun setMilestoneRewardIcon(
        @DrawableRes milestoneRewardIcon: Int,
    ) {
        // Affects only the icon that is visible in the REWARD_AVAILABLE state.
        findViewById<RewardIconView>(R.id.imageViewPointAvailable).setImageResource(milestoneRewardIcon)
    }

    fun setRewardAvailableTextColor(
        @ColorInt colorRewardAvailableText: Int,
    ) {
        // Styles the label that is visible only in REWARD_AVAILABLE; the color persists across
        // state changes.
        findViewById<TextView>(R.id.textRewardAvailable).setTextColor(colorRewardAvailableText)
    }

    fun setRewardAvailableBackground(
        @DrawableRes rewardAvailableBackground: Int,
    ) {
        findViewById<TextView>(R.id.textRewardAvailable).setBackgroundResource(rewardAvailableBackground)
    }

    enum class ProgressState {
        IN_PROGRESS,
        REWARD_AVAILABLE,
        COMPLETED,
    }
}
