/*
 * Supplies the feed's total reward as a Single. It returns a cached value at once when one above
 * zero is held; otherwise it asks AdsLoader for the remote total with a TARGET_FILL-sized request
 * built from feedConfig and the caller's filters. getReward never stores its own result, so
 * callers must save it with cacheReward and clear it with reset.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.usecase

import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedAdTypeUseCase
import io.reactivex.Single
import javax.inject.Inject

class RemoteRetrieveTotalRewardUseCase @Inject constructor(
    val feedConfig: FeedConfig
) {
    companion object {
        const val TARGET_FILL = 200
    }

    /**
     * Zero means no cached value, so a genuinely cached zero still leads to a remote load on every
     * call.
     */
    var totalReward = 0

    fun getReward(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?
    ): Single<Int> {
        return if (totalReward > 0) {
            Single.just(totalReward)
        } else {
            val adRequestConfig = AdRequestConfig.Builder()
                .count(TARGET_FILL)
                .supportedTypes(FeedAdTypeUseCase().getFeedAdTypes(feedConfig))
                .refresh(refresh)
                .revenueTypes(revenueTypes)
                .categories(categories)
                .cpsCategories(cpsCategories)
                .build()

            AdsLoader(feedConfig.unitId).loadTotalReward(adRequestConfig)
        }
    }

    fun cacheReward(totalReward: Int) {
        this.totalReward = totalReward
    }

    fun reset() {
        totalReward = 0
    }
}
