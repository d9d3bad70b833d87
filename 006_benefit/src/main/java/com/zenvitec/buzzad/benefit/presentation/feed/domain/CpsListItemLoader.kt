/*
 * Loads CPS-revenue feed items from a FeedItemRepository, either as an Rx Single through fetch or
 * synchronously from the repository cache. Every call builds its request through createRequest,
 * which varies only the refresh flag and an optional single category. That way fetch and loadCache
 * ask for the same kind of items. hasCpsAds is answered from an uncategorized, non-refresh cache
 * read.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single

class CpsListItemLoader(private val feedItemRepository: FeedItemRepository) {
    private fun createRequest(refresh: Boolean, category: String?) = FeedLoadRequest(
        refresh,
        arrayOf(AdRevenueType.CPS.value),
        null,
        category?.let { arrayOf(it) },
        false,
        RequestTarget.V3_ADS,
        arrayOf(AdnetworkCampaignType.ZENVITEC_AD),
        null
    )

    fun fetch(refresh: Boolean, category: String?): Single<List<FeedListItem>> =
        feedItemRepository.fetchItems(createRequest(refresh, category))

    fun loadCache(refresh: Boolean, category: String?): List<FeedListItem> =
        try {
            // blockingGet blocks the calling thread until the cache Single finishes. Any Throwable
            // is logged and becomes an empty list, so callers get no exception from this method.
            feedItemRepository.loadCache(createRequest(refresh, category)).blockingGet()
        } catch (e: Throwable) {
            BuzzLog.w(TAG, "Unable to load cache")
            emptyList()
        }

    fun loadCache(): List<FeedListItem> = loadCache(false, null)

    fun hasCpsAds() = loadCache().isNotEmpty()

    fun reset() {
        feedItemRepository.reset()
    }

    companion object {
        private const val TAG = "CpsListItemLoader"
    }
}
