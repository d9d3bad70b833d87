/*
 * Declares the daily reward operations the use cases call: Rx Singles for reading, fetching and
 * attendance, plus a synchronous cache check and a stored do-not-show-today timestamp.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import io.reactivex.Single

interface DailyRewardRepository {
    fun fetchDailyReward(): Single<DailyReward>
    fun getDailyReward(): Single<DailyReward>
    fun hasDailyRewardCache(): Boolean
    fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward>
    fun getDoNotShowTodayCheckedTimestamp(): Long
    fun setDoNotShowTodayCheckedTimestamp(checkedTimestamp: Long)
}
