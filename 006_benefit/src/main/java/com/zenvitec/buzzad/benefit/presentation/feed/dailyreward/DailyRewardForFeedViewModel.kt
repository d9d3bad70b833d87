/*
 * Drives the daily reward entry point of a feed. It checks the privacy consent gate, observes the
 * reward held by DailyRewardService, and turns loads, attendance results and errors into LiveData
 * states for the CTA button, bottom sheet, toast and interstitial. init must run first: it
 * registers a forever observer and an RxJava load, and clearSubscriptions undoes both. refresh
 * tears the setup down and re-runs init only after an error state or an expired cache. An
 * interstitial native ad is fetched whenever the reward shows as attended, and it is offered when
 * the bottom sheet closes from the detail page.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardBottomSheetViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardCtaButtonViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardInterstitialViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardToastViewState
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.lib.BuzzLog

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class DailyRewardForFeedViewModel(
    private val feedViewModel: FeedViewModel,
    private val dailyRewardService: DailyRewardService,
    private val feedRemoteConfigService: FeedRemoteConfigService
) {
    private val ctaButtonViewState = MutableLiveData<DailyRewardCtaButtonViewState>()
    val dailyRewardCtaButtonViewState: LiveData<DailyRewardCtaButtonViewState>
        get() = ctaButtonViewState

    /**
     * Starts as Close, so an observer attached before any load sees a closed sheet rather than no
     * value.
     */
    private val bottomSheetViewState = MutableLiveData<DailyRewardBottomSheetViewState>(DailyRewardBottomSheetViewState.Close)
    val dailyRewardBottomSheetViewState: LiveData<DailyRewardBottomSheetViewState>
        get() = bottomSheetViewState

    private val toastViewState = SingleLiveEvent<DailyRewardToastViewState>(DailyRewardToastViewState.Hide)
    val dailyRewardToastViewState: LiveData<DailyRewardToastViewState>
        get() = toastViewState

    private val interstitialAdViewState = MutableLiveData<DailyRewardInterstitialViewState>(DailyRewardInterstitialViewState.Close)
    val interstitialViewState: LiveData<DailyRewardInterstitialViewState>
        get() = interstitialAdViewState

    /**
     * Each read of this getter calls the config service again and returns a new Single; nothing is
     * cached here.
     */
    val detailBannerPlacementId: Single<String>
        get() = feedRemoteConfigService.getDailyRewardDetailBannerPlacementId()

    val interstitialBannerPlacementId: Single<String>
        get() = feedRemoteConfigService.getDailyRewardInterstitialBannerPlacementId()
    /**
     * Guards init against running twice and makes attendance and do-not-show requests refuse to
     * act before setup; early exits in init reset it.
     */
    private var initialized = false

    private var disposables = CompositeDisposable()
    private lateinit var dailyRewardServiceObserver: Observer<DailyReward?>

    /**
     * dispose=true is the final teardown from onCleared. An RxJava CompositeDisposable that has
     * been disposed also disposes anything added to it later, so refresh passes false and uses
     * clear() to keep the container reusable. The observer is removed only when initialized,
     * because the lateinit observer is assigned only after both gates in init have passed; reading
     * it earlier would throw.
     */
    private fun clearSubscriptions(dispose: Boolean) {
        if (initialized) {
            dailyRewardService.dailyReward.removeObserver(dailyRewardServiceObserver)
            if (dispose) {
                disposables.dispose()
            } else {
                disposables.clear()
            }
        }
        initialized = false
    }

    private fun reloadInterstitialAd() {
        requestInterstitialAd()
    }

    /**
     * A non-null adErrorType is shown on the button only when no cached reward exists. For
     * example, a network error with a cached reward still falls through to a normal load.
     */
    fun init(adErrorType: AdError.AdErrorType?) {
        if (initialized) {
            return
        }

        // Set before the gates, and each failing gate sets it back to false. refresh returns early
        // while this is false, so after a gate failure only a new init call can retry.
        initialized = true

        if (!feedViewModel.isPrivacyPolicyGranted) {
            ctaButtonViewState.value = DailyRewardCtaButtonViewState.Error(AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED)
            initialized = false
            return
        }

        if (adErrorType != null && !dailyRewardService.hasDailyRewardCache()) {
            ctaButtonViewState.value = DailyRewardCtaButtonViewState.Error(adErrorType)
            initialized = false
            return
        }

        // Registered before the load, so the reward the load produces reaches the button through
        // onDailyRewardUpdated.
        dailyRewardServiceObserver = Observer(::onDailyRewardUpdated)
        dailyRewardService.dailyReward.observeForever(dailyRewardServiceObserver)

        disposables.add(
            dailyRewardService.loadDailyReward().subscribe(
                ::onDailyRewardAvailable,
                ::onDailyRewardError
            )
        )
    }

    fun onCleared() {
        // interstitialAd lives in the companion object, so clearing it here also drops the ad for
        // every other instance.
        interstitialAd = null
        clearSubscriptions(true)
    }

    fun refresh(adErrorType: AdError.AdErrorType?) {
        if (!initialized) {
            return
        }

        // For example, after a failed attendance the button holds Error, so refresh clears without
        // disposing and runs init again with the new adErrorType.
        if (ctaButtonViewState.value is DailyRewardCtaButtonViewState.Error || dailyRewardService.isCacheExpired()) {
            clearSubscriptions(false)
            init(adErrorType)
        }
    }

    fun showPrivacyPolicyUi() {
        feedViewModel.showPrivacyPolicyUi()
    }

    fun showDailyRewardBottomSheet(toastMessage: String? = null) {
        bottomSheetViewState.value = DailyRewardBottomSheetViewState.Show(toastMessage)
        // An interstitial is fetched only once the user has attended, since it is meant to follow
        // the completed check-in.
        if (dailyRewardService.dailyReward.value?.entryPoint?.isAttended == true) {
            reloadInterstitialAd()
        }
    }

    fun requestDailyRewardAttendance() {
        if (!initialized) {
            BuzzLog.d(TAG, "DailyRewardForFeedViewModel is not initialized yet.")
            return
        }
        disposables.add(
            dailyRewardService
                .requestAttendance()
                .subscribe(::onAttendanceSucceeded, ::onAttendanceFailed)
        )
    }

    fun showErrorToast(adErrorType: AdError.AdErrorType) {
        val message = DailyRewardToast.getErrorStringFromResource(adErrorType)
        toastViewState.value = DailyRewardToastViewState.Show(message)
    }

    /**
     * When initialized, the current time goes to the service. Otherwise takeIf yields null and the
     * elvis branch only logs.
     */
    fun onDailyRewardDoNotShowTodayChecked(): Unit = initialized
        .takeIf { it }
        ?.run { dailyRewardService.doNotShowTodayChecked(System.currentTimeMillis()) }
        ?: BuzzLog.d(TAG, "DailyRewardForFeedViewModel is not initialized yet.")

    fun onDailyRewardBottomSheetClosed(isDetailPageClosed: Boolean) {
        bottomSheetViewState.value = DailyRewardBottomSheetViewState.Close
        // The interstitial opens only when the sheet closed from the detail page and an ad has
        // already been loaded into interstitialAd.
        if (isDetailPageClosed && interstitialAd != null) {
            interstitialAdViewState.value = DailyRewardInterstitialViewState.Show
        }
    }

    fun onDailyRewardInterstitialClosed() {
        interstitialAdViewState.value = DailyRewardInterstitialViewState.Close
    }

    private fun requestInterstitialAd() {
        disposables.add(
            feedRemoteConfigService
                .getDailyRewardInterstitialUnitId()
                .subscribe({ loadInterstitialAd(it) }, ::onInterstitialUnitIdError)
        )
    }

    /**
     * A null value is ignored, so the button keeps its last state.
     */
    private fun onDailyRewardUpdated(dailyReward: DailyReward?) {
        if (dailyReward == null) {
            return
        }

        ctaButtonViewState.value = DailyRewardCtaButtonViewState.Show(dailyReward)

        if (dailyReward.entryPoint.isAttended) {
            reloadInterstitialAd()
        }
    }

    private fun onDailyRewardAvailable(dailyReward: DailyReward) {
        // The sheet opens on its own only for a reward not yet attended while check-in is
        // available.
        if (!dailyReward.entryPoint.isAttended && dailyRewardService.isCheckInAvailable()) {
            showDailyRewardBottomSheet()
        }
    }

    private fun onDailyRewardError(throwable: Throwable) {
        val adError = AdError(throwable)
        ctaButtonViewState.value = DailyRewardCtaButtonViewState.Error(adError.adErrorType)
    }

    private fun onAttendanceSucceeded(dailyReward: DailyReward) {
        showDailyRewardBottomSheet(dailyReward.details.attendanceResultMessage)
    }

    /**
     * The failure is shown in two places: the button switches to Error, which also lets the next
     * refresh re-initialize, and a toast shows the matching message.
     */
    private fun onAttendanceFailed(throwable: Throwable) {
        val adError = AdError(throwable)
        BuzzLog.d(TAG, "Failed to requestDailyRewardAttendance: ", throwable)
        ctaButtonViewState.value = DailyRewardCtaButtonViewState.Error(adError.adErrorType)
        showErrorToast(adErrorType = adError.adErrorType)
    }

    private fun loadInterstitialAd(interstitialUnitId: String) {
        // Requests a single ad and keeps the first one returned. An empty result or a load error
        // leaves any earlier interstitialAd in place.
        NativeAdLoader(interstitialUnitId).apply {
            loadAds(object : NativeAdLoader.OnAdsLoadedListener {
                override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                    nativeAds
                        .takeIf { it.isNotEmpty() }
                        ?.apply { interstitialAd = first() }
                }

                override fun onLoadError(error: AdError) {
                    BuzzLog.d(TAG, "Failed to load interstitial ad: $error")
                }
            }, NativeAdLoaderParams.Builder().count(1).build()
            )
        }
    }

    private fun onInterstitialUnitIdError(it: Throwable) {
        BuzzLog.d(TAG, "Failed to load interstitial unit id: $it")
    }

    /**
     * The static field is shared by every instance, so an ad loaded by one instance can be shown
     * by another.
     */
    companion object {
        private const val TAG = "DailyRewardForFeedViewModel"

        // Shared across instances; set once an interstitial ad has been loaded
        internal var interstitialAd: NativeAd? = null
    }
}
