/*
 * Creates the BenefitHubFragmentViewModel for one feed config and entry point. The feed config,
 * entry point and three coroutine dispatchers come in through the constructor. All other
 * collaborators are fields that a feed component fills through field and setter injection. The
 * provider for that component is looked up in a global map under the "BuzzAdBenefit" key. `create`
 * runs this injection first and then passes the fields, plus a newly built profile-banner use
 * case, into the view model.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.profile.BenefitHubProfileBannerUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.dagger.base.Injection

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class BenefitHubFragmentViewModelFactory(
    private val feedConfig: FeedConfig,
    private val entryPoint: EntryPoint,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) : ViewModelProvider.Factory {
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var feedRemoteConfigService: FeedRemoteConfigService

    @Inject
    lateinit var luckyBoxService: LuckyBoxService

    @Inject
    lateinit var baseRewardUseCase: BaseRewardUseCase

    @Inject
    lateinit var privacyPolicyManager: PrivacyPolicyManager

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var feedItemLoaderManager: FeedItemLoaderManager

    @Inject
    lateinit var optInPopUseCase: OptInPopUseCase

    @Inject
    lateinit var feedBannerConfigRepository: FeedBannerConfigRepository

    @Inject
    lateinit var remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase

    @Inject
    lateinit var isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase

    @Inject
    lateinit var adIdChangeTrackService: AdIdChangeTrackService

    /**
     * Setter injection with a null default. If the feed component never sets this, null is passed
     * on to the view model.
     */
    @set:Inject
    var buzzRoulette: SdkFeedGame? = null

    @set:Inject
    var getExternalProfileUseCase: GetExternalProfileUseCase? = null

    /**
     * Missing map entry gives null and this throws IllegalStateException. An entry of some other
     * type fails the cast with ClassCastException instead.
     */
    private fun injectDependencies() {
        val feedComponentProvider =
            Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")

        // The component is chosen by `feedConfig`. It fills every `@Inject` member of this
        // factory, so the lateinit fields are ready only after this call.
        feedComponentProvider
            .getFeedComponent(feedConfig)
            .inject(this)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Injection runs on every `create` call and before the type check. It re-fills the fields
        // each time, and an uninitialized SDK throws here even for unsupported classes.
        injectDependencies()
        // True for BenefitHubFragmentViewModel and for any of its supertypes. For example, asking
        // for plain ViewModel also gets this view model.
        if (modelClass.isAssignableFrom(BenefitHubFragmentViewModel::class.java)) {
            val applicationContext = context.applicationContext as Application
            // The unchecked cast to T holds because `modelClass` was just shown to be a supertype
            // of the created class.
            return BenefitHubFragmentViewModel(
                applicationContext,
                feedConfig,
                entryPoint,
                mainDispatcher,
                ioDispatcher,
                defaultDispatcher,
                BenefitHubProfileBannerUseCase(),
                feedRemoteConfigService,
                luckyBoxService,
                baseRewardUseCase,
                privacyPolicyManager,
                authManager,
                feedItemLoaderManager,
                optInPopUseCase,
                buzzRoulette,
                getExternalProfileUseCase,
                feedBannerConfigRepository,
                remoteRetrieveTotalRewardUseCase,
                isRestrictedByFamiliesPolicyUseCase,
                adIdChangeTrackService,
            ) as T
        } else {
            // Any class that is not a supertype of BenefitHubFragmentViewModel ends here, with no
            // message.
            throw IllegalArgumentException()
        }
    }
}
