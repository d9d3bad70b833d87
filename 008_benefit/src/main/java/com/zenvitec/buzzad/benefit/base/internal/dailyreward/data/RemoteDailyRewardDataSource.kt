/*
 * Declares network calls that fetch the daily reward or request attendance for a reward path, each
 * returning an RxJava Single.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import io.reactivex.Single

interface RemoteDailyRewardDataSource {

    fun fetchDailyReward(): Single<DailyReward>

    fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward>
}
