/*
 * Keeps the latest pedometer snapshot so that the countdown-only updateView(remainSeconds) can
 * redraw the whole message. setPedometerInfo stores the snapshot and draws it at once.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.content.Context
import com.zenvitec.pedometer.model.Milestone

abstract class PopPedometerMessageView(context: Context) : PopMessageView(context) {
    private var rewardableMilestone: Milestone? = null
    private var targetMilestone: Milestone? = null
    /**
     * Until setPedometerInfo is called, redraws get step 0 and no milestones.
     */
    private var currentStep: Long = 0L

    override fun updateView(remainSeconds: Int) {
        updateView(currentStep, targetMilestone, rewardableMilestone, remainSeconds)
    }

    abstract fun updateView(
        currentStep: Long,
        targetMilestone: Milestone?,
        rewardableMilestone: Milestone?,
        remainSeconds: Int
    )

    fun setPedometerInfo(
        currentStep: Long,
        targetMilestone: Milestone?,
        rewardableMilestone: Milestone?
    ) {
        this.currentStep = currentStep
        this.targetMilestone = targetMilestone
        this.rewardableMilestone = rewardableMilestone
        // The first draw uses the full duration as the remaining time, for example 5 in the
        // default subclasses.
        updateView(currentStep, targetMilestone, rewardableMilestone, getDurationInSeconds())
    }
}
