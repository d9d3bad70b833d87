/*
 * Data source that calls DailyRewardApi with an empty token, unit id and user id. It supplies only
 * the constructor's appKey or the given path and maps each response to DailyReward.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.RemoteDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import io.reactivex.Single

internal class RemoteDailyRewardDataSourceStub(
    private val dailyRewardApi: DailyRewardApi,
    private val appKey: String
) : RemoteDailyRewardDataSource {

    override fun fetchDailyReward(): Single<DailyReward> {
        val authToken = ""
        val appId = appKey
        val userId = ""

        // No Bearer prefix and no schedulers are applied here. The request therefore runs on
        // whichever thread subscribes, and results are delivered on that thread.
        return dailyRewardApi.fetchDailyReward(authToken, "", userId, appId).map {
            it.toDailyReward()
        }
    }

    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> {
        val authToken = ""

        return dailyRewardApi.requestRewardAttendance(authToken, "", rewardPath).map {
            it.toDailyReward()
        }
    }

}
