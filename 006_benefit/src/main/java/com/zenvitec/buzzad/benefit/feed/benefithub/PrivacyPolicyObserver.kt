package com.zenvitec.buzzad.benefit.feed.benefithub

/**
 * Shows the inquiry page whenever a value is observed
 */
class PrivacyPolicyObserver(private val fragment: BenefitHubFragment) : (Boolean) -> Unit {
    /**
     * True and false both open the inquiry page.
     */
    override fun invoke(value: Boolean) {
        handlePolicyChange(value)
    }

    private fun handlePolicyChange(policyChanged: Boolean) {
        fragment.showInquiryPage()
    }
}
