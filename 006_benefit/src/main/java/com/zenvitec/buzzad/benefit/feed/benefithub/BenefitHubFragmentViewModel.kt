/*
 * Runs the benefit hub feed screen as a state machine. Each step is a BenefitHubState passed
 * through setState, and the check, process and on* methods end by setting the next one:
 * processInitialListLoadedState leads to CheckAdIdChanged, checkAdIdChanged to
 * ShowAdIdChangedDialog or CheckBaseReward, and checkBaseReward, on a positive amount, to
 * ShowBaseRewardPopup. List, reward and config requests are RxJava chains that run on the io
 * scheduler, deliver on the main thread and are held in one CompositeDisposable cleared in
 * onCleared, while lucky box flags and timers use viewModelScope coroutines. Flags such as
 * retryCount, hasFetchError and autoLoadingEnabled gate retries and scroll-end loading.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.UserEvent
import com.zenvitec.booster.external.UserEventListener
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit
import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.BenefitHubBiEventTracker
import com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner.BenefitHubBuzzBannerViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.filter.BenefitHubFilterItem
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.BenefitHubLuckyBoxViewModelHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.profile.BenefitHubProfileBannerUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.scroll.AppBarCollapseState
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * Takes injected dispatchers so setState, checkPrivacyPolicy and the base reward timer run on
 * mainDispatcher. buzzRoulette and getExternalProfileUseCase are nullable, and every roulette
 * method here returns early or does nothing when buzzRoulette is null.
 */
@SuppressLint("CheckResult")
class BenefitHubFragmentViewModel(
    application: Application,
    val feedConfig: FeedConfig,
    private val entryPoint: EntryPoint,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val profileBannerUseCase: BenefitHubProfileBannerUseCase,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    internal val luckyBoxService: LuckyBoxService,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val privacyPolicyManager: PrivacyPolicyManager,
    private val authManager: AuthManager,
    val feedItemLoaderManager: FeedItemLoaderManager,
    private val optInPopUseCase: OptInPopUseCase,
    private val buzzRoulette: SdkFeedGame?,
    private val getExternalProfileUseCase: GetExternalProfileUseCase?,
    private val feedBannerConfigRepository: FeedBannerConfigRepository,
    val remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase,
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
    private val adIdChangeTrackService: AdIdChangeTrackService,
) : AndroidViewModel(application){
    // BI Event Tracker
    //
    val biEventTracker = BenefitHubBiEventTracker(feedConfig.unitId, entryPoint)

    // Main Data Stream
    //
    private val _state = MutableLiveData<BenefitHubState>()
    /**
     * Only setState writes the backing field, and luckyBoxHelper gets setState as its callback, so
     * every flow step reaches observers through this one stream.
     */
    val state: LiveData<BenefitHubState> get() = _state
    /**
     * Starts a coroutine on mainDispatcher instead of assigning directly, so calls from any thread
     * are safe for LiveData.value. Unless that dispatcher runs the block immediately, state.value
     * read right after this call can still hold the previous state.
     */
    fun setState(state: BenefitHubState) {
        viewModelScope.launch(mainDispatcher) {
            this@BenefitHubFragmentViewModel._state.value = state
        }
    }

    /**
     * Read from feedConfig on each access, not cached.
     */
    val launcher: Launcher
        get() = feedConfig.launcher

    // States
    //
    private val _showInquiryPage = SingleLiveEvent<Boolean>(false)
    /**
     * Starts false and is set to true only by onInquiryButtonClicked.
     */
    val showInquiryPage: LiveData<Boolean> get() = _showInquiryPage

    private val _showProfileBanner = MutableLiveData<Boolean>()
    /**
     * Written by onFragmentResume from remote config and profileBannerUseCase, and forced to false
     * after banner close, profile submit or an age policy error.
     */
    val showProfileBanner: LiveData<Boolean> get() = _showProfileBanner

    private val _luckyBoxEntry = MutableLiveData<LuckyBoxEntry>()
    /**
     * Filled by loadLuckyBoxEntry; stays null until the first load succeeds or falls back.
     */
    val luckyBoxEntry: LiveData<LuckyBoxEntry> get() = _luckyBoxEntry

    private val _openPrivacyPolicyPage = SingleLiveEvent<Boolean>(false)
    val openPrivacyPolicyPage: LiveData<Boolean> get() = _openPrivacyPolicyPage

    /**
     * Starts EXPANDED and changes only through setNewAppBarCollapseState. onSwipeDownAndScrollUp
     * and the buzz banner view model both read it.
     */
    private val _appBarCollapseState = MutableLiveData(AppBarCollapseState.EXPANDED)
    val appBarCollapseState: LiveData<AppBarCollapseState> get() = _appBarCollapseState

    private val _collapseAppBar = SingleLiveEvent<Boolean>(false)
    val collapseAppBar: LiveData<Boolean> get() = _collapseAppBar

    /**
     * Holds DEFAULT_TOTAL_REWARD until loadTotalReward succeeds. It is set to 0 on an age policy
     * error.
     */
    private val _totalReward = MutableLiveData<Int>(DEFAULT_TOTAL_REWARD)
    val totalReward: LiveData<Int> get() = _totalReward

    private val _showScrollToTopButton = MutableLiveData<Boolean>(false)
    val showScrollToTopButton: LiveData<Boolean> get() = _showScrollToTopButton

    /**
     * Becomes true only from startBaseRewardCloseTimer, after the popup has stayed up past the
     * delay.
     */
    private val _hideBaseRewardDialog = MutableLiveData<Boolean>(false)
    val hideBaseRewardDialog: LiveData<Boolean> get() = _hideBaseRewardDialog

    private val _boosterBannerVisible = MutableLiveData<Boolean>()
    /**
     * Has no initial value. The booster banner callbacks set it to false while loading or on error
     * and to true on success.
     */
    val boosterBannerVisible: LiveData<Boolean> get() = _boosterBannerVisible

    //BuzzBanner
    val buzzBannerViewModel = BenefitHubBuzzBannerViewModel(
        feedRemoteConfigService,
        appBarCollapseState,
        feedBannerConfigRepository,
        entryPoint
    )

    private val _feedDynamicBannerPlacementId = MutableLiveData<String?>()
    /**
     * Updated by the subscription started in init, once for each placement id the remote config
     * stream emits.
     */
    val feedDynamicBannerPlacementId: LiveData<String?> get() = _feedDynamicBannerPlacementId

    private val _toastMessageId = MutableLiveData<Int>()
    /**
     * Holds a string resource id for a toast. onFragmentStateChanged clears it to 0.
     */
    val toastMessageId: LiveData<Int> get() = _toastMessageId

    /**
     * Cleared when loadFilterList succeeds; showLuckyBoxDetailPage reads it together with a
     * CampaignError state.
     */
    private var filterListLoading = false
    /**
     * Counts refresh clicks. After it passes 3, onRefreshButtonClicked stops reloading. It is
     * reset in init, after an initial list loads, and on a filter change.
     */
    var retryCount = 0
        private set
    /**
     * Set by onRefreshButtonClicked and cleared only when setShowLoadingView hides the loading
     * view.
     */
    var refreshButtonClicked = false
        private set
    /**
     * Starts as one unnamed item that is already selected, so selectedFilterIndex returns 0 before
     * loadConfigs replaces the list with the remote filter names.
     */
    private val _filterItemList = MutableLiveData<List<BenefitHubFilterItem>>(
        listOf(BenefitHubFilterItem("", 0, true))
    )
    val filterItemList: LiveData<List<BenefitHubFilterItem>> get() = _filterItemList

    /**
     * Carries both event zone flags in one value so observers update the lucky box and roulette
     * areas together.
     */
    data class EventZoneState(val isLuckyBoxEnabled: Boolean, val isRouletteEnabled: Boolean)
    var isPrivacyPolicyBottomSheetShown = false

    // Parameters
    //
    private val _showLoadingView = MutableLiveData<Boolean>()
    val showLoadingView: LiveData<Boolean> get() = _showLoadingView
    /**
     * luckyBoxEnabled and rouletteEnabled are written only by loadLuckyBoxAndRouletteEnabled.
     * processPrivacyPolicyGrantedState publishes them again.
     */
    private var luckyBoxEnabled = false
    private var rouletteEnabled = false
    /**
     * Set from remote config in loadConfigs; while false, scroll-end loading is skipped.
     */
    private var autoLoadingEnabled = false
    /**
     * Set by fetchItemList when a fetch fails and cleared when one succeeds or the filter changes.
     * While true, loadScrollEndItems does nothing, so a failed fetch is not retried on every
     * scroll.
     */
    private var hasFetchError = false
    var isInitialLoadFailed = false
    /**
     * Kotlin runs property initializers in order, and both flags above are still false here, so
     * the first value is EventZoneState(false, false).
     */
    private val _updateEventZone = SingleLiveEvent<EventZoneState>(
        EventZoneState(
            luckyBoxEnabled,
            rouletteEnabled
        )
    )
    val updateEventZone: LiveData<EventZoneState> get() = _updateEventZone

    // RxJava Disposables
    //
    private val disposables = CompositeDisposable()

    // Lucky Box
    //
    private val luckyBoxHelper = BenefitHubLuckyBoxViewModelHelper(this, disposables) { state ->
        setState(state)
    }
    /**
     * Both getters query feedRemoteConfigService on every access.
     */
    val luckyBoxInterstitialBannerPlacementId get() = feedRemoteConfigService.getLuckyBoxInterstitialBannerPlacementId()
    val luckyBoxInterstitialUnitId get() = feedRemoteConfigService.getLuckyBoxInterstitialUnitId()
    /**
     * Comes from luckyBoxHelper and is null until that helper has an interstitial ad.
     */
    val luckyBoxInterstitialNativeAd: NativeAd?
        get() = luckyBoxHelper.interstitialAd

    // Booster
    //
    private val boosterUserEventListener = object : UserEventListener {
        // Reacts only to the banner item click event and forwards its optional target to the BI
        // tracker.
        override fun onUserEvent(userEvent: UserEvent) {
            if (userEvent.name == "bb_benefit_banner_item_click") {
                // Yields null when the values map is absent, has no target key, or holds a value
                // that is not a String.
                val target = userEvent.values?.get("target") as? String
                biEventTracker.sendEvent_BuzzboosterBanner_BuzzboosterBannerClick(target)
            }
        }
    }

    /**
     * Runs after every property above is set up, which it needs: initBuzzRoulette and
     * subscribeDynamicBannerPlacementId add to disposables, and loadLuckyBoxEntry writes
     * _luckyBoxEntry. currentUserProfile is declared later but is a getter without a backing
     * field, so reading it here is fine.
     */
    init {
        resetRetryCount()
        initBuzzRoulette()
        subscribeDynamicBannerPlacementId()
        biEventTracker.sendEvent_Feed_FeedView()

        // Registers only when BuzzBooster is enabled. onCleared removes the listener behind the
        // same check.
        buzzBoosterOrNull()?.addUserEventListener(boosterUserEventListener)

        loadLuckyBoxEntry()
    }

    private fun buzzBoosterOrNull() =
        if (isBuzzBoosterEnabled()) BuzzBooster.getInstance() else null

    fun isBuzzBoosterEnabled(): Boolean =
        BuzzAdBenefitBase.getInstance().isBuzzBoosterEnabled

    /**
     * Asks the PrivacyPolicyManager held by the global BuzzAdBenefitBase component, not the
     * injected privacyPolicyManager.
     */
    fun canAllocateAd() =
        BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager().canAllocateAd()

    @SuppressLint("CheckResult")
    private fun subscribeDynamicBannerPlacementId() {
        // Each emitted placement id replaces the LiveData value. Errors go to
        // BottomBannerPlacementErrorHandler, and the subscription is stored in disposables so
        // onCleared ends it.
        feedRemoteConfigService.getFeedDynamicBannerPlacementId()
            .subscribe(
                { placementId ->
                    _feedDynamicBannerPlacementId.value = placementId
                },
                { throwable ->
                    BottomBannerPlacementErrorHandler(throwable)
                }
            ).let(disposables::add)
    }

    /**
     * True only when the screen is parked in one of the two privacy policy error states and ad
     * allocation has since become allowed. onFragmentResume then restarts the flow from Created.
     */
    private fun needsPrivacyPolicyRecheck(): Boolean =
        (state.value is BenefitHubState.PrivacyPolicyNotGrantedError || state.value is BenefitHubState.PrivacyPolicyRevokedError) && privacyPolicyManager.canAllocateAd()

    /**
     * The two lookups run one after the other in one try block. If the lucky box call throws, the
     * roulette flag is not read, the event zone is not republished, and both fields keep their old
     * values.
     */
    private fun loadLuckyBoxAndRouletteEnabled() {
        viewModelScope.launch {
            try {
                luckyBoxEnabled = luckyBoxService.getLuckyBoxEnabled()
                rouletteEnabled = feedRemoteConfigService.isFeedRouletteEnabled().await()
                _updateEventZone.value = EventZoneState(luckyBoxEnabled, rouletteEnabled)
                // Tells the roulette integration about the remote flag as well, when a roulette is
                // present.
                buzzRoulette?.setZenvitecEnabled(rouletteEnabled)
            } catch (e: Exception) {
                BuzzLog.d(TAG, "loadLuckyBoxAndRouletteEnabled error: ", e)
            }
        }
    }

    /**
     * Reads the current feed remote config first, because FeedListCacheLoader needs it to find the
     * cached list for this filter index.
     */
    private fun getCachedItemList(filterIndex: Int): Single<List<FeedListItem>> {
        BuzzLog.d(TAG, "getCachedItemList filterIndex: $filterIndex")
        return feedRemoteConfigService.getFeedRemoteConfig().flatMap { feedRemoteConfig ->
            FeedListCacheLoader(filterIndex, this).invoke(feedRemoteConfig)
        }
    }

    /**
     * Fetches from the server with FetchFeedListFunction and tracks the outcome in hasFetchError.
     * A failure goes to FetchItemListErrorHandler, and the last flatMap then reads
     * getCachedItemList, so the list this Single emits comes from the cache the fetch fills rather
     * than from the fetch result.
     */
    fun fetchItemList(filterIndex: Int, refresh: Boolean): Single<List<FeedListItem>> =
        feedRemoteConfigService.getFeedRemoteConfig().flatMap { feedRemoteConfig ->
            FetchFeedListFunction(filterIndex, this, refresh).invoke(feedRemoteConfig)
        }.doOnSuccess {
            // Reset the flag when the fetchItemList request is successful.
            hasFetchError = false
        }.doOnError {
            // Flag it when the fetchItemList request fails.
            hasFetchError = true
        }.onErrorResumeNext { throwable ->
            FetchItemListErrorHandler(throwable)
        }.flatMap { getCachedItemList(filterIndex) }

    /**
     * Builds the total reward for a filter from the current remote config through
     * FeedRewardLoader.
     */
    private fun fetchTotalReward(filterIndex: Int): Single<Int> =
        feedRemoteConfigService.getFeedRemoteConfig().flatMap { feedRemoteConfig ->
            FeedRewardLoader(
                filterIndex,
                this
            ).invoke(feedRemoteConfig)
        }

    /**
     * Puts the screen into a loading state, gets the list for filterIndex, and sets the matching
     * loaded state on the main thread. With isFetch false it reads the cache and falls back to a
     * server fetch only when the cache error is EMPTY_RESPONSE.
     */
    private fun loadFilterList(
        isInit: Boolean,
        isFetch: Boolean,
        filterIndex: Int,
        scrollTo: BenefitHubFragment.ScrollTo
    ) {
        // isInit picks the initial loading and loaded states, which lead on to
        // processInitialListLoadingState and processInitialListLoadedState. Other loads use
        // ListLoading and ListLoaded with the given scroll target.
        if (isInit) {
            setState(BenefitHubState.InitialListLoading)
        } else {
            setState(BenefitHubState.ListLoading)
        }
        (if (isFetch) fetchItemList(filterIndex, true) else getCachedItemList(filterIndex).onErrorResumeNext { throwable ->
            if (AdError(throwable).adErrorType == AdError.AdErrorType.EMPTY_RESPONSE) {
                // If there is no data to display due to error, fetch from server is needed.
                fetchItemList(filterIndex, true)
            } else {
                // Any other cache error is passed through unchanged and ends in
                // LoadFilterListErrorHandler below.
                Single.error(throwable)
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ feedListItems: List<FeedListItem> ->
                filterListLoading = false
                // Each loaded list is copied into a new mutable list before it is put into the
                // state.
                if (isInit) {
                    setState(BenefitHubState.InitialListLoaded(feedListItems.toMutableList()))
                } else {
                    setState(
                        BenefitHubState.ListLoaded(
                            feedListItems.toMutableList(),
                            scrollTo
                        )
                    )
                }
            }) { throwable ->
                LoadFilterListErrorHandler(this, filterIndex).invoke(
                    throwable
                )
            }
            .let(disposables::add)
    }

    /**
     * On success, publishes the total and caches it through remoteRetrieveTotalRewardUseCase. On
     * failure, the shown total depends on whether the current state is an age policy error.
     */
    private fun loadTotalReward(filterIndex: Int) {
        fetchTotalReward(filterIndex).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { totalReward ->
                    _totalReward.value = totalReward
                    // Stores the total that has just been shown so
                    // remoteRetrieveTotalRewardUseCase keeps the same value.
                    remoteRetrieveTotalRewardUseCase.cacheReward(totalReward)
                },
                { throwable ->
                    BuzzLog.d(TAG,"loadTotalReward error. message: ${throwable.message}")
                    // isAgePolicyError reads state.value when the error arrives. With a
                    // CampaignError of type GOOGLE_AGE_POLICY the total becomes 0; in any other
                    // state it goes back to DEFAULT_TOTAL_REWARD.
                    if(this.isAgePolicyError){
                        _totalReward.value = 0
                    } else{
                        _totalReward.value = DEFAULT_TOTAL_REWARD
                    }
                }
            )
            .let(disposables::add)
    }

    /**
     * Loads more items when scrolling stops near the end, but only when the screen is Idle,
     * auto-loading is on, and no fetch error is pending. This keeps it from overlapping a running
     * load or a dialog state.
     */
    private fun loadScrollEndItems(lastVisiblePosition: Int) {
        if(state.value !is BenefitHubState.Idle) return
        if (!autoLoadingEnabled) return
        if (hasFetchError) return
        // Uses the cached list of the selected filter as the base for ScrollEndFetchFunction and
        // publishes the result with ScrollTo.STAY, so the list keeps its position.
        getCachedItemList(selectedFilterIndex)
            .flatMap { feedListItems: List<FeedListItem> ->
                ScrollEndFetchFunction(
                    lastVisiblePosition,
                    this
                ).invoke(feedListItems)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ feedListItems: List<FeedListItem> ->
                setState(
                    BenefitHubState.ListLoaded(
                        feedListItems,
                        BenefitHubFragment.ScrollTo.STAY
                    )
                )
            }) { throwable: Throwable ->
                AutoLoadingErrorHandler(
                    throwable
                )
            }
            .let(disposables::add)
    }

    /**
     * Claims the reward that checkBaseReward found. It needs a non-empty userId and adId; if
     * either is missing, it logs and returns to Idle.
     */
    private fun requestBaseReward(baseReward: BaseReward) {
        val userId = currentUserProfile.userId

        if (userId.isNullOrEmpty()) {
            BuzzLog.d(
                TAG,
                "requestBaseReward error: userId is null or empty. userId: ${currentUserProfile.getUserId()}"
            )
            // Idle takes the previous state as its argument, so the step before the reward check
            // goes with it.
            setState(BenefitHubState.Idle(state.value))
            return
        }

        val adId = currentUserProfile.adId

        if (adId.isNullOrEmpty()) {
            BuzzLog.d(
                TAG,
                "requestBaseReward error: adId is empty. adId: ${currentUserProfile.getAdId()}"
            )
            setState(BenefitHubState.Idle(state.value))
            return
        }

        baseRewardUseCase.requestBaseReward(
            publisherUserId = userId,
            adId = adId,
            deviceId = currentUserProfile.userDeviceId,
            unitId = feedConfig.unitId,
            baseReward = baseReward
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Shows the amount with a P suffix. For example, an amount of 50 becomes
                    // "50P".
                    setState(
                        BenefitHubState.ShowBaseRewardPopup(
                            baseReward = "${baseReward.amount}P"
                        )
                    )
                },
                {
                    // Creates the handler with the reward and this view model, then calls it at
                    // once with the error.
                    BaseRewardErrorHandler(baseReward, this)(it)
                }
            )
            .let(disposables::add)
    }

    /**
     * Gives the roulette an external profile only when needed. It stops at the first failed check:
     * no roulette, no profile use case, roulette not integrated, or a profile already set.
     */
    private fun initBuzzRoulette() {
        // check if buzzRoulette and getExternalProfileUseCase exist
        val buzzRouletteLocal = buzzRoulette
        if (buzzRouletteLocal == null) {
            BuzzLog.d(
                TAG,
                "initBuzzRoulette FAIL buzzRoulette is null"
            )
            return
        }

        val getExternalProfileUseCaseLocal = getExternalProfileUseCase
        if (getExternalProfileUseCaseLocal == null) {
            BuzzLog.d(
                TAG,
                "initBuzzRoulette FAIL getExternalProfileUseCase is null"
            )
            return
        }

        // check if buzzRoulette is integrated
        if (!buzzRouletteLocal.isIntegrated()) {
            BuzzLog.d(
                TAG,
                "initBuzzRoulette FAIL buzzRoulette is not integrated"
            )
            return
        }

        // check if buzzRoulette.profile is set in the SDK
        if (buzzRouletteLocal.isProfileSet()) {
            BuzzLog.d(
                TAG,
                "initBuzzRoulette BYPASS buzzRoulette.profile is already set"
            )
            return
        }

        // The second setProfile argument is the ad id of the current user profile. If it is null,
        // the profile is not requested at all.
        val userId = authManager.userProfile.adId ?: return

        getExternalProfileUseCaseLocal.execute(feedConfig.unitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { externalProfile ->
                    BuzzLog.d(
                        TAG,
                        "initBuzzRoulette TRY buzzRoulette.setProfile"
                    )
                    // Runs on the main thread, after the external profile request for this unit id
                    // has succeeded.
                    buzzRouletteLocal.setProfile(externalProfile, userId)
                },
                {
                    ExternalProfileErrorHandler(it)
                }
            )
            .let(disposables::add)
    }

    /**
     * Read from authManager on each access, so later profile changes show up at once.
     */
    private val currentUserProfile: UserProfile
        get() = authManager.userProfile

    /**
     * Launches in viewModelScope, so the load is cancelled when the view model is cleared.
     * onFragmentResume and onRefreshButtonClicked call it again, and a failed reload keeps the
     * last good entry.
     */
    private fun loadLuckyBoxEntry() {
        viewModelScope.launch {
            try {
                _luckyBoxEntry.value = luckyBoxService.getLuckyBoxEntry()
            } catch (e: Exception) {
                // Fall back to a disabled entry if none has been loaded yet
                if (_luckyBoxEntry.value == null) {
                    _luckyBoxEntry.value = LuckyBoxEntry(false, "", "", false)
                }
            }
        }
    }

    // Functions

    val selectedFilterIndex: Int
        get() {
            // Returns 0 while no filter list exists. Otherwise it returns the index of the first
            // selected item.
            val filterItems = _filterItemList.value ?: return 0
            filterItems.forEachIndexed { index, benefitHubFilterItem ->
                if (benefitHubFilterItem.isSelected) return index
            }

            // Returns -1 when a list exists but no item is selected.
            return -1
        }

    val currentFilterName: String
        get() {
            // Looks up the item at selectedFilterIndex and returns "" when there is no list.
            val selectedFilterItem = _filterItemList.value?.get(selectedFilterIndex)
            return selectedFilterItem?.name ?: ""
        }

    /**
     * True only while the current state is a CampaignError whose error type is GOOGLE_AGE_POLICY.
     */
    val isAgePolicyError: Boolean
        get() {
            val currentState: BenefitHubState? = state.value
            if (currentState is BenefitHubState.CampaignError) {
                return currentState.adError.adErrorType == AdError.AdErrorType.GOOGLE_AGE_POLICY
            }
            return false
        }

    /**
     * Showing the loading view leaves refreshButtonClicked as it is. Hiding it always clears the
     * flag, because isShow is false in that branch.
     */
    fun setShowLoadingView(isShow: Boolean) {
        _showLoadingView.value = isShow
        refreshButtonClicked = if(isShow){
            refreshButtonClicked
        } else {
            isShow
        }
    }

    /**
     * Starts the first list load from the cache for the selected filter, scrolling to the bottom,
     * and publishes the event zone flags again now that the policy is granted.
     */
    fun processPrivacyPolicyGrantedState() {
        loadFilterList(
            isInit = true,
            isFetch = false,
            filterIndex = selectedFilterIndex,
            scrollTo = BenefitHubFragment.ScrollTo.BOTTOM
        )
        _updateEventZone.value = EventZoneState(luckyBoxEnabled, rouletteEnabled)
    }

    /**
     * Loads the total reward while the initial list is still loading, so both requests run at the
     * same time.
     */
    fun processInitialListLoadingState() {
        loadTotalReward(selectedFilterIndex)
    }

    /**
     * A successful first load clears the retry budget and moves on to the ad id check.
     */
    fun processInitialListLoadedState() {
        resetRetryCount()
        setState(BenefitHubState.CheckAdIdChanged)
    }

    /**
     * Resets the retry count for loading data.
     */
    fun resetRetryCount() {
        retryCount = 0
    }

    suspend fun getLuckyBoxUnit(): LuckyBoxUnit? = luckyBoxService.getLuckyBoxUnit()


    // User Actions
    //

    fun setUserInteractedWithAd() {
        // Both use cases record the interaction, so the profile banner and the opt-in pop logic
        // can each take it into account.
        profileBannerUseCase.setUserInteractedWithAd()
        optInPopUseCase.setUserInteractedWithAd()
    }

    /**
     * Clears any pending toast id and restarts the flow at Created, passing in the previous state.
     */
    fun onFragmentStateChanged() {
        _toastMessageId.value = 0
        setState(BenefitHubState.Created(state.value))
    }

    fun onFragmentResume() {
        // After the user grants the privacy policy elsewhere, this restarts the flow instead of
        // running the resume steps below.
        if (needsPrivacyPolicyRecheck()) {
            setState(BenefitHubState.Created(state.value))
            return
        }
        val state = state.value
        // A return from the lucky box detail page shows the pending interstitial and refreshes the
        // lucky box entry.
        if (state is BenefitHubState.CheckLuckyBoxInterstitial) {
            luckyBoxHelper.showLuckyBoxInterstitial()
            loadLuckyBoxEntry()
        }
        // When the BI session has expired, the current filter is reloaded from the cache, keeping
        // the scroll position.
        if (biEventTracker.isSessionExpired()) {
            loadFilterList(
                isInit = false,
                isFetch = false,
                filterIndex = selectedFilterIndex,
                scrollTo = BenefitHubFragment.ScrollTo.STAY
            )
        }

        // The profile banner shows only when remote config enables it and profileBannerUseCase
        // allows it for the current profile.
        feedRemoteConfigService.getBuzzBenefitUserProfileBannerEnabled()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { profileBannerEnabled ->
                    if (profileBannerEnabled) {
                        _showProfileBanner.value =
                            profileBannerUseCase.canShowProfileBanner(currentUserProfile)
                    } else {
                        _showProfileBanner.value = false
                    }
                },
                { throwable ->
                    ProfileBannerConfigErrorHandler(throwable)
                }
            ).let(disposables::add)

        // The pop activation modal needs the remote flag and the opt-in use case to agree.
        feedRemoteConfigService.getBuzzBenefitPopActivationModalEnabled()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { buzzBenefitPopModalEnabledRemoteConfig ->
                    if (buzzBenefitPopModalEnabledRemoteConfig) {
                        if (optInPopUseCase.shouldShowOptInAndShowPopDialog()) {
                            BuzzLog.d(
                                TAG,
                                "showOptInPopAndShowPopDialogIfNeeded: shouldShowOptInAndShowPopButton is true"
                            )
                            // Marks the dialog as shown before the state is set, so later resumes
                            // do not show it again until the benefit hub restarts.
                            optInPopUseCase.setDoNotShowDialogUntilRestartBenefitHub()
                            setState(BenefitHubState.ShowPopActivationModalDialog(optInPopUseCase))
                        } else {
                            BuzzLog.d(
                                TAG,
                                "showOptInPopAndShowPopDialogIfNeeded: shouldShowOptInAndShowPopButton is false"
                            )
                        }
                    } else {
                        BuzzLog.d(
                            TAG,
                            "BuzzBenefitPopActivationModalEnabled remote config is false"
                        )
                    }
                },
                { throwable ->
                    PopActivationModalConfigErrorHandler(throwable)
                }
            ).let(disposables::add)
    }

    /**
     * Starts the flow only once. Once any state exists, for example after a configuration change,
     * it does nothing.
     */
    fun initialize() {
        if (state.value != null) return
        setState(BenefitHubState.Created(null))
    }

    /**
     * Removes the booster listener and clears the buzz banner view model. It then disposes every
     * Rx subscription, so no late callback writes to LiveData, and sends the session end event
     * before calling super.
     */
    override fun onCleared() {

        buzzBoosterOrNull()?.removeUserEventListener(boosterUserEventListener)
        buzzBannerViewModel.onCleared()

        disposables.clear()
        biEventTracker.sendEvent_Feed_SessionEnd()

        super.onCleared()
    }

    /**
     * There is a set time to close the base reward dialog box.
     * If the state is ShowBaseRewardPopup after the time has elapsed, the force closing will be applied.
     */
    fun startBaseRewardCloseTimer() {
        // delay takes milliseconds, so the dialog is closed 1.8 seconds after this call, and only
        // if ShowBaseRewardPopup is still the current state by then.
        viewModelScope.launch(mainDispatcher){
            delay(1800L)
            if(this@BenefitHubFragmentViewModel.state.value is BenefitHubState.ShowBaseRewardPopup){
                _hideBaseRewardDialog.value = true
            }
        }
    }

    internal fun getBuzzBenefitHeaderEnabled(): Single<Boolean> {
        return feedRemoteConfigService.getBuzzBenefitHeaderEnabled()
    }

    internal fun getLuckyBoxInterstitialUnitId() =
        feedRemoteConfigService.getLuckyBoxInterstitialUnitId()

    internal fun getLuckyBoxInterstitialBannerPlacementId() =
        feedRemoteConfigService.getLuckyBoxInterstitialBannerPlacementId()

    fun onPrivacyPolicyGranted() {
        // These three handlers only move the state; the states carry privacyPolicyManager for
        // whatever handles them.
        setState(BenefitHubState.PrivacyPolicyGranted)
    }

    fun onPrivacyPolicyRevoked() {
        setState(BenefitHubState.PrivacyPolicyRevokedError(privacyPolicyManager))
    }

    fun onPrivacyPolicyButtonClicked() {
        setState(BenefitHubState.PrivacyPolicyNotGrantedError(privacyPolicyManager))
    }

    /**
     * Collapses the app bar on every click, including a click on the filter that is already
     * selected.
     */
    fun onFilterClicked(filterIndex: Int) {
        _collapseAppBar.value = true

        // Do nothing if filterIndex == currentFilterIndex clicked.
        if (filterIndex == selectedFilterIndex) return

        // A new filter gets a fresh retry budget and clears the fetch error, so scroll-end loading
        // works again.
        resetRetryCount()
        hasFetchError = false
        // Rebuilds the items so only the clicked position is selected. For example, clicking 2 in
        // a four-item list gives selection flags false, false, true, false.
        _filterItemList.value = _filterItemList.value?.mapIndexed { index, benefitHubFilterItem ->
            BenefitHubFilterItem(benefitHubFilterItem.name, benefitHubFilterItem.index, index == filterIndex)
        }

        // Loads from the cache, falling back to a fetch only on an empty cache, and scrolls to the
        // top for the new filter.
        loadFilterList(
            isInit = false,
            isFetch = false,
            filterIndex = filterIndex,
            scrollTo = BenefitHubFragment.ScrollTo.TOP
        )

        biEventTracker.sendEvent_Feed_AdFilterClick(requireNotNull(_filterItemList.value)[filterIndex].name, filterIndex)
    }

    /**
     * retryCount is raised before the check, so for a NetworkError the first three clicks (counts
     * 1 to 3) reload and the fourth (4 > 3) finishes the screen.
     */
    fun onRefreshButtonClicked() {
        refreshButtonClicked = true
        retryCount++
        val currentState: BenefitHubState? = state.value
        if (currentState is BenefitHubState.NetworkError) {
            if (retryCount > 3) {
                setState(BenefitHubState.Finish)
            } else {
                // Reloading filter 0 uses the initial loading states, so a success runs the full
                // initial flow again, including the total reward, the ad id check and the base
                // reward.
                loadFilterList(
                    isInit = selectedFilterIndex == 0,
                    isFetch = true,
                    filterIndex = selectedFilterIndex,
                    scrollTo = BenefitHubFragment.ScrollTo.TOP
                )
                // When NetworkError occurs in here, re-load luckyBoxEnabled and rouletteEnabled along with the feed list
                loadLuckyBoxAndRouletteEnabled()
                // The lucky box entry is reloaded as well, because the same network error may have
                // hit it.
                loadLuckyBoxEntry()
            }
        } else if (currentState is BenefitHubState.CampaignError) {
            // For a CampaignError that has used up its retries, the screen finishes only on filter
            // 0. On any other filter it switches to filter 0, which also resets retryCount.
            if (retryCount > 3) {
                if (selectedFilterIndex == 0) {
                    setState(BenefitHubState.Finish)
                } else {
                    onFilterClicked(0)
                }
            } else {
                loadFilterList(
                    isInit = selectedFilterIndex == 0,
                    isFetch = true,
                    filterIndex = selectedFilterIndex,
                    scrollTo = BenefitHubFragment.ScrollTo.TOP
                )
            }
        } else {
            // A refresh in any state other than the two error states finishes the screen.
            setState(BenefitHubState.Finish)
        }
    }

    fun onListLoaded() {
        // Idle holds the previous state and is the only state in which scroll-end loading runs.
        setState(BenefitHubState.Idle(state.value))
    }

    fun onItemListScrollStateIdle(lastVisiblePosition: Int) {
        loadScrollEndItems(lastVisiblePosition)
    }

    fun onAdIdChangedDialogClosedWithYes() {
        val adId = currentUserProfile.adId
        // Confirming the dialog stores the new ad id as the tracked one, then moves on to the base
        // reward check.
        adIdChangeTrackService.storeAdId(adId)

        setState(BenefitHubState.CheckBaseReward)
    }

    fun onAdIdChangedDialogClosedWithNo() {
        // Declining does not store the ad id, so the change is still present at the next check.
        setState(BenefitHubState.CheckBaseReward)
    }

    fun onBaseRewardDialogCloseButtonClicked() {
        setState(BenefitHubState.Idle(state.value))
    }

    /**
     * Goes back to the state saved when the interstitial was shown. From any other state it logs
     * an error and falls back to Idle.
     */
    fun onLuckyBoxInterstitialCloseButtonClicked() {
        setState(
            state.value.let {
                if (it is BenefitHubState.ShowLuckyBoxInterstitial) {
                    it.returnState
                } else {
                    BuzzLog.e(
                        TAG,
                        "onLuckyBoxInterstitialCloseButtonClicked: state is not ShowLuckyBoxInterstitial"
                    )
                    BenefitHubState.Idle(state.value)
                }
            }
        )
    }

    /**
     * Is a suspend function because getLuckyBoxUnit suspends. It uses postValue for the toast so
     * the call works from any thread.
     */
    suspend fun showLuckyBoxDetailPage() {
        val state = state.value
        // Shows the retry toast instead of opening the page while a campaign error and a list load
        // are both current.
        if (state is BenefitHubState.CampaignError && filterListLoading) {
            _toastMessageId.postValue(R.string.zenvitec_feed_lucky_box_error_message_try_again)
            return
        }

        // A null unit shows the retry toast. Otherwise the detail page state is set and the
        // interstitial starts loading, ready for CheckLuckyBoxInterstitial on resume.
        getLuckyBoxUnit()?.let {
            setState(BenefitHubState.ShowLuckyBoxDetailPage(it))
            luckyBoxHelper.loadInterstitial()
        } ?: run {
            _toastMessageId.postValue(R.string.zenvitec_feed_lucky_box_error_message_try_again)
        }
    }

    fun onLuckyBoxDetailPageShowed() {
        // On the next resume, onFragmentResume sees this state and shows the interstitial.
        setState(BenefitHubState.CheckLuckyBoxInterstitial)
    }

    fun onOpenPrivacyPolicyButtonClicked() {
        _openPrivacyPolicyPage.value = true
    }

    fun onScrollInducerButtonClicked() {
        biEventTracker.sendEvent_Feed_ScrollDownForMoreClick()
        // Collapses the app bar as well as logging the click, so more of the list comes into view.
        _collapseAppBar.value = true
    }

    fun setNewAppBarCollapseState(newState: AppBarCollapseState) {
        _appBarCollapseState.value = newState
    }

    fun onInquiryButtonClicked() {
        _showInquiryPage.value = true
    }

    fun onProfileBottomSheetCloseButtonClicked() {
        setState(BenefitHubState.Idle(state.value))
    }

    fun onProfileBannerCloseButtonClicked() {
        // Records when the banner was closed, in epoch milliseconds, for profileBannerUseCase to
        // use on later visits.
        profileBannerUseCase.setProfileBannerClosedTimestamp(System.currentTimeMillis())
        _showProfileBanner.value = false
    }

    fun onProfileBannerClicked() {
        setState(BenefitHubState.ShowProfileBottomSheet)
    }

    /**
     * Copies the current SDK user profile with the new birth year and gender. It then resets the
     * list loader for this feed config, hides the banner and restarts the flow at Created so the
     * lists load again.
     */
    fun onProfileBottomSheetSubmitButtonClicked(birthYear: Int, gender: UserProfile.Gender) {
        val userProfile: UserProfile =
            BuzzAdBenefitBase.getInstance().core.getUserProfile()
        BuzzAdBenefitBase.getInstance().core.setUserProfile(
            UserProfile.Builder(userProfile)
                .birthYear(birthYear)
                .gender(gender).build()
        )

        feedItemLoaderManager.getFeedListItemLoader(feedConfig).reset()
        _showProfileBanner.value = false

        setState(BenefitHubState.Created(state.value))
    }

    fun onPopActivationFailed() {
        setState(BenefitHubState.Idle(state.value))
    }

    fun onSwipeDownAndScrollUp() {
        // The scroll-to-top button shows only while the app bar is collapsed.
        _showScrollToTopButton.value = appBarCollapseState.value == AppBarCollapseState.COLLAPSED
    }

    fun onSwipeUpAndScrollDown() {
        _showScrollToTopButton.value = false
    }

    fun onAgePolicyError() {
        // An age policy error shows a total of 0 and hides the profile banner.
        _totalReward.value = 0
        _showProfileBanner.value = false
    }

    /**
     * Without a roulette, this returns without calling body. Otherwise body receives the result
     * through the two handlers.
     */
    fun checkRouletteAvailability(body: (Boolean) -> Unit) {
        BuzzLog.d(TAG, "checkRouletteAvailability")
        val buzzRouletteLocal = buzzRoulette ?: return

        buzzRouletteLocal.launch(getApplication())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RouletteAvailabilityHandler(buzzRouletteLocal, this, body),
                RouletteAvailabilityErrorHandler(body)
            )
    }

    fun navigateToRoulette(activity: Activity) {
        // The roulette starts with a new RouletteGameStartListener; nothing happens when no
        // roulette exists.
        buzzRoulette?.start(activity, RouletteGameStartListener())
    }

    /** Booster Banner Callbacks */
    fun boosterBannerOnError() {
        _boosterBannerVisible.value = false
    }

    fun boosterBannerOnLoading() {
        _boosterBannerVisible.value = false
    }

    fun boosterBannerOnSuccess() {
        _boosterBannerVisible.value = true
    }

    fun checkUserProfileIsSet() {
        // Only a null userId counts as not set, so an empty userId passes here, while
        // checkBaseReward rejects it.
        if (currentUserProfile.userId == null) {
            setState(BenefitHubState.ProfileNotSetError)
        } else {
            setState(BenefitHubState.ProfileIsSet)
        }
    }

    fun checkFamiliesPolicy() {
        // The families policy use case alone picks which of the two states comes next.
        if (isRestrictedByFamiliesPolicyUseCase.invoke()) {
            setState(BenefitHubState.RestrictedByFamiliesPolicyError)
        } else {
            setState(BenefitHubState.UnrestrictedByFamiliesPolicy)
        }
    }

    /**
     * Starts the lucky box and roulette flag load, then waits for both the feed remote config and
     * the opt-in pop flag before setting ConfigsLoaded. Either failure sets UnknownError with the
     * error text.
     */
    fun loadConfigs() {
        // feedRouletteEnabled and luckyBoxEnabled
        loadLuckyBoxAndRouletteEnabled()

        // feedConfig and optInPopEnabled
        Single.zip(
            feedRemoteConfigService.getFeedRemoteConfig(),
            feedRemoteConfigService.isOptInPopEnabled(),
            { feedConfig: FeedRemoteConfig, optInPopEnabled: Boolean ->
                listOf(feedConfig, optInPopEnabled)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pair ->
                    val feedRemoteConfig = pair[0] as FeedRemoteConfig
                    // The zip packs both results into a List<Any>, so each element is cast back by
                    // its position.
                    val isOptInPopEnabled = pair[1] as Boolean

                    BuzzLog.d(
                        TAG,
                        "loadConfigs.\n\tisAutoLoadingEnabled: ${feedRemoteConfig.isAutoLoadingEnabled()}\n\t" +
                            "feedRemoteConfig: $feedRemoteConfig\n\t" +
                            "isOptInPopEnabled: $isOptInPopEnabled\n"
                    )

                    autoLoadingEnabled = feedRemoteConfig.isAutoLoadingEnabled()
                    // selectedFilterIndex is read from the old list while the new one is built, so
                    // the selection stays at the same position. On the first load the placeholder
                    // list gives index 0; a previous selection at 2 stays at 2.
                    _filterItemList.value =
                        feedRemoteConfig
                            .getFilterNames(DEFAULT_TAB_INDEX)
                            .mapIndexed { index, name ->
                                BenefitHubFilterItem(name, index, index == selectedFilterIndex)
                            }
                    optInPopUseCase.setOptInPopEnabled(isOptInPopEnabled)
                    setState(BenefitHubState.ConfigsLoaded(feedRemoteConfig))

                },
                { throwable: Throwable ->
                    setState(
                        BenefitHubState.UnknownError(
                            "BenefitHubFragmentViewModel loadConfigs error: $throwable"
                        )
                    )
                }
            )
            .let(disposables::add)
    }

    /**
     * Runs on mainDispatcher and uses canAllocateAd to pick between the granted state and the
     * not-granted error.
     */
    fun checkPrivacyPolicy() {
        viewModelScope.launch(mainDispatcher) {
            if (canAllocateAd()) {
                setState(BenefitHubState.PrivacyPolicyGranted)
            } else {
                setState(BenefitHubState.PrivacyPolicyNotGrantedError(privacyPolicyManager))
            }
        }
    }

    /**
     * Uses the revenue types and categories of the selected filter's request data to ask
     * adIdChangeTrackService whether the ad id has changed. Every result, including errors, leads
     * either to the dialog or to CheckBaseReward, so the flow always moves on.
     */
    fun checkAdIdChanged() {
        feedRemoteConfigService.getFeedRemoteConfig().flatMap {
            // Looks up the request data for the selected filter's name on the default tab. A null
            // result becomes an error, which also falls through to CheckBaseReward.
            val feedRequestData = it.getRequestData(DEFAULT_TAB_INDEX, it.getFilterNames(
                DEFAULT_TAB_INDEX)[selectedFilterIndex]
            ) ?: return@flatMap Single.error(Exception("FeedRequestData is null"))
            val revenueTypes = feedRequestData.revenueTypes
            val categories = feedRequestData.categories
            val cpsCategories = feedRequestData.cpsCategories
            val adId = currentUserProfile.adId

            adIdChangeTrackService.trackAdIdChange(
                false,
                revenueTypes,
                categories,
                cpsCategories,
                adId
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { hasChanged ->
                    if (hasChanged) {
                        // A changed ad id waits for the user's answer in the dialog callbacks
                        // before the base reward check.
                        setState(BenefitHubState.ShowAdIdChangedDialog)
                    } else {
                        val adId = currentUserProfile.adId

                        // With no change, the current ad id is stored as tracked, then the flow
                        // moves on directly.
                        adIdChangeTrackService.storeAdId(adId)

                        // Do Base Reward Check
                        setState(BenefitHubState.CheckBaseReward)
                    }
                },
                { throwable: Throwable? ->
                    BuzzLog.d(TAG, "checkAdIdChanged error: ", throwable)

                    // Do Base Reward Check
                    setState(BenefitHubState.CheckBaseReward)
                }
            )
            .let(disposables::add)
    }

    /**
     * Asks for the feed base reward for this user, device and unit. It returns to Idle when userId
     * or adId is null or empty, and also when the request fails.
     */
    fun checkBaseReward() {
        val userId = currentUserProfile.userId

        if (userId.isNullOrEmpty()) {
            BuzzLog.d(
                TAG,
                "checkBaseReward error: userId is null or empty. userId: ${currentUserProfile.getUserId()}"
            )
            setState(BenefitHubState.Idle(state.value))
            return
        }

        val adId = currentUserProfile.adId
        if (adId.isNullOrEmpty()) {
            BuzzLog.d(
                TAG,
                "checkBaseReward error: adId is empty. adId: ${currentUserProfile.getAdId()}"
            )
            setState(BenefitHubState.Idle(state.value))
            return
        }

        baseRewardUseCase.fetchFeedBaseReward(
            publisherUserId = userId,
            adId = adId,
            deviceId = currentUserProfile.userDeviceId,
            unitId = feedConfig.unitId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { baseReward: BaseReward ->
                    val rewardAmount: Int = baseReward.amount
                    // A reward of 0 or less goes no further, and the state is not changed here.
                    if (rewardAmount > 0) {
                        requestBaseReward(baseReward)
                    }
                },
                { throwable: Throwable? ->
                    BuzzLog.d(TAG, "checkBaseReward error: ", throwable)

                    setState(BenefitHubState.Idle(state.value))
                }
            )
            .let(disposables::add)
    }

    /**
     * Maps a filter name back to its position in the current list. An empty name, a missing list
     * or an unknown name all give ALL_FILTER_INDEX.
     */
    internal fun getFilterIndexFromName(filterName: String): Int {
        if (filterName.isEmpty()) {
            BuzzLog.e(TAG, "filterName is empty. Return ALL_FILTER_INDEX.")
            return ALL_FILTER_INDEX
        }

        val filterIndex: Int = _filterItemList.value?.indexOfFirst { it.name == filterName } ?: -1

        if (filterIndex == -1) {
            BuzzLog.e(TAG, "Cannot find filter index from name: $filterName. Return ALL_FILTER_INDEX.")
            return ALL_FILTER_INDEX
        }

        return filterIndex
    }

    /**
     * DEFAULT_TAB_INDEX and ALL_FILTER_INDEX are both 0, so the default tab and the first filter
     * share position 0.
     */
    companion object {
        private const val TAG: String = "BenefitHubFragmentViewModel"
        const val DEFAULT_TAB_INDEX: Int = 0
        const val ALL_FILTER_INDEX: Int = 0

        /**
         * Total reward shown before any total has loaded and after a load error outside the age
         * policy case.
         */
        const val DEFAULT_TOTAL_REWARD: Int = 135000
    }
}
