package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

import io.reactivex.Single

/**
 * Stores feed items locally and serves them back filtered by the load arguments.
 */
interface FeedItemDataSource {
    /**
     * Save the FeedListItems to local
     * @param feedListItems it can be ads or articles or both.
     */
    fun save(feedListItems: List<FeedListItem>)

    /**
     * Load the FeedListItems.
     * @return the FeedListItems from [FeedItemDataSource.save] method that match the given filters.
     */
    fun load(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        requestTarget: RequestTarget,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueType: Array<String>?,
    ): Single<List<FeedListItem>>

    /**
     * Drops everything stored by save, so later loads have nothing to return until save runs
     * again.
     */
    fun reset()
}
