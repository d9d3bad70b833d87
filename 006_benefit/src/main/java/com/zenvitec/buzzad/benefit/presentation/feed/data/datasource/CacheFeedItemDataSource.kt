/*
 * Keeps feed items in memory. save appends them to a list. load passes that list through
 * FeedItemFilterService and wraps the result in an already-completed Single. reset empties the
 * list.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.FeedItemFilterService
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

import io.reactivex.Single

class CacheFeedItemDataSource : FeedItemDataSource {
    private val items: MutableList<FeedListItem> = ArrayList()
    private val filterService: FeedItemFilterService = FeedItemFilterService()

    override fun save(feedListItems: List<FeedListItem>) {
        // Items from repeated saves accumulate, and duplicates are kept.
        items.addAll(feedListItems)
    }

    override fun load(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        requestTarget: RequestTarget,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueType: Array<String>?
    ): Single<List<FeedListItem>> {
        // A refresh wipes the saved items first, so the filter then sees an empty list.
        if (refresh) {
            reset()
        }
        return Single.just(filterService.filter(items, revenueTypes, cpsCategories, loadArticles, adnetworkCampaignTypes, forceRevenueType))
    }

    override fun reset() {
        items.clear()
    }
}
