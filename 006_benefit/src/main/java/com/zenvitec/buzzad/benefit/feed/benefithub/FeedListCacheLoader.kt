/*
 * Maps a feed remote config to the cached feed items for one filter, without fetching. It picks
 * the request data of tab 0 for the filter at filterIndex, asks the loader chosen by the view
 * model's feed config for its cache, and turns an empty cache into an error instead of a success.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig

import io.reactivex.Single
import io.reactivex.SingleSource

internal class FeedListCacheLoader(
    private val filterIndex: Int,
    private val viewModel: BenefitHubFragmentViewModel,
) : (FeedRemoteConfig) -> SingleSource<out List<FeedListItem>> {
    override fun invoke(remoteConfig: FeedRemoteConfig): SingleSource<out List<FeedListItem>> {
        // filterIndex must lie within the filter names of tab 0, or the lookup throws
        // IndexOutOfBoundsException; a null request data becomes an error Single.
        val requestData = remoteConfig.getRequestData(
            0, remoteConfig.getFilterNames(0)[filterIndex]
        ) ?: return Single.error(Exception("FeedRequestData is null"))
        // loadCache is called directly, so the cache is read when invoke runs, not on
        // subscription.
        val list = viewModel.feedItemLoaderManager.getFeedListItemLoader(viewModel.feedConfig).loadCache(
            false,
            requestData.revenueTypes,
            requestData.categories,
            requestData.cpsCategories,
            requestData.shouldLoadArticle,
            requestData.requestTarget,
            requestData.adnetworkCampaignTypes,
            requestData.forceRevenueTypes
        )
        // An empty cache is reported as EMPTY_RESPONSE, the same type FetchItemListErrorHandler
        // turns into an empty list.
        return if (list.isEmpty()) {
            Single.error(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
        } else {
            Single.just(list)
        }
    }
}
