/*
 * Sends reward, reward event, conversion check and status check calls to the campaign event
 * service. Each call returns a Single that subscribes on the IO scheduler and delivers results on
 * the Android main thread. Only requestReward builds a parameter map, filling the injected
 * PostRewardParamBuilder with the app id, request fields and an hour-aligned slot. The other three
 * pass the caller's URL straight to the service.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import com.zenvitec.buzzad.benefit.core.ad.PostRewardParamBuilder
import com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.ConversionCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import com.zenvitec.dagger.base.qualifier.AppId
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response

class RewardDataSourceRetrofit @Inject constructor(
    private val serviceApi: CampaignEventServiceApi,
    private val paramBuilder: PostRewardParamBuilder,
    @AppId private val appId: String
) : RewardDataSource {
    override fun requestReward(request: RewardRequest): Single<Response<Void>> {
        // the slot is the current client epoch time rounded down to the hour
        val currentEpochTime = (System.currentTimeMillis() / 1000).toInt()
        // Integer division drops the seconds past the hour. For example, an epoch time of 7300
        // gives 7300 / 3600 = 2, and 2 * 3600 = 7200.
        val currentEpochTimeAtHour = (currentEpochTime / SLOT_SIZE) * SLOT_SIZE

        // A null baseReward is sent as "0". The same userId fills both the unit device token key
        // and the client unit device token key.
        val params = paramBuilder
            .add(PostRewardParamBuilder.Key.AppId, appId)
            .add(PostRewardParamBuilder.Key.UnitId, request.unitId)
            .add(PostRewardParamBuilder.Key.RewardType, REWARD_TYPE)
            .add(PostRewardParamBuilder.Key.Reward, request.reward.toString())
            .add(PostRewardParamBuilder.Key.BaseReward, request.baseReward?.toString() ?: "0")
            .add(PostRewardParamBuilder.Key.UnitDeviceToken, request.userId)
            .add(PostRewardParamBuilder.Key.ClientUnitDeviceToken, request.userId)
            .add(PostRewardParamBuilder.Key.DeviceId, request.deviceId.toString())
            .add(PostRewardParamBuilder.Key.Slot, currentEpochTimeAtHour.toString())
            .clickUrl(request.clickUrl)
            .compact()
            .build()

        return serviceApi.requestReward(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestRewardEvent(eventUrl: String): Single<Response<Void>> {
        return serviceApi.requestRewardEvent(eventUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestConversionCheck(conversionCheckUrl: String): Single<ConversionCheckResponse> {
        return serviceApi.requestConversionCheck(conversionCheckUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestStatusCheck(statusCheckUrl: String): Single<RewardStatusCheckResponse> {
        return serviceApi.requestStatusCheck(statusCheckUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        private const val REWARD_TYPE = "imp"
        /**
         * One slot spans 3600 seconds, so every reward requested within the same epoch hour
         * carries the same slot value.
         */
        private const val SLOT_SIZE = 3600
    }
}
