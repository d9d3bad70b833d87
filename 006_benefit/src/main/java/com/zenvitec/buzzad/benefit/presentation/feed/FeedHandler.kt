package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.annotation.RestrictTo

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubActivity
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.domain.LocalComputeTotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.PreloaderUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginAction
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.login.OnLoggedInListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.dagger.base.Injection
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.BuzzLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Entry point for one feed unit. It opens the benefit hub, preloads feed content and reports on
 * the cached feed items. Every query reads the item loader's cache for feedConfig, so results
 * reflect the latest preload.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class FeedHandler {

    @Inject
    lateinit var unitManager: UnitManager

    @Inject
    lateinit var feedConfig: FeedConfig

    @Inject
    lateinit var feedItemLoaderManager: FeedItemLoaderManager

    @Inject
    lateinit var privacyPolicyManager: PrivacyPolicyManager

    @Inject
    lateinit var localComputeTotalRewardUseCase: LocalComputeTotalRewardUseCase

    @Inject
    lateinit var remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase


    @Inject
    lateinit var preloaderUseCase: PreloaderUseCase

    @Inject
    lateinit var isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase

    /**
     * Dagger constructor. Unlike the public constructors, it neither fetches benefit settings nor
     * resets cached items. The remaining lateinit fields are filled by member injection after
     * construction.
     */
    @Inject
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    constructor(
        feedConfig: FeedConfig,
        unitManager: UnitManager,
        @AppId appId: String,
        privacyPolicyManager: PrivacyPolicyManager
    ) {
        this.unitId = feedConfig.unitId
        this.feedConfig = feedConfig
        this.unitManager = unitManager
        this.appId = appId
        this.privacyPolicyManager = privacyPolicyManager
    }

    @Inject
    @AppId
    lateinit var appId: String

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    constructor(unitId: String) {
        // Needs the SDK's component provider to be registered under "BuzzAdBenefit". Building a
        // handler before that throws IllegalStateException instead of leaving the lateinit fields
        // unset.
        val feedComponentProvider =
            Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        val feedComponent = feedComponentProvider.getFeedComponent(unitId)
        feedComponent.inject(this)
        // unitId is taken from the injected feedConfig, not from the argument. It must be assigned
        // before loadBenefitSettings, which dereferences it with !!.
        this.unitId = feedConfig.unitId
        loadBenefitSettings()
        // Clears any cached items for this unit, so a new handler starts with sizes of zero until
        // preload completes.
        feedItemLoaderManager.reset(feedConfig.unitId)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    constructor(feedConfig: FeedConfig) : this(feedConfig, true)

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    constructor(feedConfig: FeedConfig, resetItems: Boolean) {
        val feedComponentProvider =
            Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        val feedComponent = feedComponentProvider.getFeedComponent(feedConfig)
        feedComponent.inject(this)
        this.unitId = feedConfig.unitId
        loadBenefitSettings()
        // Passing false keeps the unit's cached items, so counts and first-item getters still
        // return what an earlier preload stored.
        if (resetItems) {
            feedItemLoaderManager.reset(feedConfig.unitId)
        }
    }

    /**
     * Each access reloads and filters the whole cache. The ads and articles getters work the same
     * way, so getSize reads it twice.
     */
    private val nativeAds: Collection<NativeAd>
        get() =
            feedItemLoaderManager.getFeedListItemLoader(feedConfig)
                .loadCache()
                .filterIsInstance<FeedListItem.NativeAdHolder>()
                .map { nativeAdHolder -> nativeAdHolder.nativeAd }

    private val ads: Collection<Ad>
        get() =
            feedItemLoaderManager.getFeedListItemLoader(feedConfig)
                .loadCache()
                .filterIsInstance<FeedListItem.AdHolder>()
                .map { adHolder -> adHolder.ad }

    private val articles: Collection<NativeArticle>
        get() =
            feedItemLoaderManager.getFeedListItemLoader(feedConfig)
                .loadCache()
                .filterIsInstance<FeedListItem.Article>()
                .map { article -> article.nativeArticle }

    var unitId: String? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    private fun createCheckLoginAction(
        context: Context,
        onLoggedInListener: OnLoggedInListener,
    ): CheckLoginAction {
        // Throws if the SDK config has no extauth provider entry. A missing factory or a null
        // unitId fails at the !! below.
        val extAuthProviderConfig =
            BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
                ConfigurableFeature.EXTAUTH_PROVIDER,
                ExtauthProviderConfig::class.java,
            ) ?: throw IllegalStateException("extauthProviderConfig is not prepared")
        val checkLoginActionFactory: CheckLoginActionFactory? = extAuthProviderConfig.feedOpenActionFactory
        return checkLoginActionFactory!!.with(context, unitId!!).getCheckLoginAction(onLoggedInListener)
    }

    private fun startBenefitHub(
        context: Context,
        entryPoint: EntryPoint,
        deeplink: Uri?,
    ) {
        context.startActivity(getBenefitHubIntent(context, feedConfig, entryPoint, deeplink))
    }

    private fun loadBenefitSettings() {
        // Errors are only logged and are not passed to any caller. The subscription is kept in
        // disposables.
        val disposable = unitManager.fetchBenefitSettings(unitId!!)
            .subscribe(
                { benefitSettings ->
                    val (
                        feedUnitCount,
                        feedUnitOrder,
                        loadOnScrollCount,
                        loadOnScrollCount1,
                        loadOnReachEndCount,
                        contentUnitRatio,
                        contentUnitBait,
                        targetMatchEnabled,
                    ) = benefitSettings
                },
                { throwable ->
                    BuzzLog.e("FeedHandler", throwable!!)
                },
            )
        disposables.add(disposable)
    }

    fun startFeedActivity(
        context: Context,
        entryPoint: EntryPoint,
        deeplink: Uri?,
    ) {
        // Returns without any callback or log when no unit id is set, unlike preload, which
        // reports INVALID_PARAMETERS.
        if (unitId == null) {
            return
        }

        val checkLoginAction = createCheckLoginAction(context) {
            // The families-policy check runs only after the login action calls back. A restricted
            // user can therefore pass the login step but never reach the hub.
            if (isRestrictedByFamiliesPolicyUseCase.invoke()) {
                BuzzLog.e(
                    "FeedHandler",
                    "[GOOGLE_AGE_POLICY] BuzzAdFeed can not be opened because families policy mode is enabled and the user is a child.",
                )
                return@createCheckLoginAction
            }

            startBenefitHub(context, entryPoint, deeplink)
        }
        checkLoginAction.execute()
    }

    interface FeedPreloadListener {
        fun onPreloaded()
        fun onError(error: AdError?)
    }

    /**
     * Preloads the Feed and sets up data, such as ad images or article contents,
     * to create a fluent user experience.
     *
     * Example:
     * ```
     * FeedHandler feedHandler = new FeedHandler("unitId");
     *
     * feedHandler.preload(new FeedPreloadListener() {
     *   @Override
     *   public void onPreloaded() {
     *     // record if check ready:
     *     boolean issReady = (feedHandler.getAdsSize() > 0) && (feedHandler.getArticlesSize() > 0);
     *   }
     *
     *   @Override
     *   public void onError(@Nullable AdError error) {
     *     // record error log
     *   }
     * });
     * ```
     *
     * @param listener The callback method to be called when the preload is finished or fails.
     * @see FeedPreloadListener
     */
    fun preload(listener: FeedPreloadListener) {
        // Each early exit reports through listener.onError and never through onPreloaded, so
        // callers always receive exactly one callback.
        if (unitId == null) {
            BuzzLog.w("FeedHandler", "Fail to preload:" + AdError.AdErrorType.INVALID_PARAMETERS)
            listener.onError(AdError(AdError.AdErrorType.INVALID_PARAMETERS))
            return
        }

        if (isRestrictedByFamiliesPolicyUseCase.invoke()) {
            BuzzLog.e(
                "FeedHandler",
                "[GOOGLE_AGE_POLICY] Preload of BuzzAdFeed is unavailable because families policy mode is enabled and the user is a child.",
            )
            listener.onError(AdError(AdError.AdErrorType.GOOGLE_AGE_POLICY))
            return
        }

        // Preloading runs on the io scheduler, and both listener callbacks are delivered on the
        // Android main thread.
        val disposable = preloaderUseCase.preload()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    listener.onPreloaded()
                },
                { error ->
                    if (error is AdError) {
                        // AdError instances are forwarded unchanged, and any other throwable is
                        // wrapped. onError therefore never receives null from this path.
                        listener.onError(error)
                    } else {
                        // other failures are wrapped into an AdError
                        listener.onError(AdError(error!!))
                    }
                },
            )
        disposables.add(disposable)
    }

    /**
     * Returns the size of Ads that are already preloaded.
     *
     * See FeedHandler.preload().
     *
     * @return the size of Ads that are already preloaded
     */
    fun getAdsSize() = ads.size

    /**
     * Returns the size of Articles that are already preloaded.
     * See FeedHandler.preload().
     *
     * @return the size of Articles that are already preloaded
     */
    fun getArticlesSize() = articles.size

    /**
     * Returns the size of total contents that can be displayed to users.
     *
     * It is used for conditionally need to checking if it is worth showing to users. For example,
     * the developers can employ it with Facebook Audience Network SDK's preload.
     *
     * Example:
     * ```
     * // new a FeedHandler
     * FeedHandler feedHandler = new FeedHandler(config);
     *
     * // trigger preload before FAN preload
     * feedHandler.preload(new FeedPreloadListener() {
     *   public void onPreloaded() {
     *
     *     // I have preloaded a few contents. So according to the business logic, now I preload FAN ad
     *     boolean canShowZenvitecContent = feedHandler.getSize() > 0;
     *     if (canShowZenvitecContent) {
     *       // Now It's worth trying to preload fan ad by first trying to preload the Facebook Audience Network ads
     *       preloadFANAds();
     *     }
     *   }
     *   public void onError(@Nullable AdError adError) {
     *       // preload fan ad if you have to
     *   }
     * });
     * ```
     *
     * @return the size of total contents that can be displayed to users
     */
    fun getSize() = getAdsSize() + getArticlesSize()

    /**
     * @return local total reward that has been completed
     */
    fun getLocalComputeTotalReward() = localComputeTotalRewardUseCase.invoke()

    /**
     * Resets the remotely retrieved total reward.
     */
    fun resetRemoteRetrieveTotalReward() {
        // Affects only the remote total. The local total from getLocalComputeTotalReward is
        // computed separately.
        remoteRetrieveTotalRewardUseCase.reset()
    }

    /**
     * Returns the first NativeAd.
     *
     * See FeedHandler.preload().
     *
     * @return the first Native Ad, null if there is not any NativeAd
     */
    fun getFirstNativeAd() = nativeAds.firstOrNull()

    /**
     * Returns the first NativeArticle.
     *
     * See FeedHandler.preload().
     *
     * @return the first Native Article, null if there is not any NativeArticle
     */
    fun getFirstNativeArticle() = articles.firstOrNull()

    companion object {
        /**
         * Constructs an Intent that starts the benefit hub.
         *
         * @param context 호출 context
         * @param feedConfig 수익형 Feed를 구성하는 정보
         * @param entryPoint Feed의 시작 entry point.
         * @param deeplink deeplink value값
         * @return 생성된 intent
         */
        fun getBenefitHubIntent(
            context: Context,
            feedConfig: FeedConfig,
            entryPoint: EntryPoint,
            deeplink: Uri? = null,
        ): Intent {
            // The extra keys are literal strings, so whatever reads these extras must use exactly
            // the same text. A null deeplink is still stored under its key.
            return Intent(context, BenefitHubActivity::class.java).apply {
                putExtra("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_FEED_CONFIG", feedConfig)
                putExtra("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_ENTRY_POINT", entryPoint)
                putExtra("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_DEEPLINK", deeplink)
                // Without NEW_TASK, startActivity throws when the caller passes a non-Activity
                // context such as the application context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
