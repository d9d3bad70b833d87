/*
 * Maps a feed remote config to a fetch of feed items for one filter. It reads tab 0's request data
 * for the filter at filterIndex, fails with an error Single when that data is null, and otherwise
 * passes every request field plus the refresh flag to the loader chosen by the view model's feed
 * config.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig

import io.reactivex.Single
import io.reactivex.SingleSource

internal class FetchFeedListFunction(
    private val filterIndex: Int,
    private val viewModel: BenefitHubFragmentViewModel,
    private val refresh: Boolean
) : (FeedRemoteConfig) -> SingleSource<out List<FeedListItem>> {
    override operator fun invoke(feedRemoteConfig: FeedRemoteConfig): SingleSource<out List<FeedListItem>> {
        val requestData = feedRemoteConfig.getRequestData(
            0,
            feedRemoteConfig.getFilterNames(0)[filterIndex]
        ) ?: return Single.error(Exception("FeedRequestData is null"))

        // Unlike FeedListCacheLoader, the loader's Single is returned as is, so an empty result is
        // not turned into an error here, and refresh is passed through where the cache loader
        // passes false.
        return viewModel.feedItemLoaderManager.getFeedListItemLoader(viewModel.feedConfig).fetch(
            refresh,
            requestData.revenueTypes,
            requestData.categories,
            requestData.cpsCategories,
            requestData.shouldLoadArticle,
            requestData.requestTarget,
            requestData.adnetworkCampaignTypes,
            requestData.forceRevenueTypes,
        )
    }
}
