/*
 * Main-thread view model behind the feed container and its feed fragment. The constructor
 * subscribes to the total reward stream and the banner config; other work starts only when the UI
 * calls in, as with roulette config, the base reward claim and the exit interstitial load. Each
 * subscription is added to one CompositeDisposable, which onCleared disposes, so no callback
 * writes LiveData after the view model is cleared. Results go out as read-only LiveData through
 * getters. clickedMenu and the interstitial ad holders are public mutable LiveData.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.point.PointManager
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.feed.config.FeedBannerConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.CpsListItemLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedListItemLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialAdLoader
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The old feed screen's state, shared by its container and the feed fragment: the total reward to earn, the
 * base reward of the day, the banner and roulette settings, the toolbar's menu clicks, leaving the feed and
 * the exit interstitial it loads.
 */
@SuppressLint("CheckResult")
class FeedViewModel(
    private val feedConfig: FeedConfig,
    private val feedListItemLoader: FeedListItemLoader,
    private val feedCpsListItemLoader: CpsListItemLoader,
    private val feedRemoteConfig: FeedRemoteConfig,
    private val claimBaseRewardUseCase: BaseRewardUseCase,
    private val userProfile: UserProfile,
    private val pointManager: PointManager?,
    private val totalRewardUseCase: TotalRewardUseCase,
    private val feedInterstitialAdLoader: FeedInterstitialAdLoader,
    private val privacyPolicyUseCase: PrivacyPolicyGrantUseCase,
) : ViewModel() {
    /**
     * Every subscription is added here, so clearing the view model cancels it.
     */
    private val disposables = CompositeDisposable()
    private val totalReward = MutableLiveData<Int>()
    /**
     * Starts at false. All other LiveData here start unset until first written.
     */
    private val processing = MutableLiveData(false)
    private val feedFragmentDestroyed = MutableLiveData<Boolean>()
    private val rouletteEnabled = MutableLiveData<Boolean>()
    private val bannerConfig = MutableLiveData<FeedBannerConfig>()
    private val receivedBaseReward = MutableLiveData<Int>()
    private val bridgePointReceivedBaseReward = MutableLiveData<Int>()
    private val optInAndShowPopSuccess = MutableLiveData<Boolean>()
    private val interstitialAdLoadFailure = MutableLiveData<Boolean>()
    private val interstitialNativeAdLoaded = MutableLiveData<Boolean>()
    private val interstitialSdkAdLoaded = MutableLiveData<Boolean>()
    private val privacyPolicyUiRequested = SingleLiveEvent<Boolean>()
    /**
     * Public and mutable, so any holder can write it; onMenuClicked is the write used here.
     */
    val clickedMenu = MutableLiveData<MenuType>()
    val interstitialNativeAd = MutableLiveData<NativeAd>()
    val interstitialSdkAd = MutableLiveData<Pair<SdkRenderer, Ad>>()

    init {
        // The error handler is empty, so a failing stream just stops updates instead of throwing;
        // totalReward keeps its last value.
        disposables.add(totalRewardUseCase.totalReward.observeOn(AndroidSchedulers.mainThread()).subscribe({ totalReward.value = it }, {}))
        // Runs after the subscribe above, so the subscription already exists when the use case is
        // told to recompute.
        totalRewardUseCase.notifyDataChanged()
        // On failure only a log is written and bannerConfig stays unset, so observers get no
        // value.
        disposables.add(feedRemoteConfig.getFeedBannerConfig().subscribe({ bannerConfig.value = it }, { BuzzLog.d(TAG, "no banner config", it) }))
    }

    fun getTotalReward(): LiveData<Int> = totalReward
    fun isProcessing(): LiveData<Boolean> = processing
    fun isFeedFragmentDestroyed(): LiveData<Boolean> = feedFragmentDestroyed
    fun isRouletteEnabled(): LiveData<Boolean> = rouletteEnabled
    fun getBannerConfig(): LiveData<FeedBannerConfig> = bannerConfig
    fun getReceivedBaseReward(): LiveData<Int> = receivedBaseReward
    fun getBridgePointReceivedBaseReward(): LiveData<Int> = bridgePointReceivedBaseReward
    fun getOptInAndShowPopSuccess(): LiveData<Boolean> = optInAndShowPopSuccess
    fun isInterstitialAdLoadFailure(): LiveData<Boolean> = interstitialAdLoadFailure
    fun isInterstitialNativeAdLoaded(): LiveData<Boolean> = interstitialNativeAdLoaded
    fun isInterstitialSdkAdLoaded(): LiveData<Boolean> = interstitialSdkAdLoaded

    fun getPrivacyPolicyUiRequested(): LiveData<Boolean> = privacyPolicyUiRequested

    val isPrivacyPolicyGranted: Boolean
        get() = privacyPolicyUseCase.isAccepted()

    /** Asks the feed fragment to show the privacy consent sheet. */
    fun showPrivacyPolicyUi() {
        privacyPolicyUiRequested.value = true
    }

    /**
     * Blocks on the repository's cache read through the no-argument loadCache; a failed read also
     * gives false.
     */
    fun hasFeedItems(): Boolean = feedListItemLoader.loadCache().isNotEmpty()
    fun hasCpsAds(): Boolean = feedCpsListItemLoader.hasCpsAds()

    fun onMenuClicked(type: MenuType) {
        // LiveData.setValue, so this must be called on the main thread.
        clickedMenu.value = type
    }

    /** The feed fragment is gone (the user left it): the container leaves, or shows its exit interstitial first. */
    fun onFeedFragmentDestroyed() {
        feedFragmentDestroyed.value = true
    }

    /** Whether the app's remote config turns the feed's roulette on. */
    fun fetchRouletteConfig() {
        // Each call builds a new remote config service and adds another subscription; on failure
        // rouletteEnabled stays unset.
        disposables.add(
            BuzzAdBenefitRemoteConfigService().isFeedRouletteEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rouletteEnabled.value = it }, { BuzzLog.d(TAG, "no roulette config", it) })
        )
    }

    /** Asks the server for the feed's base reward of the day and, when one is due, claims it. */
    fun requestBaseRewardIfAvailable() {
        val userId = userProfile.userId
        val adId = userProfile.adId
        // With no user id or ad id the method returns with no request and no value posted.
        if (userId == null || adId == null) return
        val deviceId = userProfile.userDeviceId
        // The fetch runs first; its result goes to requestBaseReward, whether or not the amount is
        // positive. When that request completes, the fetched amount is emitted. Fetching 50 and a
        // successful request set receivedBaseReward to 50. An amount of 0 is requested but never
        // posted. A failure in either step is logged and nothing is posted.
        disposables.add(
            claimBaseRewardUseCase.fetchFeedBaseReward(userId, adId, deviceId, feedConfig.unitId)
                .flatMap { baseReward ->
                    claimBaseRewardUseCase.requestBaseReward(userId, adId, deviceId, feedConfig.unitId, baseReward)
                        .toSingleDefault(baseReward.amount)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ amount ->
                    if (amount > 0) receivedBaseReward.value = amount
                }, { BuzzLog.d(TAG, "no base reward", it) })
        )
    }

    /** Loads the exit interstitial's ad of [unitId]; the container shows it once loaded, or leaves when none comes. */
    fun loadInterstitialAd(context: Context, unitId: String) {
        // Set before the load starts; both branches reset it, so a progress view bound to it ends
        // whether or not an ad comes.
        processing.value = true
        disposables.add(
            feedInterstitialAdLoader.loadNativeAd(unitId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ nativeAd ->
                    processing.value = false
                    // The ad is stored before the loaded flag is set, so an observer of the flag
                    // that reads interstitialNativeAd already finds it.
                    interstitialNativeAd.value = nativeAd
                    interstitialNativeAdLoaded.value = true
                }, {
                    processing.value = false
                    // Only this flag tells the container the load failed; interstitialNativeAd
                    // keeps any earlier value.
                    interstitialAdLoadFailure.value = true
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels all pending work, so no callback touches LiveData after the view model is
        // cleared.
        disposables.dispose()
    }

    companion object {
        private const val TAG = "FeedViewModel"
    }
}
