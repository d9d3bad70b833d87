/*
 * Drives the feed screen: it loads feed items from the cache or the network, wraps them with
 * optional filter and privacy-policy rows, and publishes them through LiveData for the view. Work
 * in progress is tracked as LoadingSource entries whose emptiness drives the public loading flag,
 * so each add must be matched by a remove or clear. Ad ids that fail to fill, render or load a
 * banner are collected in unavailableAdIds and filtered out whenever cached items are rebuilt.
 * Every load is gated on privacy-policy acceptance, and Rx subscriptions live in one
 * CompositeDisposable that category changes, refreshes and onCleared dispose of.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.feed.ad.FeedBannerProviderLoader
import com.zenvitec.buzzad.benefit.presentation.feed.ad.FeedSdkAdsLoader
import com.zenvitec.buzzad.benefit.presentation.feed.category.CategoryType
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedListItemLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.lib.BuzzLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A view model for feed.
 */
public class FeedAdViewModel(
    private val context: Context,
    private val feedConfig: FeedConfig,
    private val privacyPolicyUseCase: PrivacyPolicyGrantUseCase,
    private val sdkLoader: FeedSdkAdsLoader,
    private val bannerProviderLoader: FeedBannerProviderLoader,
    private val feedListItemLoader: FeedListItemLoader,
    private val totalRewardUseCase: TotalRewardUseCase,
    feedRemoteConfig: FeedRemoteConfig,
) : ViewModel() {
    /**
     * Kinds of work that can be in progress at once; the same kind may appear more than once in
     * loadingSources.
     */
    private enum class LoadingSource {
        FEED_LIST_ITEM,
        SDK,
        SDK_BANNER,
        HTML,
    }

    private val allCategory: CategoryType = CategoryType.ALL
    public var currentCategory: CategoryType = allCategory
    public val categoryList: List<CategoryType> = CategoryType.values().asList()

    public val feedListItems: MutableLiveData<List<FeedListItem>> = MutableLiveData()
    /**
     * Ids of ads that failed to fill, render or load a banner; loadCachedItems drops AdHolder
     * items with these ids, and resetFeed does not clear this set, so they stay hidden after a
     * refresh.
     */
    private val unavailableAdIds = mutableSetOf<Int>()
    public val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * Entries for work in progress, in start order; the observer registered in
     * observeLoadingSources turns every change into the loading flag.
     */
    private val loadingSources = MutableLiveData<MutableList<LoadingSource>>(mutableListOf())
    public val error: MutableLiveData<Throwable?> = MutableLiveData()
    public val changedSdkItemIndex: MutableLiveData<Int> = MutableLiveData()
    public val loadIfSpaceAvailable: SingleLiveEvent<Void> = SingleLiveEvent()
    private var disposables = CompositeDisposable()

    /**
     * The observer is registered before loadInitialItems so that the FEED_LIST_ITEM entry added by
     * a first fetch already updates loading.
     */
    init {
        observeLoadingSources()

        loadInitialItems()
    }

    private fun observeLoadingSources() {
        loadingSources.observeForever { sources ->
            // If there is any loading source, loading state should be true
            loading.value = sources.isNotEmpty()
        }
    }

    /**
     * Reports only when nothing is loading and no displayable item exists, so an empty list during
     * a pending fetch or SDK load does not surface as an error.
     */
    private fun reportEmptyResponse() {
        if (loading.value != true && !itemsAvailable()) {
            error.value = AdError(AdError.AdErrorType.EMPTY_RESPONSE)
        }
    }

    private fun resetState() {
        // Disposes pending fetch and banner subscriptions so their callbacks cannot write items or
        // loading sources for a previous category or feed.
        disposables.clear()
        disposables = CompositeDisposable()
        // Assigns a fresh list, so the observer is notified.
        loadingSources.value = mutableListOf()
    }

    private fun hasFilledAdnAds(): Boolean {
        return sdkLoader.isAdnFilled()
    }

    private fun hasFilledBannerAds(): Boolean = bannerProviderLoader.isFilled()

    /**
     * Walks the list from the end and returns the index of the last item that is not a UiObjects
     * row, or -1 when the list is null or holds only such rows. For [A, B, U] with only U a
     * UiObjects, previous() yields U then B, and nextIndex() then gives 1, the position of B.
     */
    private fun findTrailingItemIndex(): Int {
        val items = feedListItems.value ?: return -1

        return items.listIterator(items.size).let {
            var index = -1
            while (it.hasPrevious()) {
                if (it.previous() !is FeedListItem.UiObjects) return@let it.nextIndex()
            }
            index
        }
    }

    private fun loadInitialItems() {
        if (!privacyPolicyUseCase.isAccepted()) {
            error.value = AdError(IllegalStateException("Privacy Policy is not accepted"))
            return
        }

        // Uses the same arguments as fetchItems and loadCachedItems, so the cache is queried
        // exactly as the displayed list will be.
        val cachedItems = feedListItemLoader.loadCache(
            false, getAdRevenueTypes(currentCategory)?.map { it.value }?.toTypedArray(), null, null,
            isArticleCategoryEnabled(currentCategory), RequestTarget.V3_ADS, arrayOf(AdnetworkCampaignType.ZENVITEC_AD), null,
        )
        // An empty cache triggers a network fetch with refresh set; otherwise cached items are
        // shown without any network request.
        if (cachedItems.isEmpty()) {
            fetchItems(refresh = true)
        } else {
            loadCachedItems()
        }
    }

    private fun fetchItems(refresh: Boolean) {
        // Skips the call while a feed fetch is already pending, and also when loadingSources holds
        // null, which isLoading treats as loading.
        if (isLoading(LoadingSource.FEED_LIST_ITEM)) return
        addLoadingSource(LoadingSource.FEED_LIST_ITEM)

        error.value = null
        val disposable = feedListItemLoader.fetch(
            refresh, getAdRevenueTypes(currentCategory)?.map { it.value }?.toTypedArray(), null, null,
            isArticleCategoryEnabled(currentCategory), RequestTarget.V3_ADS, arrayOf(AdnetworkCampaignType.ZENVITEC_AD), null,
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Items are read back from the cache rather than from the fetch result, so the
                // same category filtering and unavailableAdIds pruning apply.
                loadCachedItems()
                removeLoadingSource(LoadingSource.FEED_LIST_ITEM)
            }, {
                BuzzLog.e(TAG, it.toString(), it)
                // Cached items are still shown on failure; the entry is removed last so loading
                // turns false only after items and error are set.
                loadCachedItems()
                error.value = it
                removeLoadingSource(LoadingSource.FEED_LIST_ITEM)
            })

        disposables.add(disposable)
    }

    private fun isArticleCategoryEnabled(category: CategoryType) =
        feedConfig.isArticlesEnabled && category == allCategory

    /**
     * Wraps items with an optional Filter row built from category names and a trailing
     * PrivacyPolicy row, so the published list is never empty even when the cache is.
     */
    private fun buildFeedItems(feedItemList: List<FeedListItem>): List<FeedListItem> {
        val feedItems = ArrayList<FeedListItem>()
        if (feedConfig.isFilterUiEnabled) {
            feedItems.add(FeedListItem.Filter(getCategoryNames()))
        }
        feedItems.addAll(feedItemList)
        feedItems.add(FeedListItem.PrivacyPolicy)
        return feedItems
    }

    private fun loadCachedItems() {
        val cachedItems = feedListItemLoader.loadCache(
            false, getAdRevenueTypes(currentCategory)?.map { it.value }?.toTypedArray(), null, null,
            isArticleCategoryEnabled(currentCategory), RequestTarget.V3_ADS, arrayOf(AdnetworkCampaignType.ZENVITEC_AD), null,
        ).filterNot {
            it is FeedListItem.AdHolder && unavailableAdIds.contains(it.ad.id)
        }
        val feedItems = buildFeedItems(cachedItems)

        feedListItems.value = feedItems
        updateTotalReward()
    }

    /**
     * Puts the view model back to its first-launch state: loader cache, items, category (back to
     * all), error, loading and SDK ads are cleared, and resetState cancels pending subscriptions.
     */
    private fun resetFeed() {
        feedListItemLoader.reset()
        feedListItems.value = null
        currentCategory = allCategory
        error.value = null
        loading.value = false
        loadingSources.value = mutableListOf()
        sdkLoader.clear()
        resetState()
    }

    /**
     * Returns null when tab UI is off, meaning no revenue filter; the all category asks for EXCPS
     * only, and any other category for its own revenue types.
     */
    private fun getAdRevenueTypes(category: CategoryType): Array<AdRevenueType>? {
        if (!feedConfig.isTabUiEnabled) {
            return null
        }

        return if (category == allCategory) {
            arrayOf(AdRevenueType.EXCPS)
        } else {
            category.revenueTypes.toTypedArray()
        }
    }

    private fun getCategoryNames(): List<String> =
        categoryList.map { context.getString(it.resourceId) }

    public fun onCategoryChanged(categoryType: CategoryType) {
        if (categoryType == currentCategory) return

        // Cancels any fetch for the previous category, which also drops its FEED_LIST_ITEM entry,
        // then shows only cached items for the new one without a network call.
        resetState()
        currentCategory = categoryType
        error.value = null
        loadCachedItems()
        loadIfSpaceAvailable.call()
    }

    public fun updateTotalReward() {
        totalRewardUseCase.notifyDataChanged()
    }

    /**
     * Regular items count on their own, while SdkAd and SdkBanner rows count only if their loader
     * reports a fill; a list of only UiObjects and SdkAd rows with isAdnFilled false gives false.
     */
    public fun itemsAvailable(): Boolean {
        val size = feedListItems.value?.count {
            it !is FeedListItem.UiObjects && it !is FeedListItem.SdkBanner && it !is FeedListItem.SdkAd
        } ?: 0
        val sdkSize = feedListItems.value?.count {
            it is FeedListItem.SdkAd
        } ?: 0
        val sdkBannerSize = feedListItems.value?.count {
            it is FeedListItem.SdkBanner
        } ?: 0

        return size > 0 || (sdkSize > 0 && hasFilledAdnAds()) || (sdkBannerSize > 0 && hasFilledBannerAds())
    }

    public fun shouldAutoLoad(lastVisiblePosition: Int): Boolean {
        val isLoading = loading.value ?: false
        // With no trailing item the index is -1, so any position, such as 0, counts as reaching
        // the end.
        val isLastItems = lastVisiblePosition >= findTrailingItemIndex()
        return feedConfig.isAutoLoadingEnabled && !isLoading && error.value == null && isLastItems
    }

    public fun load(refresh: Boolean) {
        if (!privacyPolicyUseCase.isAccepted()) {
            error.value = AdError(IllegalStateException("Privacy Policy is not accepted"))
            return
        }

        // A refresh first resets the whole feed, which also empties loadingSources so the guard in
        // fetchItems cannot block the fetch.
        if (refresh) {
            resetFeed()
        }

        fetchItems(refresh = refresh)
    }

    public fun isLoadAttemptedSdkAd(nativeAd: NativeAd): Boolean =
        sdkLoader.hasAdLoadAttempted(nativeAd)

    public fun getSdkRenderer(nativeAd: NativeAd): SdkRenderer? =
        sdkLoader.getSdkRenderer(nativeAd)

    public fun isLoadAttemptedBannerAd(nativeAd: NativeAd): Boolean =
        bannerProviderLoader.hasAttemptedBannerLoad(nativeAd)

    public fun getBannerProvider(feedListItem: FeedListItem): SdkBannerProvider?  {
        if (feedListItem !is FeedListItem.SdkBanner) return null
        // Returns a provider only once a load has been attempted; the first call starts the load
        // and returns null, and changedSdkItemIndex later reports the row's index so it can be
        // bound again.
        return if (isLoadAttemptedBannerAd(feedListItem.nativeAd)) {
            bannerProviderLoader.getBannerProvider(feedListItem.nativeAd)
        } else {
            loadSdkBanner(feedListItem)
            null
        }
    }

    private fun loadSdkBanner(feedListItem: FeedListItem) {
        if (feedListItem !is FeedListItem.SdkBanner) return

        val nativeAd = feedListItem.nativeAd

        addLoadingSource(LoadingSource.SDK_BANNER)
        val disposable = bannerProviderLoader.loadBannerProvider(context, nativeAd)
            .subscribe({
                removeLoadingSource(LoadingSource.SDK_BANNER)
                // Success and failure both remove the SDK_BANNER entry before reacting; failure
                // goes through onBannerError.
                changedSdkItemIndex.value = indexOfItem(feedListItem)
            }, {
                removeLoadingSource(LoadingSource.SDK_BANNER)
                onBannerError(feedListItem)
            })

        disposables.add(disposable)
    }

    private fun indexOfItem(feedListItem: FeedListItem): Int {
        // Gives 0 when there are no items and -1 when the item is no longer in the list.
        return feedListItems.value?.indexOf(feedListItem) ?: 0
    }

    /**
     * Marks the banner refresh as failed and records its ad id for filtering, then reports an
     * empty feed if nothing displayable is left.
     */
    public fun onBannerError(feedListItem: FeedListItem) {
        if (feedListItem is FeedListItem.SdkBanner) {
            bannerProviderLoader.onBannerRefreshFailed(feedListItem.nativeAd)
            unavailableAdIds.add(feedListItem.ad.id)
        }
        reportEmptyResponse()
    }

    /**
     * Hands the current items to the SDK loader; each call adds one SDK entry, and the listener
     * clears every SDK entry when loading ends.
     */
    public fun loadSdkAds() {
        addLoadingSource(LoadingSource.SDK)

        val items = feedListItems.value ?: emptyList()
        sdkLoader.loadAds(items, object : FeedSdkAdsLoader.SdkLoadEventListener {
            override fun onNotifyItemChanged(itemIndex: Int) {
                changedSdkItemIndex.value = itemIndex
            }

            override fun onSdkAdsNoFill() {
                // Clears all SDK entries, not one, so repeated loadSdkAds calls cannot leave
                // loading stuck: [SDK, SDK, HTML] becomes [HTML].
                clearLoadingSource(LoadingSource.SDK)

                reportEmptyResponse()

                // Every SdkAd in the current list is marked unavailable, which takes effect the
                // next time cached items are loaded.
                feedListItems.value?.let { items ->
                    val unfilledAd =
                        items.filterIsInstance<FeedListItem.SdkAd>().map { item -> item.ad.id }
                    unavailableAdIds.addAll(unfilledAd)
                }
            }

            // After loading, only SdkAd rows that got no renderer are marked unavailable.
            override fun onComplete() {
                clearLoadingSource(LoadingSource.SDK)

                feedListItems.value?.let { items ->
                    val sdkAds = items.filterIsInstance<FeedListItem.SdkAd>()
                    sdkAds.forEach { ad ->
                        val sdkRenderer = sdkLoader.getSdkRenderer(ad.nativeAd)
                        if (sdkRenderer == null) {
                            unavailableAdIds.add(ad.ad.id)
                        }
                    }
                }
            }
        })
    }

    private fun isLoading(type: LoadingSource): Boolean {
        val loadingSources = loadingSources.value

        // A null list counts as loading, so fetchItems does nothing until loadingSources holds a
        // list.
        return loadingSources == null || loadingSources.contains(type)
    }

    /**
     * Works on a copy and assigns it back, since mutating the held list would not notify the
     * observer; duplicates are kept, so each add needs its own remove.
     */
    private fun addLoadingSource(type: LoadingSource) {
        val sources = loadingSources.value?.toMutableList() ?: mutableListOf()
        sources.add(type)
        loadingSources.value = sources
    }

    private fun removeLoadingSource(type: LoadingSource) {
        val sources = loadingSources.value?.toMutableList() ?: mutableListOf()
        // Removes a single occurrence, so another entry of the same source stays until its own
        // remove.
        sources.remove(type)
        loadingSources.value = sources
    }

    private fun clearLoadingSource(type: LoadingSource) {
        val sources = (loadingSources.value?.toMutableList() ?: mutableListOf()).filter {
            it != type
        }
        loadingSources.value = sources.toMutableList()
    }

    /**
     * Paired with onHtmlLoadFinished; each unmatched call keeps loading true.
     */
    public fun onHtmlLoading() {
        addLoadingSource(LoadingSource.HTML)
    }

    public fun onHtmlLoadFinished() {
        removeLoadingSource(LoadingSource.HTML)
    }

    override fun onCleared() {
        BuzzLog.i(TAG, "onCleared")

        super.onCleared()

        // After dispose the composite disposes anything added to it at once, so no subscription
        // outlives the view model.
        disposables.dispose()
    }

    public companion object {
        private const val TAG = "FeedAdViewModel"
    }
}
