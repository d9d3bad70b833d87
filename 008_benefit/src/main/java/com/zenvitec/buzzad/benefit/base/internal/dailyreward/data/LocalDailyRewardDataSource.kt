/*
 * Declares local storage for a nullable cached daily reward and for a long timestamp tied to the
 * do-not-show-today setting.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local.CachedDailyReward

interface LocalDailyRewardDataSource {

    fun getCachedDailyReward(): CachedDailyReward?

    fun setCachedDailyReward(cachedDailyReward: CachedDailyReward)

    fun getDoNotShowTodayCheckedTimestamp(): Long

    fun setDoNotShowTodayCheckedTimestamp(checkedTimestamp: Long)
}
