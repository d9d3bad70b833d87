/*
 * Sums the available reward of cached native ads and keeps the latest total in one
 * BehaviorSubject. invoke blocks on a cache load and returns the fresh sum. notifyDataChanged
 * refreshes the sum asynchronously, and clear sets it to 0. Both loads send the same V3_ADS,
 * ZENVITEC_AD-only request to a repository fetched anew on every call.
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

class LocalComputeTotalRewardUseCase(
    private val repositoryLoader: FeedItemRepositoryLoader
) {
    /**
     * Created without an initial value, so value stays null until the first onNext, and readers
     * fall back to 0.
     */
    private val rewardSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    private fun sumAvailableReward(feedItems: List<FeedListItem>): Int {
        // Items that are not NativeAdHolder, or that have a null nativeAd, add 0; for example,
        // rewards 10 and 5 plus one non-ad item sum to 15.
        return feedItems.sumOf { item ->
            (item as? FeedListItem.NativeAdHolder)?.nativeAd?.availableReward ?: 0
        }
    }

    // Recomputes the total reward from the cached feed and returns the latest known value (0 if none).
    operator fun invoke(): Int {
        return try {
            // blockingGet holds the calling thread until the cache load emits or fails.
            val feedItems = repositoryLoader.loadRepository().loadCache(
                FeedLoadRequest(
                    false,
                    null,
                    null,
                    null,
                    false,
                    RequestTarget.V3_ADS,
                    arrayOf(AdnetworkCampaignType.ZENVITEC_AD),
                    null
                )
            ).blockingGet()

            rewardSubject.onNext(sumAvailableReward(feedItems))
            // Reads back the value just pushed, so the fresh sum is what gets returned.
            rewardSubject.value ?: 0
        } catch (error: Throwable) {
            BuzzLog.d(
                "LocalComputeTotalRewardUseCase",
                "Failed to calculate total reward"
            )
            // When the load fails, the previous total is kept and returned, or 0 if no total was
            // ever stored.
            rewardSubject.value ?: 0
        }
    }

    // Resets the stored total reward to 0.
    fun clear() {
        rewardSubject.onNext(0)
    }

    @SuppressLint("CheckResult")
    fun notifyDataChanged() {
        // The subscription result is dropped, which is why the CheckResult lint warning is
        // suppressed; a failure only logs and leaves the stored total unchanged.
        repositoryLoader.loadRepository()
            .loadCache(
                FeedLoadRequest(
                    false,
                    null,
                    null,
                    null,
                    false,
                    RequestTarget.V3_ADS,
                    arrayOf(AdnetworkCampaignType.ZENVITEC_AD),
                    null
                )
            )
            .subscribe(
                { feedItems ->
                    rewardSubject.onNext(sumAvailableReward(feedItems))
                },
                {
                    BuzzLog.d(
                        "LocalComputeTotalRewardUseCase",
                        "Failed to calculate total reward"
                    )
                }
            )
    }

    interface FeedItemRepositoryLoader {
        fun loadRepository(): FeedItemRepository
    }

    companion object
}
