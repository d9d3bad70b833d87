package com.zenvitec.buzzad.benefit.feed.benefithub

/**
 * Opens the privacy policy page when an open is requested
 */
class OpenRequestObserver(private val fragment: BenefitHubFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        handleOpenRequested(value)
    }

    private fun handleOpenRequested(isRequested: Boolean) {
        // A false value does nothing; only true opens the page.
        if (isRequested) {
            fragment.openPrivacyPolicyPage()
        }
    }
}
