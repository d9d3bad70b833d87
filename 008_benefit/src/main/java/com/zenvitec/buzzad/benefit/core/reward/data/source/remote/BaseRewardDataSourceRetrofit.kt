/*
 * Sends reward requests to BaseRewardServiceApi by turning each request model into a flat map of
 * string parameters. Each method builds a fresh ParamsBuilder, copies the request fields into it
 * in a fixed order, and passes the built map to the matching API call. Creating a reward adds the
 * transaction id, which issuing does not send. The returned streams do their work on the RxJava io
 * scheduler and deliver results on the Android main thread, so subscribers can touch UI state
 * directly.
 */
package com.zenvitec.buzzad.benefit.core.reward.data.source.remote

import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi
import com.zenvitec.buzzad.benefit.core.reward.data.source.BaseRewardDataSource
import com.zenvitec.buzzad.benefit.core.reward.domain.model.CreateBaseRewardRequest
import com.zenvitec.buzzad.benefit.core.reward.domain.model.IssueBaseRewardRequest
import com.zenvitec.buzzad.benefit.core.reward.domain.model.IssueBaseRewardResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import javax.inject.Inject

internal class BaseRewardDataSourceRetrofit @Inject constructor(private val serviceApi: BaseRewardServiceApi)
    : BaseRewardDataSource {

    override fun issueFeedBaseReward(issueBaseRewardRequest: IssueBaseRewardRequest): Single<IssueBaseRewardResponse> {
        return serviceApi
            .issueFeedReward(ParamsBuilder().withAppId(issueBaseRewardRequest.appId)
                .withPublisherUserId(issueBaseRewardRequest.publisherUserId)
                .withIfa(issueBaseRewardRequest.adId)
                .withDeviceId(issueBaseRewardRequest.deviceId)
                .withUnitId(issueBaseRewardRequest.unitId)
                .build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun createBaseReward(createBaseRewardRequest: CreateBaseRewardRequest): Completable {
        return serviceApi
            .createReward(ParamsBuilder().withAppId(createBaseRewardRequest.appId)
                .withPublisherUserId(createBaseRewardRequest.publisherUserId)
                .withIfa(createBaseRewardRequest.adId)
                .withDeviceId(createBaseRewardRequest.deviceId)
                .withUnitId(createBaseRewardRequest.unitId)
                .withTransactionId(createBaseRewardRequest.transactionId)
                .build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private class ParamsBuilder {
        /**
         * LinkedHashMap keeps insertion order, so parameters come out in the order the with calls
         * were made; calling the same with method twice overwrites the earlier value.
         */
        private val params = LinkedHashMap<String, String>()

        fun withAppId(appId: String): ParamsBuilder {
            params[Key.APP_ID.serializedName] = appId
            return this
        }

        fun withPublisherUserId(publisherUserId: String): ParamsBuilder {
            params[Key.PUBLISHER_USER_ID.serializedName] = publisherUserId
            return this
        }

        fun withIfa(adId: String): ParamsBuilder {
            params[Key.IFA.serializedName] = adId
            return this
        }

        /**
         * The Int device id is stored as its decimal string under the key account_id, so 42 is
         * sent as "42".
         */
        fun withDeviceId(deviceId: Int): ParamsBuilder {
            params[Key.DEVICE_ID.serializedName] = deviceId.toString()
            return this
        }

        fun withUnitId(unitId: String): ParamsBuilder {
            params[Key.UNIT_ID.serializedName] = unitId
            return this
        }

        fun withTransactionId(transactionId: String): ParamsBuilder {
            params[Key.TRANSACTION_ID.serializedName] = transactionId
            return this
        }

        /**
         * Returns the builder's own map rather than a copy; each request creates a new builder, so
         * no map is shared between calls.
         */
        fun build(): Map<String, String> {
            return params
        }

        enum class Key constructor(val serializedName: String) {
            APP_ID("app_id"),
            PUBLISHER_USER_ID("publisher_user_id"),
            IFA("ifa"),
            DEVICE_ID("account_id"),
            UNIT_ID("unit_id"),
            TRANSACTION_ID("reward_transaction_id")
        }
    }
}
