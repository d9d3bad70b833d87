/*
 * Maps a feed remote config to the total reward the server reports for one filter. Request data
 * comes from tab 0 at filterIndex; when it is null, an error Single is returned instead of a
 * reward.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig

import io.reactivex.Single
import io.reactivex.SingleSource

internal class FeedRewardLoader(
    private val filterIndex: Int,
    private val viewModel: BenefitHubFragmentViewModel
) : (FeedRemoteConfig) -> SingleSource<out Int> {
    override operator fun invoke(feedRemoteConfig: FeedRemoteConfig): SingleSource<out Int> {
        val requestData = feedRemoteConfig.getRequestData(
            0,
            feedRemoteConfig.getFilterNames(0)[filterIndex]
        ) ?: return Single.error(Exception("FeedRequestData is null"))

        // Only revenue types and the two category lists are passed, with false first, so article,
        // target and campaign type settings do not enter the reward request.
        return viewModel.remoteRetrieveTotalRewardUseCase.getReward(
            false,
            requestData.revenueTypes,
            requestData.categories,
            requestData.cpsCategories
        )
    }
}
