/*
 * Network-backed data source that reads the auth token, app id and user id from the
 * BuzzAdBenefitBase singleton. It sends them with the constructor's unitId through DailyRewardApi
 * and maps each response to DailyReward. Requests run on the io scheduler, and results are
 * delivered on the Android main thread.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.RemoteDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class RemoteDailyRewardDataSourceRetrofit(
    private val unitId: String,
    private val dailyRewardApi: DailyRewardApi,
) : RemoteDailyRewardDataSource {

    override fun fetchDailyReward(): Single<DailyReward> {
        // These values are read when the method is called, not when the Single is subscribed. A
        // token changed in between is not used.
        val authToken = BuzzAdBenefitBase.getInstance().core.authManager.authToken
        val appId = BuzzAdBenefitBase.getInstance().config.appId
        val userId = BuzzAdBenefitBase.getInstance().core.userProfile.userId

        // The header value prefixes the token, so a token abc is sent as Bearer abc.
        return dailyRewardApi.fetchDailyReward("Bearer $authToken", unitId, userId, appId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.toDailyReward()
            }
    }

    /**
     * Only the token and unitId go with this request. No user id or app key is sent, and the call
     * targets rewardPath as given.
     */
    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> {
        val authToken = BuzzAdBenefitBase.getInstance().core.authManager.authToken
        return dailyRewardApi.requestRewardAttendance("Bearer $authToken", unitId, rewardPath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.toDailyReward()
            }
    }
}
