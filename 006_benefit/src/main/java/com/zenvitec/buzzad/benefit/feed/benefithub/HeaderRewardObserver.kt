/*
 * For every reward value the header adapter builds a fresh view and binds the reward to it, and
 * that view replaces whatever the header layout held.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

/**
 * Handles header view binding
 */
class HeaderRewardObserver(private val fragment: BenefitHubFragment) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        bindHeaderReward(value)
    }

    private fun bindHeaderReward(reward: Int?) {
        val headerView = fragment.headerAdapter.onCreateView(
            fragment.requireContext(),
            fragment.binding.headerLayout
        )
        // reward!! throws NullPointerException when null is observed.
        fragment.headerAdapter.onBindView(headerView, reward!!)
        fragment.binding.headerLayout.removeAllViews()
        fragment.binding.headerLayout.addView(headerView)
    }
}
