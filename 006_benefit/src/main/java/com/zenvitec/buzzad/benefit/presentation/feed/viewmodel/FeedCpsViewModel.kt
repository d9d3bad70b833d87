/*
 * Drives a product feed screen: it loads the category list, then fills the feed from the loader's
 * cache or a fetch, and publishes the result through LiveData fields the view observes. Every
 * rebuild reads the cache for the current category, surrounds the content with UI rows (filter,
 * spotlight, sort, privacy policy), sorts content by the chosen sort type and orders the rows with
 * FeedItemComparator. The loading flag is shared by category loading and item fetching and acts as
 * a lock, since fetchItems does nothing while it is true. The init block runs the category load
 * first and only then reads the cache or fetches.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdSortingAdapter.SortType
import com.zenvitec.buzzad.benefit.presentation.feed.domain.CpsListItemLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class FeedCpsViewModel(
    context: Context,
    private val feedConfig: FeedConfig,
    private val fetchCpsCategoryUseCase: FetchCpsCategoryUseCase,
    private val privacyPolicyUseCase: PrivacyPolicyGrantUseCase,
    private val cpsListItemLoader: CpsListItemLoader,
    private val totalRewardUseCase: TotalRewardUseCase
) : ViewModel() {

    companion object {
        /**
         * Discount rate used for an ad that has no product, so such ads compare as 0% in the
         * discount sort.
         */
        private const val DISCOUNTED_PRICE_NULL = 0
        private const val TAG = "FeedCpsViewModel"
    }

    val allCategory = context.getString(R.string.bz_feed_category_all)
    /**
     * Compared against allCategory to decide whether fetches and cache reads are filtered; both
     * category-load outcomes reset it to allCategory.
     */
    var currentCategory: String = allCategory
    var currentSortType = SortType.None
    /**
     * Always starts with allCategory once categories are loaded; the same list instance is passed
     * to the Filter row and published in categoryData.
     */
    private val categories = mutableListOf<String>()
    val categoryData = MutableLiveData<List<String>>()
    val feedListItems = MutableLiveData<List<FeedListItem>>()
    val spotlightedAds = MutableLiveData<List<NativeAd>>()

    // CompositeDisposable to be used by this class to handle subscriptions.
    private var disposables = CompositeDisposable()

    val loading = MutableLiveData(false)
    val error = MutableLiveData<AdError?>()
    val loadIfSpaceAvailable = SingleLiveEvent<Void>()

    init {
        // Both outcomes continue to loadCachedOrFetch because CategoryLoader completes on error
        // too, so the feed still loads with only the "all" category.
        loadCategories().subscribe(
            {
                loadCachedOrFetch()
            },
            {
                loadCachedOrFetch()
            }
        )
    }

    private fun categoryFilter(): String? {
        // Null means no category filter, so the "all" entry reads and fetches every category.
        return if (currentCategory == allCategory) null else currentCategory
    }

    private fun loadCachedOrFetch() {
        if (!privacyPolicyUseCase.isAccepted()) {
            error.value = AdError(IllegalStateException("Privacy Policy is not accepted"))
            return
        }
        val cachedItems = getCachedItems()
        // An empty cache triggers a full refresh fetch; otherwise the cached items are shown fully
        // re-sorted without a request.
        if (cachedItems.isEmpty()) {
            fetchItems(true)
        } else {
            rebuildFeed(false)
        }
    }

    private fun resetRequests() {
        // Cancels any in-flight fetch or category load, and resetting loading releases the
        // fetchItems guard so the next request is not blocked.
        disposables.clear()
        disposables = CompositeDisposable()
        loading.value = false
    }

    private fun countContentItems(): Int {
        // Counts only content rows; a null feed counts as 0.
        return feedListItems.value?.filter { it !is FeedListItem.UiObjects }?.size ?: 0
    }

    // Index of the last non-UI item in the feed, or -1 if there is none.
    private fun lastContentIndex(): Int {
        feedListItems.value?.apply {
            val iterator = listIterator(size)
            while (iterator.hasPrevious()) {
                val prev = iterator.previous()
                // After previous() the cursor sits before that element, so nextIndex() is its
                // index; for [Filter, Sort, A, B, PrivacyPolicy] this returns 3.
                if (prev !is FeedListItem.UiObjects) return iterator.nextIndex()
            }
        }
        return -1
    }

    private fun fetchItems(refresh: Boolean) {
        // Skips the call while a fetch or category load holds the flag.
        if (loading.value == true) return
        loading.value = true
        error.value = null
        val disposable =
            cpsListItemLoader.fetch(refresh, categoryFilter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Rebuilds with partialSort so items already on screen keep their
                        // positions and only newly fetched items are sorted.
                        rebuildFeed(true)
                        loading.value = false
                    },
                    {
                        BuzzLog.e(TAG, "", it)
                        // The feed is still rebuilt from whatever is cached before the error is
                        // published.
                        rebuildFeed(true)
                        error.value = AdError(it)
                        loading.value = false
                    }
                )
        disposables.add(disposable)
    }

    private fun rebuildFeed(partialSort: Boolean) {
        val items = getCachedItems()

        val spotlightedItems =
            items.filterIsInstance<FeedListItem.NativeAdHolder>().filter {
                it.nativeAd.ad.product?.isSpotlighted == true
            }

        val spotlightedNativeAds = spotlightedItems.map { it.nativeAd }
        val newItems = mutableListOf<FeedListItem>()
        if (feedConfig.isFilterUiEnabled) {
            newItems.add(FeedListItem.Filter(categories))
        }
        // The Spotlight row appears only with two or more spotlighted ads, while spotlightedAds
        // below is published even with one.
        if (spotlightedNativeAds.size > 1) {
            newItems.add(FeedListItem.Spotlight)
        }
        newItems.add(FeedListItem.Sort)

        // The UI rows are appended in any order here; mergeAndPublish puts them in place with
        // FeedItemComparator.
        newItems.addAll(items)

        newItems.add(FeedListItem.PrivacyPolicy)
        mergeAndPublish(newItems, partialSort)
        spotlightedAds.value = spotlightedNativeAds
        updateTotalReward()
    }

    private fun resetFeed() {
        cpsListItemLoader.reset()
        feedListItems.value = null
        error.value = null
        loading.value = false
        // Runs after the field resets above so the fresh CompositeDisposable receives the category
        // load.
        resetRequests()
        // The category load holds the loading flag, so the refresh fetch starts once it completes.
        disposables.add(loadCategories().subscribe({ fetchItems(true) }, { fetchItems(true) }))
    }

    /** Loads the category list; completes even when loading fails. */
    private fun loadCategories(): Completable {
        return Completable.create(CategoryLoader(this))
    }

    private fun getCachedItems(): List<FeedListItem> {
        return cpsListItemLoader.loadCache(false, categoryFilter())
    }

    // TODO optimization (unnecessary looping~)
    private fun mergeAndPublish(
        items: List<FeedListItem>?,
        partialSort: Boolean
    ) {
        // With partialSort, content already in the feed keeps its order and only content not seen
        // before is sorted.
        val nonContentItems = items?.filter { it is FeedListItem.UiObjects } ?: listOf()
        val contentItems = items?.filter { it !is FeedListItem.UiObjects } ?: listOf()
        val previousContent =
            if (!partialSort) {
                listOf()
            } else {
                feedListItems.value?.filter { it !is FeedListItem.UiObjects } ?: listOf()
            }
        val newContent =
            contentItems.filter {
                !previousContent.contains(it)
            }

        var sortedNewContent = newContent.sortedWith(getSortComparator(currentSortType))
        // If some content was already shown, this total falls short of the source size; for 3 UI
        // rows, 5 content items and 3 of them shown before, 3 + 2 = 5 < 8, so the result is the
        // previous 3 followed by the 2 sorted new ones.
        val nahSize = nonContentItems.size + newContent.size
        val sourceSize = items?.size ?: 0

        if (nahSize < sourceSize) {
            sortedNewContent = previousContent + sortedNewContent
        }
        // sortedWith is stable and content pairs compare as 0, so the content order built above
        // survives while UI rows move to their fixed slots.
        val merged = (nonContentItems + sortedNewContent).sortedWith(feedComparator)
        feedListItems.value = merged
    }

    object FeedItemComparator : Comparator<FeedListItem> {
        override fun compare(
            o1: FeedListItem,
            o2: FeedListItem
        ): Int {
            // Resulting order is Filter, Spotlight, Sort, then content, then PrivacyPolicy last.
            return when {
                o1 is FeedListItem.Filter -> -1
                o2 is FeedListItem.Filter -> 1

                o1 is FeedListItem.Spotlight -> -1
                o2 is FeedListItem.Spotlight -> 1

                o1 is FeedListItem.Sort -> -1

                o2 is FeedListItem.Sort ||
                    o1 is FeedListItem.PrivacyPolicy -> 1

                o2 is FeedListItem.PrivacyPolicy -> -1

                else -> 0
            }
        }
    }

    private val feedComparator = FeedItemComparator

    private fun getSortComparator(sortType: SortType) =
        Comparator<FeedListItem> { o1, o2 ->
            if (o1 is FeedListItem.NativeAdHolder && o2 is FeedListItem.NativeAdHolder) {
                when (sortType) {
                    SortType.Reward -> {
                        val availableReward1 = o1.nativeAd.availableReward
                        val availableReward2 = o2.nativeAd.availableReward
                        // Arguments are swapped so higher rewards come first.
                        availableReward2.compareTo(availableReward1)
                    }
                    SortType.Discount -> {
                        val discountRate1 = o1.nativeAd.discountRate()
                        val discountRate2 = o2.nativeAd.discountRate()
                        discountRate2.compareTo(discountRate1)
                    }
                    else -> 0
                }
            } else {
                0
            }
        }

    private fun NativeAd.discountRate(): Float {
        val product = ad.product
        return if (product != null) {
            val price = product.price
            // A missing discounted price equals the full price, giving 0; for price 10000 and
            // discounted price 7000 the rate is 30.
            val discountedPrice = product.discountedPrice ?: price
            (price - discountedPrice) / price * 100
        } else {
            DISCOUNTED_PRICE_NULL.toFloat()
        }
    }

    private class CategoryLoader constructor(private val model: FeedCpsViewModel) : CompletableOnSubscribe {
        override fun subscribe(emitter: CompletableEmitter) {
            // Runs synchronously at subscribe time, so the flag is already true when resetFeed and
            // load call fetchItems right afterwards.
            model.loading.value = true
            model.fetchCpsCategoryUseCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CategoriesLoadedConsumer(this, emitter), CategoriesErrorConsumer(this, emitter))
        }

        private class CategoriesLoadedConsumer constructor(
            private val loader: CategoryLoader,
            private val emitter: CompletableEmitter
        ) : Consumer<List<String>> {
            override fun accept(categories: List<String>) {
                loader.model.categories.clear()
                loader.model.categories.add(loader.model.allCategory)
                loader.model.categories.addAll(categories)
                // Only the success path publishes categoryData; on error the observers keep the
                // previous value.
                loader.model.categoryData.value = loader.model.categories
                loader.model.currentCategory = loader.model.allCategory
                loader.model.loading.value = false
                // Checking isDisposed avoids signalling a subscriber already cancelled through
                // resetRequests.
                if (!emitter.isDisposed) emitter.onComplete()
            }
        }

        private class CategoriesErrorConsumer constructor(
            private val loader: CategoryLoader,
            private val emitter: CompletableEmitter
        ) : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                // On failure the list is reduced to the "all" entry so the feed can still be shown
                // unfiltered.
                loader.model.categories.clear()
                loader.model.categories.add(loader.model.allCategory)
                loader.model.currentCategory = loader.model.allCategory
                loader.model.loading.value = false
                if (!emitter.isDisposed) emitter.onComplete()
            }
        }
    }

    fun onCategoryChanged(category: String) {
        if (category == currentCategory) return
        // Cancels a fetch still running for the previous category before the category switches.
        resetRequests()
        currentCategory = category
        error.value = null

        rebuildFeed(false)
        // Lets the view decide whether the cached items fill the screen and a further load is
        // needed.
        loadIfSpaceAvailable.call()
    }

    fun updateTotalReward() {
        // Called after every rebuild so the total reward reflects the newly published ads.
        totalRewardUseCase.notifyDataChanged()
    }

    fun itemsAvailable(): Boolean {
        return countContentItems() > 0
    }

    fun shouldAutoLoad(lastVisiblePosition: Int): Boolean {
        val isLoading = loading.value ?: false
        // auto loading only if enabled & not loading & no error & last item requested
        return feedConfig.isAutoLoadingEnabled &&
            !isLoading &&
            error.value == null &&
            lastVisiblePosition >= lastContentIndex()
    }

    fun load(refresh: Boolean) {
        if (!privacyPolicyUseCase.isAccepted()) {
            error.value = AdError(IllegalStateException("Privacy Policy is not accepted"))
            return
        }
        // On refresh, resetFeed's category load takes the loading flag, so the fetchItems call
        // below returns at once and the fetch runs when the categories finish.
        if (refresh) resetFeed()
        fetchItems(refresh)
    }

    override fun onCleared() {
        BuzzLog.i(TAG, "onCleared")
        super.onCleared()
        // Cancels pending fetches and category loads so their callbacks cannot touch LiveData
        // after the ViewModel is gone.
        disposables.clear()
    }

    fun onSortTypeSelected(sortType: SortType) {
        currentSortType = sortType
        // A new sort type re-sorts all content, not only newly fetched items.
        rebuildFeed(false)
    }
}
