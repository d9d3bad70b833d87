package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository
import com.zenvitec.lib.BuzzLog

/** Reads the feed's items (ads and articles) cached in the unit's repository. */
class FeedListItemLoader(private val feedItemRepository: FeedItemRepository) {

    /** Everything cached for the unit: ads of any type and articles. */
    fun loadCache(): List<FeedListItem> = try {
        feedItemRepository.loadCache(
            FeedLoadRequest(false, null, null, null, true, RequestTarget.V3_ADS, arrayOf(AdnetworkCampaignType.ZENVITEC_AD), null)
        ).blockingGet()
    } catch (e: Throwable) {
        BuzzLog.w(TAG, "Unable to load cache")
        emptyList()
    }

    companion object {
        private const val TAG = "FeedListItemLoader"
    }
}
