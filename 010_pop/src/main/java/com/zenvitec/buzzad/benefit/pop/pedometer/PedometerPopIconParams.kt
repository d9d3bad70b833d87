/*
 * Reads the step count and milestones fresh on each access to report whether a reward is waiting
 * and how far the steps are toward the next milestone.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

class PedometerPopIconParams(val pedometerConfig: PedometerConfig) {
    val maxProgress = 10000

    val step get() = BuzzAdPopPedometer.getStepCount()
    fun getMilestones() = BuzzAdPopPedometer.getMilestones()

    fun isRewardable(): Boolean {
        return getMilestones().any {
            it.reached && !it.rewarded
        }
    }

    val progress: Int get() {
        // With no open milestone, progress is full. Otherwise 2500 of 5000 steps gives 5000, and
        // the result is not clamped.
        val milestone = getMilestones().firstOrNull { !it.reached && !it.rewarded } ?: return maxProgress

        return ((step.toFloat() / milestone.step) * maxProgress).toInt()
    }
}
