/*
 * Runs a feed item list through two filters in a fixed order: the option-driven main filter, then
 * a trim of leading articles. The applyFilter extension hands the list to a FeedItemFilter so the
 * steps chain.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service

import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter.FeedItemArticleLTrimFilter
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter.FeedItemFilter
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter.FeedItemMainFilter
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * List<FeedListItem>에 대한 확장함수로 처리
 **/
internal fun List<FeedListItem>.applyFilter(filter: FeedItemFilter): List<FeedListItem> {
    return filter.filter(this)
}

/** The cache's filter: the request's options (FeedItemMainFilter), then no article at the top. */
class FeedItemFilterService {
    /**
     * The trim must come second: for [CPS ad, Article, Ad] with CPS ads excluded, the main filter
     * leaves [Article, Ad] and the trim then yields [Ad].
     */
    fun filter(
        items: List<FeedListItem>,
        revenueTypes: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueTypes: Array<String>?,
    ): List<FeedListItem> = items
        .applyFilter(FeedItemMainFilter(revenueTypes, cpsCategories, loadArticles, adnetworkCampaignTypes, forceRevenueTypes))
        .applyFilter(FeedItemArticleLTrimFilter())
}
