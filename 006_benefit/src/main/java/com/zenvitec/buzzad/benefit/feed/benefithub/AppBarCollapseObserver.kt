/*
 * Each AppBar collapse-state value that arrives makes the fragment update its scroll inducer
 * button, whatever the state is; the class is a function type, so it works as a plain callback.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.feed.benefithub.scroll.AppBarCollapseState

/**
 * Handles AppBar collapse/expand state changes
 */
class AppBarCollapseObserver(private val fragment: BenefitHubFragment) : (AppBarCollapseState) -> Unit {
    override fun invoke(value: AppBarCollapseState) {
        handleAppBarCollapse(value)
    }

    private fun handleAppBarCollapse(state: AppBarCollapseState) {
        // Update scroll inducer button
        fragment.updateScrollInducerButton()
    }
}
