/*
 * Serves daily reward data from a remote source backed by a same-day local cache. Both network
 * calls pass each emitted reward through a flatMap that caches it only when its entry point
 * reports attendance, then re-emits it unchanged. Reads use a cache dated today and otherwise fall
 * back to the remote fetch.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local.CachedDailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import io.reactivex.Single

class DailyRewardRepositoryImpl(
    private val localDataSource: LocalDailyRewardDataSource,
    private val remoteDataSource: RemoteDailyRewardDataSource,
) : DailyRewardRepository {

    override fun fetchDailyReward(): Single<DailyReward> = remoteDataSource.fetchDailyReward()
        .flatMap {
            // Only attended rewards are cached. Until attendance, getDailyReward therefore goes to
            // the network on every call.
            if (it.entryPoint.isAttended) {
                localDataSource.setCachedDailyReward(CachedDailyReward(it))
            }
            Single.just(it)
        }

    override fun getDailyReward(): Single<DailyReward> {
        val cache = localDataSource.getCachedDailyReward()
        // A cache counts only if it was written on the current calendar day in the same time zone.
        // Otherwise, including when no cache can be read, this calls fetchDailyReward, which may
        // refresh the cache.
        return if (cache != null && cache.isValid()) {
            Single.just(cache.dailyReward)
        } else {
            fetchDailyReward()
        }
    }

    override fun hasDailyRewardCache(): Boolean {
        val cache = localDataSource.getCachedDailyReward()
        return if (cache != null) {
            cache.isValid()
        } else {
            false
        }
    }

    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> {
        return remoteDataSource.requestDailyRewardAttendance(rewardPath)
            .flatMap {
                if (it.entryPoint.isAttended) {
                    localDataSource.setCachedDailyReward(CachedDailyReward(it))
                }
                Single.just(it)
            }
    }

    override fun getDoNotShowTodayCheckedTimestamp(): Long = localDataSource.getDoNotShowTodayCheckedTimestamp()

    override fun setDoNotShowTodayCheckedTimestamp(checkedTimestamp: Long) =
        localDataSource.setDoNotShowTodayCheckedTimestamp(checkedTimestamp)
}
