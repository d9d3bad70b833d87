/*
 * States the banner helper reacts to: Idle until both configs allow it, then Initialize with a
 * placement id, then Show or Hide.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner

sealed class BenefitHubBuzzBannerViewState {
    object Idle : BenefitHubBuzzBannerViewState()

    data class Initialize(var placementId: String) : BenefitHubBuzzBannerViewState()
    object Show : BenefitHubBuzzBannerViewState()
    object Hide : BenefitHubBuzzBannerViewState()
}
