/*
 * Wraps a FeedItemRepository. It turns loose request parameters into a FeedLoadRequest and calls
 * the repository to fetch items over the network or read them from its cache. The cache read
 * blocks the calling thread and never throws. reset passes through to the repository.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single

/** Loads the feed's items (ads of the given revenue types and categories, and articles) from the unit's repository. */
class FeedListItemLoader(private val feedItemRepository: FeedItemRepository) {
    /**
     * Returns the repository's Single unchanged; threading and caching are left to the repository
     * and the subscriber.
     */
    fun fetch(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        requestTarget: RequestTarget,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueTypes: Array<String>?,
    ): Single<List<FeedListItem>> = feedItemRepository.fetchItems(
        FeedLoadRequest(refresh, revenueTypes, categories, cpsCategories, loadArticles, requestTarget, adnetworkCampaignTypes, forceRevenueTypes)
    )

    /**
     * Blocks the caller until the repository's cache Single finishes, so it should not run on the
     * main thread if that read is slow.
     */
    fun loadCache(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        requestTarget: RequestTarget,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueTypes: Array<String>?,
    ): List<FeedListItem> = try {
        // Same FeedLoadRequest as fetch, but read from the repository's cache.
        feedItemRepository.loadCache(
            FeedLoadRequest(refresh, revenueTypes, categories, cpsCategories, loadArticles, requestTarget, adnetworkCampaignTypes, forceRevenueTypes)
        ).blockingGet()
    } catch (e: Throwable) {
        BuzzLog.w(TAG, "Unable to load cache")
        emptyList()
    }

    /** Everything cached for the unit: ads of any type and articles. */
    fun loadCache(): List<FeedListItem> =
        loadCache(false, null, null, null, true, RequestTarget.V3_ADS, arrayOf(AdnetworkCampaignType.ZENVITEC_AD), null)

    /**
     * Delegates to the repository's reset.
     */
    fun reset() {
        feedItemRepository.reset()
    }

    companion object {
        private const val TAG = "FeedListItemLoader"
    }
}
