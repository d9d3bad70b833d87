/*
 * Persists the daily reward cache and the do-not-show-today timestamp as two text files through
 * FileUtils, each under a fixed file name. The reward is written as the JSON produced by
 * CachedDailyReward and read back with fromJsonString. The timestamp is written as its decimal
 * string and parsed back with toLong.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local

import android.content.Context
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.LocalDailyRewardDataSource
import com.zenvitec.buzzad.benefit.core.utils.FileUtils

class LocalDailyRewardDataSourceImpl(
    private val context: Context,
) : LocalDailyRewardDataSource {

    override fun getCachedDailyReward(): CachedDailyReward? {
        val jsonString: String = FileUtils.readCache(context, CACHE_FILENAME)
        return CachedDailyReward.fromJsonString(jsonString)
    }

    /**
     * Every write goes to the same file name, so a later attended reward replaces the earlier
     * entry.
     */
    override fun setCachedDailyReward(cachedDailyReward: CachedDailyReward) =
        FileUtils.writeCache(context, CACHE_FILENAME, cachedDailyReward.toJsonString())

    override fun getDoNotShowTodayCheckedTimestamp(): Long {
        return try {
            // Any exception while reading or parsing gives 0, for example when the text is not a
            // decimal Long.
            FileUtils.readCache(context, DO_NOT_SHOW_TODAY_CHECKED_TIMESTAMP).toLong()
        } catch (exception: Exception) {
            0
        }
    }

    override fun setDoNotShowTodayCheckedTimestamp(checkedTimestamp: Long) {
        FileUtils.writeCache(
            context,
            DO_NOT_SHOW_TODAY_CHECKED_TIMESTAMP,
            checkedTimestamp.toString()
        )
    }

    companion object {
        private const val CACHE_FILENAME = "com.zenvitec.buzzad.benefit.base.internal.dailyreward.cached_daily_reward.json"
        private const val DO_NOT_SHOW_TODAY_CHECKED_TIMESTAMP = "com.zenvitec.buzzad.benefit.base.internal.dailyreward.do_not_show_today_checked_timestamp.txt"
    }
}
