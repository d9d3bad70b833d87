/*
 * Decides when the bottom banner appears by combining remote config values with the app bar's
 * collapse state. Two config streams fill placementId and bottomBannerEnabled. Once both allow it,
 * the state moves from Idle to Initialize, the app bar is watched so the state flips between Show
 * and Hide, and a bridge-banner flag chosen by entry point decides what placement id the
 * repository keeps. Callbacks are moved to the main thread because they set LiveData values
 * directly, and the owner must call onCleared to stop everything.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zenvitec.buzzad.benefit.feed.benefithub.scroll.AppBarCollapseState
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class BenefitHubBuzzBannerViewModel(
    private val remoteConfigService: FeedRemoteConfigService,
    private val appBarCollapseState: LiveData<AppBarCollapseState>,
    private val feedBannerConfigRepository: FeedBannerConfigRepository,
    private val entryPoint: EntryPoint?
) {

    private val _state = MutableLiveData<BenefitHubBuzzBannerViewState>(BenefitHubBuzzBannerViewState.Idle)
    val state: LiveData<BenefitHubBuzzBannerViewState> = _state

    private val bridgeBannerEnabled = MutableLiveData(false)
    val isBridgeBannerEnabled: LiveData<Boolean> = bridgeBannerEnabled

    private val disposables = CompositeDisposable()

    /**
     * Public so a view helper created after initialization can still read it; a later emission
     * updates it but does not run setup again.
     */
    var placementId: String? = null
    private var bottomBannerEnabled = false

    init {
        subscribeConfigs()
    }

    private fun subscribeConfigs() {
        disposables.add(
            remoteConfigService.getFeedBottomBannerPlacementId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        placementId = it
                        initializeIfReady()
                    },
                    FeedBottomBannerPlacementIdErrorLogger,
                ),
        )

        disposables.add(
            remoteConfigService.isFeedBottomBannerEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        bottomBannerEnabled = it
                        initializeIfReady()
                    },
                    FeedBottomBannerEnabledErrorLogger,
                ),
        )
    }

    /**
     * Runs after either config emits, so their order does not matter. For example, a placement id
     * arriving with the flag still false does nothing, and the flag turning true later moves the
     * state to Initialize. The Idle check makes this one-shot.
     */
    private fun initializeIfReady() {
        val currentPlacementId = placementId ?: return
        if (!bottomBannerEnabled) return
        if (_state.value != BenefitHubBuzzBannerViewState.Idle) return

        _state.value = BenefitHubBuzzBannerViewState.Initialize(currentPlacementId)
        observeAppBarCollapse()
        initBannerConfig(currentPlacementId)
    }

    private fun observeAppBarCollapse() {
        // observeForever ignores lifecycles, so only removal in onCleared stops it. If the app bar
        // already holds a value, it is delivered at once, replacing Initialize with Show or Hide
        // right away.
        appBarCollapseState.observeForever(appBarObserver)
    }

    private fun removeAppBarObserver() {
        appBarCollapseState.removeObserver(appBarObserver)
    }

    private val appBarObserver = Observer<AppBarCollapseState> { updateBannerState(it) }

    private fun updateBannerState(appBarCollapseState: AppBarCollapseState) {
        _state.value = when (appBarCollapseState) {
            AppBarCollapseState.COLLAPSED -> BenefitHubBuzzBannerViewState.Show
            else -> BenefitHubBuzzBannerViewState.Hide
        }
    }

    private fun initBannerConfig(placementId: String) {
        // A null entry point or any type other than POP uses the feed flag. The placement id is
        // stored right after this, and the flag's answer later keeps it or clears it to null.
        if (entryPoint?.type == EntryPoint.Type.POP) {
            initPopBridgeBannerConfig(placementId)
        } else {
            initFeedBridgeBannerConfig(placementId)
        }
        feedBannerConfigRepository.setBannerPlacementId(placementId)
    }

    private fun initFeedBridgeBannerConfig(placementId: String) {
        BuzzLog.d(TAG, "initFeedBridgeBannerConfig placementId: $placementId")
        disposables.add(remoteConfigService.isFeedBridgeBannerEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The flag both drives isBridgeBannerEnabled and decides whether the
                    // repository keeps this placement id or holds null; the pop variant below
                    // follows the same rule.
                    bridgeBannerEnabled.value = it
                    if (it) {
                        feedBannerConfigRepository.setBannerPlacementId(placementId)
                    } else {
                        feedBannerConfigRepository.setBannerPlacementId(null)
                    }
                },
                FeedBridgeBannerErrorLogger,
            ))
    }

    private fun initPopBridgeBannerConfig(placementId: String) {
        BuzzLog.d(TAG, "initPopBridgeBannerConfig placementId: $placementId")
        disposables.add(remoteConfigService.isPopBridgeBannerEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    bridgeBannerEnabled.value = it
                    if (it) {
                        feedBannerConfigRepository.setBannerPlacementId(placementId)
                    } else {
                        feedBannerConfigRepository.setBannerPlacementId(null)
                    }
                },
                PopBridgeBannerErrorLogger,
            ))
    }

    fun onCleared() {
        // Safe to call even if observeAppBarCollapse never ran, since LiveData ignores removal of
        // an observer it does not hold.
        removeAppBarObserver()
        disposables.dispose()
    }

    companion object {
        private const val TAG = "BenefitHubBuzzBannerViewModel"
    }
}
