/*
 * Sends ad campaign events to injected use cases and reports each outcome to an
 * EventRequestListener. Impression and click beacons are fire-and-forget, while reward,
 * reward-event, conversion-check and reward-status requests subscribe to the use case's result
 * stream. Every such subscription goes into one CompositeDisposable, so onDestroy cancels all
 * pending requests and their listeners are not called afterwards. Each failure path builds its
 * RewardError through RewardErrorFactory, from a status code when a response arrived or from a
 * throwable otherwise.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardCheckStatusUseCase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardUseCase
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CampaignEventDispatcher @Inject constructor(
    requestEventUrlUseCase: RequestEventUrlUseCase,
    requestRewardUseCase: RequestRewardUseCase,
    requestRewardEventUseCase: RequestRewardEventUseCase,
    requestConversionCheckUseCase: RequestConversionCheckUseCase,
    requestRewardStatusCheckUseCase: RequestRewardCheckStatusUseCase,
    private val rewardErrorFactory: RewardErrorFactory
) {
    private val eventUrlUseCase: RequestEventUrlUseCase = requestEventUrlUseCase
    private val rewardUseCase: RequestRewardUseCase = requestRewardUseCase
    private val rewardEventUseCase: RequestRewardEventUseCase = requestRewardEventUseCase
    private val conversionCheckUseCase: RequestConversionCheckUseCase = requestConversionCheckUseCase
    private val rewardStatusCheckUseCase: RequestRewardCheckStatusUseCase =
        requestRewardStatusCheckUseCase

    /**
     * Owns every subscription started below. In RxJava, a disposable added after dispose() is
     * disposed at once, so requests made after onDestroy are cancelled immediately and the
     * dispatcher cannot be reused.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun onDestroy() {
        compositeDisposable.dispose()
    }

    fun requestImpression(url: String) {
        // No result is observed and nothing is added to compositeDisposable, so this call gives no
        // feedback and onDestroy does not track it.
        eventUrlUseCase.execute(url)
    }

    fun requestClickBeacon(url: String) {
        // Uses the same use case as impressions; the URL alone decides which beacon is sent.
        eventUrlUseCase.execute(url)
    }


    fun requestReward(rewardRequest: RewardRequest, listener: EventRequestListener) {
        compositeDisposable.add(
            rewardUseCase.execute(rewardRequest)
                .subscribe(
                    { response ->
                        if (response.code() == 200) {
                            listener.onSuccess()
                        } else {
                            // Only exactly 200 counts as success here, so a 201 or 204 reaches
                            // onFailure with that code, whereas requestRewardEvent relies on
                            // response.isSuccessful.
                            listener.onFailure(rewardErrorFactory.createWithStatusCode(response.code()))
                        }
                    },
                    {
                        // Stream errors, such as a failed connection, become a throwable-based
                        // error rather than a status-code one.
                        listener.onFailure(rewardErrorFactory.createWithThrowable(it))
                    }
                )
        )
    }

    fun requestRewardEvent(
        eventUrl: String,
        listener: EventRequestListener
    ) {
        compositeDisposable.add(
            rewardEventUseCase.execute(eventUrl)
                .subscribe(
                    { response ->
                        if (response.isSuccessful) {
                            listener.onSuccess()
                        } else {
                            // A response arrived but was unsuccessful, so its HTTP code is passed
                            // on for the error.
                            listener.onFailure(rewardErrorFactory.createWithStatusCode(response.code()))
                        }
                    },
                    {
                        listener.onFailure(rewardErrorFactory.createWithThrowable(it))
                    }
                )
        )
    }

    fun requestConversionCheck(
        conversionCheckUrl: String,
        listener: EventRequestListener
    ) {
        compositeDisposable.add(
            conversionCheckUseCase.execute(conversionCheckUrl)
                .subscribe({
                    if (it.result) {
                        listener.onSuccess()
                    } else {
                        // A false result has no cause of its own, so a bare RuntimeException is
                        // wrapped and the listener gets neither a status code nor a message.
                        listener.onFailure(rewardErrorFactory.createWithThrowable(RuntimeException()))
                    }
                }, {
                    listener.onFailure(rewardErrorFactory.createWithThrowable(it))
                })
        )
    }

    fun requestRewardStatusCheck(
        rewardStatusCheckUrl: String,
        listener: EventRequestListener
    ) {
        compositeDisposable.add(
            rewardStatusCheckUseCase.execute(rewardStatusCheckUrl)
                .subscribe({
                    // Any status other than SUCCESS, including ones that may only be pending, is
                    // treated as failure.
                    if (it.result == RewardStatusCheckResponse.RewardStatus.SUCCESS) {
                        listener.onSuccess()
                    } else {
                        listener.onFailure(rewardErrorFactory.createWithThrowable(RuntimeException()))
                    }
                }, {
                    // Errors from the status-check stream are reported the same way as in the
                    // other requests.
                    listener.onFailure(rewardErrorFactory.createWithThrowable(it))
                })
        )
    }
}
