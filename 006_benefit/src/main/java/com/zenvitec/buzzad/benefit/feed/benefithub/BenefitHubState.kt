/*
 * Models a screen's states as one sealed hierarchy, so a `when` over a BenefitHubState can be
 * exhaustive without an else branch. Each state is either a payload-free singleton object or a
 * data class carrying what that state needs. Several data classes hold another BenefitHubState, so
 * one state value can point back at an earlier one.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager

sealed class BenefitHubState {
    /**
     * beforeState is nullable here and in Idle, so these states may have no predecessor.
     */
    data class Created(val beforeState: BenefitHubState?) : BenefitHubState()

    /**
     * Objects are singletons compared by identity, while the data classes compare by their
     * properties.
     */
    object ProfileIsSet : BenefitHubState()
    object UnrestrictedByFamiliesPolicy : BenefitHubState()
    data class ConfigsLoaded(val feedRemoteConfig: FeedRemoteConfig) : BenefitHubState()
    object PrivacyPolicyGranted : BenefitHubState()
    object InitialListLoading : BenefitHubState()
    data class InitialListLoaded(val itemList: List<FeedListItem>) : BenefitHubState()
    object CheckAdIdChanged : BenefitHubState()
    object ShowAdIdChangedDialog : BenefitHubState()
    object CheckBaseReward : BenefitHubState()
    data class ShowBaseRewardPopup(val baseReward: String) : BenefitHubState()
    data class ShowLuckyBoxDetailPage(val luckyBoxUnit: LuckyBoxUnit) : BenefitHubState()
    object CheckLuckyBoxInterstitial : BenefitHubState()
    /**
     * Unlike beforeState in Created and Idle, returnState is non-null, so a target state must
     * always be supplied.
     */
    data class ShowLuckyBoxInterstitial(val returnState: BenefitHubState) : BenefitHubState()
    data class Idle(val beforeState: BenefitHubState?) : BenefitHubState()
    object ListLoading : BenefitHubState()
    /**
     * Unlike InitialListLoaded, this state pairs the items with a BenefitHubFragment.ScrollTo
     * value.
     */
    data class ListLoaded(
        val itemList: List<FeedListItem>,
        val scrollTo: BenefitHubFragment.ScrollTo
    ) : BenefitHubState()
    object ShowProfileBottomSheet : BenefitHubState()
    data class ShowPopActivationModalDialog(val optInPopUseCase: OptInPopUseCase) : BenefitHubState()

    object ProfileNotSetError : BenefitHubState()
    object RestrictedByFamiliesPolicyError : BenefitHubState()
    data class PrivacyPolicyNotGrantedError(
        val privacyPolicyManager: PrivacyPolicyManager,
    ) : BenefitHubState()

    data class PrivacyPolicyRevokedError(val privacyPolicyManager: PrivacyPolicyManager) : BenefitHubState()
    data class NetworkError(val adError: AdError) : BenefitHubState()
    /**
     * Only this error variant also keeps a non-null prior state next to its AdError.
     */
    data class CampaignError(val adError: AdError, val beforeState: BenefitHubState) : BenefitHubState()
    data class ServerError(val adError: AdError) : BenefitHubState()

    object Finish : BenefitHubState()
    /**
     * Carries free-form text instead of an AdError.
     */
    data class UnknownError(val debugMessage: String) : BenefitHubState()
}
