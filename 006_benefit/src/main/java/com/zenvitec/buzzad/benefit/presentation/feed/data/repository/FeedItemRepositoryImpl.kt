/*
 * Serves feed items from two FeedItemDataSource instances, one cached and one remote, and
 * optionally blends banners into what it returns. fetchItems loads from the remote source, saves
 * the raw list into the cache source, then blends. loadCache reads the cache source and blends the
 * same way. Both paths pass every FeedLoadRequest field through unchanged and blend only when
 * benefitSettings.isBannerActive is true, so banners are added on each read rather than stored in
 * the cache.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.buzzad.benefit.presentation.feed.blender.BannerBlender
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedItemDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository
import io.reactivex.Single

class FeedItemRepositoryImpl(
    private val cacheFeedItemDataSource: FeedItemDataSource,
    private val remoteFeedItemDataSource: FeedItemDataSource,
    private val benefitSettings: BenefitSettings,
) : FeedItemRepository {
    /**
     * Built once from benefitSettings; this one instance serves both load paths.
     */
    private val bannerBlender = BannerBlender(benefitSettings)

    override fun loadCache(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>> {
        return cacheFeedItemDataSource.load(
            feedLoadRequest.refresh,
            feedLoadRequest.revenueTypes,
            feedLoadRequest.categories,
            feedLoadRequest.cpsCategories,
            feedLoadRequest.loadArticles,
            feedLoadRequest.requestTarget,
            feedLoadRequest.adnetworkCampaignTypes,
            feedLoadRequest.forceRevenueTypes,
        ).flatMap {
            mapToSingle(it)
        }
    }

    override fun fetchItems(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>> {
        return remoteFeedItemDataSource.load(
            feedLoadRequest.refresh,
            feedLoadRequest.revenueTypes,
            feedLoadRequest.categories,
            feedLoadRequest.cpsCategories,
            feedLoadRequest.loadArticles,
            feedLoadRequest.requestTarget,
            feedLoadRequest.adnetworkCampaignTypes,
            feedLoadRequest.forceRevenueTypes,
        ).doOnSuccess {
            // Runs before flatMap, so the cache gets the list exactly as the remote source
            // returned it, without banners; a failed load saves nothing.
            consume(it)
        }.flatMap {
            flatMapToSingle(it)
        }
    }

    /**
     * Delegates to both data sources, cache first, then remote.
     */
    override fun reset() {
        cacheFeedItemDataSource.reset()
        remoteFeedItemDataSource.reset()
    }

    // Stores freshly fetched items in the cache data source
    private fun consume(feedItemList: List<FeedListItem>) {
        cacheFeedItemDataSource.save(feedItemList)
    }

    private fun mapToSingle(feedItemList: List<FeedListItem>): Single<List<FeedListItem>> {
        // Banner settings are read on each call rather than captured at construction.
        val blendedItems = if (benefitSettings.isBannerActive) {
            bannerBlender.invoke(
                feedItemList,
                benefitSettings.bannerFirstPosition,
                benefitSettings.bannerRatio,
            )
        } else {
            feedItemList
        }
        return Single.just(blendedItems)
    }

    /**
     * Same blending as mapToSingle, applied to remotely fetched items after they have been cached.
     */
    private fun flatMapToSingle(feedItemList: List<FeedListItem>): Single<List<FeedListItem>> {
        val blendedItems = if (benefitSettings.isBannerActive) {
            bannerBlender.invoke(
                feedItemList,
                benefitSettings.bannerFirstPosition,
                benefitSettings.bannerRatio,
            )
        } else {
            feedItemList
        }
        return Single.just(blendedItems)
    }
}
