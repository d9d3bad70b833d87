/*
 * Sums the availableReward of cached native ad items and publishes the total through a
 * BehaviorSubject. invoke reads the cache synchronously and returns the latest total, while
 * notifyDataChanged recomputes it asynchronously. Both use the same non-refresh request for
 * ZENVITEC_AD campaigns on V3_ADS. The repository is obtained anew from FeedItemRepositoryLoader
 * on every call.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import android.annotation.SuppressLint
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository
import com.zenvitec.lib.BuzzLog
import io.reactivex.subjects.BehaviorSubject

class TotalRewardUseCase(private val feedItemRepositoryLoader: FeedItemRepositoryLoader) {
    /**
     * Keeps the last total for subscribers and for invoke's return value; it holds no value until
     * a sum is first published.
     */
    val totalReward = BehaviorSubject.create<Int>()

    private fun sumRewards(list: List<FeedListItem>): Int {
        // Items that are not NativeAdHolder count as 0; for example, ads worth 10 and 5 plus one
        // other item total 15.
        return list.sumOf { feedListItem ->
            when (feedListItem) {
                is FeedListItem.NativeAdHolder -> feedListItem.nativeAd.availableReward
                else -> 0
            }
        }
    }

    fun invoke(): Int {
        try {
            feedItemRepositoryLoader.loadRepository()
                .loadCache(FeedLoadRequest(false, null, null, null, false, RequestTarget.V3_ADS, arrayOf(AdnetworkCampaignType.ZENVITEC_AD), null))
                .blockingGet()
                .also { totalReward.onNext(sumRewards(it)) }
        } catch (th: Throwable) {
            BuzzLog.d(TAG, "Failed to calculate total reward")
        } finally {
            // Returning from finally means a failed load yields the previously published total, or
            // 0 if none exists.
            return totalReward.value ?: 0
        }
    }

    @SuppressLint("CheckResult")
    fun notifyDataChanged() {
        feedItemRepositoryLoader.loadRepository()
            .loadCache(FeedLoadRequest(false, null, null, null, false, RequestTarget.V3_ADS, arrayOf(AdnetworkCampaignType.ZENVITEC_AD), null))
            .subscribe({ totalReward.onNext(sumRewards(it)) }, { })
    }

    interface FeedItemRepositoryLoader {
        fun loadRepository(): FeedItemRepository
    }

    companion object {
        private const val TAG = "TotalRewardUseCase"
    }
}
