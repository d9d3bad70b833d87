package com.zenvitec.buzzad.benefit.feed.benefithub

/**
 * Collapses the app bar whenever a value is observed
 */
class RefreshObserver(private val fragment: BenefitHubFragment) : (Boolean) -> Unit {
    /**
     * True and false both collapse the app bar.
     */
    override fun invoke(value: Boolean) {
        handleRefresh(value)
    }

    private fun handleRefresh(shouldRefresh: Boolean) {
        fragment.collapseAppBar()
    }
}
