/*
 * Runs the lucky box attendance screen. It fetches the box detail from LuckyBoxService, loads
 * native ads through NativeAdLoader and publishes each screen step as a ViewState over LiveData,
 * while init also fetches a total reward figure separately. A normal cycle is loadDetail to
 * Loaded, then requestAttend or requestRevival to ShowInterstitialVideoAd, then closeVideoAd calls
 * the service and moves to AfterAttendance, ShowConsecutiveReward or Loaded, and the completion
 * callbacks fall back to Loaded. The cached luckyBoxDetail, cpmAd and cpcAd fields are reused to
 * rebuild Loaded states without reloading, so the request methods do nothing until a detail load
 * has succeeded.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import androidx.annotation.RestrictTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxAlreadyRewardedError
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxState
import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.LuckyBoxBiEventTracker
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LuckyBoxActivityViewModel(
    private val luckyBoxService: LuckyBoxService,
    val luckyBoxUnitId: String,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase,
) : ViewModel() {
    /**
     * Built from the unit id and exposed publicly so the screen can send its own analytics events
     * through the same tracker.
     */
    val luckyBoxBiEventTracker: LuckyBoxBiEventTracker = LuckyBoxBiEventTracker(luckyBoxUnitId)

    private val disposables = CompositeDisposable()
    /**
     * Latest detail returned by the server. It is null until loadDetail succeeds and is replaced
     * after each successful attendance or revival, and most request and completion methods return
     * early while it is null.
     */
    private var luckyBoxDetail: LuckyBoxDetail? = null

    /**
     * Cached ads used to rebuild Loaded states. The covi video ad is never cached, which is why
     * the rebuilt states pass coviAd as null.
     */
    private var cpmAd: NativeAd? = null
    private var cpcAd: NativeAd? = null

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState
    /**
     * Holds a one-shot message. onShowToast resets it to null so a view that observes again does
     * not show the same toast twice.
     */
    private val _revivalToastMessage = MutableLiveData<String?>()
    val revivalToastMessage: LiveData<String?> = _revivalToastMessage

    private val _totalReward = MutableLiveData<Int>()
    val totalReward: LiveData<Int> = _totalReward


    /**
     * Starts the detail load and the total reward fetch in parallel. The two are independent, so a
     * reward failure never affects viewState.
     */
    init {
        loadDetail()
        viewModelScope.launch {
            val totalReward = try {
                withContext(Dispatchers.IO) {
                // Reads the remote feed config, builds the request data for tab 0 with that tab's
                // first filter name, and asks the use case for the reward. A null request data
                // becomes an Rx error, which the outer catch turns into a log and an early return.
                feedRemoteConfigService
                    .getFeedRemoteConfig()
                    .flatMap { config ->
                        config.getRequestData(
                            tabIndex = 0,
                            filterName = config.getFilterNames(0)[0],
                        )?.let {
                            // Catches only exceptions thrown while building the reward Single and
                            // substitutes the hub's default total. Errors emitted later by the
                            // Single reach the outer catch instead.
                            try {
                                remoteRetrieveTotalRewardUseCase.getReward(
                                    refresh = false,
                                    revenueTypes = it.revenueTypes,
                                    categories = it.categories,
                                    cpsCategories = it.cpsCategories,
                                )
                            } catch (e: Exception) {
                                BuzzLog.d(TAG, "Failed to load total reward: ${e.message}")
                                Single.just(BenefitHubFragmentViewModel.DEFAULT_TOTAL_REWARD)
                            }
                        } ?: Single.error(
                            Exception("FeedRequestData is null")
                        )
                    }.await()
                }
            } catch (e: Exception) {
                BuzzLog.d(TAG, "Failed to load total reward: ${e.message}")
                // On any failure totalReward is never posted, so observers keep whatever value
                // they had, or none.
                return@launch
            }
            _totalReward.postValue(totalReward)
        }
    }


    /**
     * Wraps the callback-based loader in a coroutine that asks for one cpm ad. Both callbacks
     * resume exactly once, with the first ad or null, so callers never see a load failure as an
     * exception.
     */
    private suspend fun loadCpmAd(): NativeAd? = suspendCoroutine { continuation ->
        NativeAdLoader(luckyBoxUnitId).loadAds(
            object : NativeAdLoader.OnAdsLoadedListener {
                override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                    val ad = if (nativeAds.isNotEmpty()) {
                        nativeAds.first()
                    } else {
                        BuzzLog.d(TAG, "Failed to load ad ad: No ad")
                        null
                    }
                    // Stored so that later Loaded, AfterAttendance and fallback states can show
                    // the same cpm ad without loading it again.
                    cpmAd = ad
                    continuation.resume(ad)
                }

                override fun onLoadError(error: AdError) {
                    BuzzLog.d(TAG, "Failed to load ad. type: ${error.adErrorType}, message: ${error.message}")
                    continuation.resume(null)
                }
            },
            NativeAdLoaderParams.Builder()
                .count(1)
                .revenueTypes(arrayOf("cpm"))
                .build()
        )
    }

    /**
     * Same pattern as loadCpmAd but for the "cpy" revenue type. The result is returned only, not
     * stored in a field.
     */
    private suspend fun loadCoviVideoAd(): NativeAd? = suspendCoroutine { continuation ->
        NativeAdLoader(luckyBoxUnitId).loadAds(
            object : NativeAdLoader.OnAdsLoadedListener {
                override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                    val ad = if (nativeAds.isNotEmpty()) {
                        nativeAds.first()
                    } else {
                        BuzzLog.d(TAG, "Failed to load ad ad: No ad")
                        null
                    }
                    continuation.resume(ad)
                }

                override fun onLoadError(error: AdError) {
                    BuzzLog.d(TAG, "Failed to load covi ad. type: ${error.adErrorType}, message: ${error.message}")
                    continuation.resume(null)
                }
            },
            NativeAdLoaderParams.Builder()
                .count(1)
                .revenueTypes(arrayOf("cpy"))
                .build()
        )
    }

    fun onShowToast() {
        _revivalToastMessage.postValue(null)
    }

    /**
     * Loads one cpc ad the same way and also stores it in cpcAd, so every successful load replaces
     * the cached cpc ad.
     */
    private suspend fun loadCpcAd(): NativeAd? = suspendCoroutine { continuation ->
        NativeAdLoader(luckyBoxUnitId).loadAds(
            object : NativeAdLoader.OnAdsLoadedListener {
                override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                    val ad = if (nativeAds.isNotEmpty()) {
                        nativeAds.first()
                    } else {
                        BuzzLog.d(TAG, "Failed to load cpc ad: No ad")
                        null
                    }
                    cpcAd = ad
                    continuation.resume(ad)
                }

                override fun onLoadError(error: AdError) {
                    BuzzLog.d(TAG, "Failed to load cpc ad. type: ${error.adErrorType}, message: ${error.message}")
                    continuation.resume(null)
                }
            },
            NativeAdLoaderParams.Builder()
                .count(1)
                .revenueTypes(arrayOf("cpc"))
                .build()
        )
    }

    /**
     * Posts Loading and then awaits the detail followed by up to three ad loads in sequence (covi,
     * cpc, cpm), so the screen stays in Loading until all of them finish.
     */
    fun loadDetail() {
        _viewState.postValue(ViewState.Loading)

        viewModelScope.launch {
            try {
                val response = luckyBoxService.getLuckyBoxDetail()
                luckyBoxDetail = response
                // today is treated as 1-based. For example, today = 3 reads states[2]. The extra
                // ads are loaded only once today's box is already REWARDED. An index outside
                // states throws, lands in the catch below and is reported as ServerError.
                val coviAd = if (response.states[response.today-1] == LuckyBoxState.REWARDED) {
                    loadCoviVideoAd()
                } else null

                val cpcAd = if (response.states[response.today-1] == LuckyBoxState.REWARDED) {
                    loadCpcAd()
                } else null
                val ad = loadCpmAd()

                // The revival tutorial is shown only when the user has not seen it and at least
                // one day was SKIPPED. That state carries only the cpm ad.
                if (response.hasShownTutorial.not() && response.states.contains(LuckyBoxState.SKIPPED)) {
                    _viewState.postValue(
                        ViewState.LoadedWithRevivalTutorial(
                            detail = response,
                            ad = ad,
                        )
                    )
                } else {
                    _viewState.postValue(
                        ViewState.Loaded(
                            detail = response,
                            ad = ad,
                            coviAd = coviAd,
                            cpcAd = cpcAd,
                        )
                    )
                }
            } catch (e: Exception) {
                // UnknownHostException is the only exception mapped to NetworkError; every other
                // failure becomes ServerError.
                if (e is UnknownHostException) {
                    _viewState.postValue(ViewState.Error(ViewState.ErrorType.NetworkError))
                } else {
                    _viewState.postValue(ViewState.Error(ViewState.ErrorType.ServerError))
                }
                BuzzLog.d(TAG, "Failed to load LuckyBox detail: ${e.message}")
            }
        }
    }

    /**
     * Ignores repeat taps while a video is pending. The click event is sent before the detail
     * check, so it is logged even when no detail is loaded yet.
     */
    fun requestAttend() {
        if (viewState.value is ViewState.ShowInterstitialVideoAd) {
            return
        }
        luckyBoxBiEventTracker.sendEvent_LuckyBoxParticipationClick_ParticipationClick()
        val detail = luckyBoxDetail ?: return
        _viewState.postValue(
            ViewState.ShowInterstitialVideoAd(
                reason = ViewState.InterstitialVideoReason.Attend(detail.today)
            )
        )
    }

    /**
     * Needs a loaded detail with revivableCount of at least 1. For example, a count of 0 makes the
     * call a no-op. The day to revive is passed through unchanged.
     */
    fun requestRevival(day: Int) {
        val detail = luckyBoxDetail ?: return
        if (detail.revivableCount <= 0) {
            return
        }
        if (viewState.value is ViewState.ShowInterstitialVideoAd) {
            return
        }
        _viewState.postValue(
            ViewState.ShowInterstitialVideoAd(
                reason = ViewState.InterstitialVideoReason.Revival(day)
            )
        )
    }

    /**
     * Leaves the video flow and shows the cached detail again with the cached cpm and cpc ads.
     */
    fun onVideoAdError() {
        val detail = luckyBoxDetail ?: return
        _viewState.postValue(
            ViewState.Loaded(
                detail = detail,
                ad = cpmAd,
                coviAd = null,
                cpcAd = cpcAd,
            )
        )
    }


    /**
     * Acts only while the state is ShowInterstitialVideoAd, and branches on the reason stored when
     * the video was requested.
     */
    fun closeVideoAd() {
        val showVideoAdState = viewState.value as? ViewState.ShowInterstitialVideoAd ?: return

        when (val reason = showVideoAdState.reason) {
            is ViewState.InterstitialVideoReason.Attend -> {
                // Only the attendance path shows Loading. The revival path keeps the video state
                // until its response arrives.
                _viewState.postValue(ViewState.Loading)
                viewModelScope.launch {
                    try {
                        // Fresh cpc and covi ads are loaded after attendance succeeds, and
                        // loadCpcAd also refreshes the cached cpcAd field.
                        val requestAttendanceResponse = luckyBoxService.requestAttendance(reason.day)
                        val cpcAd = loadCpcAd()
                        val coviAd = loadCoviVideoAd()
                        _viewState.postValue(ViewState.AfterAttendance(
                            detail = requestAttendanceResponse,
                            ad = cpmAd,
                            cpcAd = cpcAd,
                            coviAd = coviAd,
                        ))
                        // The cache is updated only after AfterAttendance is posted, and only when
                        // the whole try block succeeds.
                        luckyBoxDetail = requestAttendanceResponse
                    } catch (e: Exception) {
                        if (e is UnknownHostException) {
                            _viewState.postValue(ViewState.Error(ViewState.ErrorType.NetworkError))
                        } else if (e is LuckyBoxAlreadyRewardedError) {
                            // For an already-rewarded response, the screen falls back to the
                            // previously cached detail. Here cpcAd is the field, because the local
                            // one is scoped to the try block.
                            val detail = luckyBoxDetail ?: return@launch
                            _viewState.postValue(ViewState.Loaded(
                                detail = detail,
                                ad = cpmAd,
                                coviAd = null,
                                cpcAd = cpcAd,
                            ))
                        } else {
                            _viewState.postValue(ViewState.Error(ViewState.ErrorType.ServerError))
                        }
                        BuzzLog.d(TAG, "Failed to attend LuckyBox: ${e.message}")
                    }
                }
            }
            is ViewState.InterstitialVideoReason.Revival -> {
                // No Loading state is posted here, so the screen stays on the video state until
                // the revival call completes.
                viewModelScope.launch {
                    try {
                        val requestRevivalResponse = luckyBoxService.requestRevival(reason.day)
                        withContext(Dispatchers.Main) {
                            // Reviving the last missing day can complete the set. For example,
                            // states that are all REWARDED go to ShowConsecutiveReward and skip
                            // the toast.
                            if (requestRevivalResponse.states.all { it == LuckyBoxState.REWARDED }) {
                                _viewState.postValue(ViewState.ShowConsecutiveReward(requestRevivalResponse))
                            } else {
                                _viewState.postValue(ViewState.Loaded(
                                    detail = requestRevivalResponse,
                                    ad = cpmAd,
                                    coviAd = null,
                                    cpcAd = cpcAd,
                                ))
                                // The toast is raised only for a partial revival and only when the
                                // server sent a message.
                                requestRevivalResponse.revivalMessage?.let {
                                    _revivalToastMessage.postValue(it)
                                }
                            }
                        }
                        // The cache update runs after the state is posted and is skipped when the
                        // request fails.
                        luckyBoxDetail = requestRevivalResponse
                    } catch (e: Exception) {
                        if (e is UnknownHostException) {
                            _viewState.postValue(ViewState.Error(ViewState.ErrorType.NetworkError))
                        } else {
                            _viewState.postValue(ViewState.Error(ViewState.ErrorType.ServerError))
                        }
                        BuzzLog.d(TAG, "Failed to revive LuckyBox: ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Reads the detail cached after attendance. If every state is REWARDED it shows the
     * consecutive reward; otherwise it returns to Loaded without the covi ad.
     */
    fun onAttendanceComplete() {
        val detail = luckyBoxDetail ?: return
        if (detail.states.all { it == LuckyBoxState.REWARDED }) {
            _viewState.postValue(ViewState.ShowConsecutiveReward(detail))
        } else {
            _viewState.postValue(
                ViewState.Loaded(
                    detail = detail,
                    ad = cpmAd,
                    coviAd = null,
                    cpcAd = cpcAd,
                )
            )
        }
    }

    /**
     * Returns to the normal screen from the cached detail after the consecutive reward step.
     */
    fun onConsecutiveRewardComplete() {
        val detail = luckyBoxDetail ?: return

        _viewState.postValue(
            ViewState.Loaded(
                detail = detail,
                ad = cpmAd,
                coviAd = null,
                cpcAd = cpcAd,
            )
        )
    }

    /**
     * The tutorial step ends in a plain Loaded state built from the cached detail and ads, with no
     * extra reload.
     */
    fun onRevivalTutorialComplete() {
        val detail = luckyBoxDetail ?: return

        _viewState.postValue(
            ViewState.Loaded(
                detail = detail,
                ad = cpmAd,
                coviAd = null,
                cpcAd = cpcAd,
            )
        )
    }

    /**
     * A retry from the error screen repeats the full load, including Loading and all ad requests.
     */
    fun onViewStateError() {
        loadDetail()
    }

    override fun onCleared() {
        // Clears any Rx subscriptions held in disposables before the ViewModel is torn down.
        disposables.clear()
        super.onCleared()
    }

    /**
     * States the screen renders. Loaded and AfterAttendance carry the same data, and the separate
     * type lets the view treat the moment just after attendance differently before
     * onAttendanceComplete moves on.
     */
    sealed class ViewState {
        sealed class ErrorType {
            object NetworkError : ErrorType()
            object ServerError : ErrorType()
        }

        object Loading : ViewState()
        data class LoadedWithRevivalTutorial(
            val detail: LuckyBoxDetail,
            val ad: NativeAd?,
        ) : ViewState()
        data class Loaded(
            val detail: LuckyBoxDetail,
            val ad: NativeAd?,
            val coviAd: NativeAd?,
            val cpcAd: NativeAd?,
        ) : ViewState()
        data class AfterAttendance(
            val detail: LuckyBoxDetail,
            val ad: NativeAd?,
            val cpcAd: NativeAd?,
            val coviAd: NativeAd?,
        ) : ViewState()
        data class Error(val errorType: ErrorType) : ViewState()
        /**
         * The reason records which server call closeVideoAd must make and for which day.
         */
        data class ShowInterstitialVideoAd(val reason: InterstitialVideoReason) : ViewState()
        data class ShowConsecutiveReward(val luckyBoxDetail: LuckyBoxDetail) : ViewState()

        sealed class InterstitialVideoReason {
            data class Attend(val day: Int) : InterstitialVideoReason()
            data class Revival(val day: Int) : InterstitialVideoReason()
        }
    }

    companion object {
        private const val TAG = "LuckyBoxActivityViewModel"
    }
}
