/*
 * Dagger component for one feed unit's object graph. The Factory takes everything the graph cannot
 * build itself, such as the context, the app and unit ids, the FeedConfig, Retrofit, and the auth,
 * reward, privacy and profile use cases. FeedModule derives the feed's own services from these.
 * The inject methods fill the @Inject members of objects that Android or the SDK creates outside
 * Dagger, such as activities, fragments, dialogs, views, the handler and two view model factories.
 * The two provision methods hand out a FeedHandler and a FeedViewModelFactory directly. The
 * component has no scope, so its bindings are built again for each request.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di

import android.content.Context
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivity
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxHorizontalFeedFragmentViewModelFactory
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetActivity
import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionView
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.dagger.base.qualifier.UnitId
import dagger.BindsInstance
import dagger.Component
import retrofit2.Retrofit

/** Injects the feed of one unit: its handler, the benefit hub's and the lucky box's view model factories, its views, and the tabbed feed's screens. */
@Component(modules = [FeedModule::class])
interface FeedComponent {
    fun inject(benefitHubFragmentViewModelFactory: BenefitHubFragmentViewModelFactory)
    fun inject(luckyBoxHorizontalFeedFragmentViewModelFactory: LuckyBoxHorizontalFeedFragmentViewModelFactory)
    fun inject(feedHandler: FeedHandler)
    fun inject(settingsFragment: SettingsFragment)
    fun inject(feedPromotionView: FeedPromotionView)
    fun inject(luckyBoxActivity: LuckyBoxActivity)
    fun inject(feedFragment: FeedFragment)
    fun inject(feedFullscreenActivity: FeedFullscreenActivity)
    fun inject(feedBottomSheetActivity: FeedBottomSheetActivity)
    fun inject(feedBottomSheetDialogFragment: FeedBottomSheetDialogFragment)
    fun inject(feedBottomSheetFeedFragment: FeedBottomSheetFeedFragment)
    fun inject(feedInterstitialAdBottomSheetDialog: FeedInterstitialAdBottomSheetDialog)
    fun inject(dailyRewardBottomSheetActivity: DailyRewardBottomSheetActivity)

    /**
     * Returns a FeedHandler built by the graph, not one passed to inject.
     */
    fun feedHandler(): FeedHandler
    /**
     * Returns a FeedViewModelFactory built from the graph's bindings.
     */
    fun feedViewModelFactory(): FeedViewModelFactory

    /**
     * Every argument becomes a binding of its own type for the whole graph, so a component's
     * dependencies are fixed when it is created.
     */
    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance context: Context,
            @BindsInstance @AppId appId: String,
            @BindsInstance @UnitId unitId: String,
            @BindsInstance feedConfig: FeedConfig,
            @BindsInstance buzzAdBenefitConfig: BuzzAdBenefitBaseConfig,
            @BindsInstance privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase,
            @BindsInstance privacyPolicyUiUseCase: PrivacyPolicyUiUseCase,
            @BindsInstance retrofit: Retrofit,
            @BindsInstance unitManager: UnitManager,
            @BindsInstance optInAndShowCommand: OptInAndShowCommand?,
            @BindsInstance authManager: AuthManager,
            @BindsInstance isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
            @BindsInstance baseRewardUseCase: BaseRewardUseCase,
            @BindsInstance getExternalProfileUseCase: GetExternalProfileUseCase,
            @BindsInstance sdkFeedGame: SdkFeedGame,
            @BindsInstance dataStore: DataStore,
        ): FeedComponent
    }
}
