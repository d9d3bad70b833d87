/*
 * Turns repository reward calls into app-level reward results for a feed. fetchFeedBaseReward asks
 * the repository to issue feed rewards and picks one usable BaseReward from the response;
 * requestBaseReward then sends that reward's transaction id back to create the reward. Both wrap
 * the repository call in a create block, so nothing is requested until the returned stream is
 * subscribed, and every failure reaches the caller as RewardError. The injected app id goes into
 * every request, while callers supply the user, ad, device and unit ids.
 */
package com.zenvitec.buzzad.benefit.core.reward.domain

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.models.Event
import com.zenvitec.buzzad.benefit.core.reward.domain.model.BaseRewardData
import com.zenvitec.buzzad.benefit.core.reward.domain.model.CreateBaseRewardRequest
import com.zenvitec.buzzad.benefit.core.reward.domain.model.IssueBaseRewardRequest
import com.zenvitec.buzzad.benefit.core.reward.domain.model.IssueBaseRewardResponse
import com.zenvitec.buzzad.benefit.core.reward.domain.repository.BaseRewardRepository
import com.zenvitec.dagger.base.qualifier.AppId
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BaseRewardUseCase @Inject constructor(
        @AppId private val appId: String,
        private val baseRewardRepository: BaseRewardRepository
) {
    /**
     * Holds the inner repository subscriptions made by fetchFeedBaseReward.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun fetchFeedBaseReward(
            publisherUserId: String,
            adId: String,
            deviceId: Int,
            unitId: String): Single<BaseReward> {
        return Single.create { emitter ->
            baseRewardRepository
                    .issueFeedBaseReward(
                            IssueBaseRewardRequest(
                                    appId,
                                    publisherUserId,
                                    adId,
                                    deviceId,
                                    unitId
                            )).subscribe({ baseRewardResponse: IssueBaseRewardResponse ->
                                if (emitter.isDisposed) {
                                    // If the caller has already disposed the Single, the response
                                    // is dropped without being mapped or emitted.
                                    return@subscribe
                                }

                                // An empty reward list counts as a failure, not as a missing
                                // value.
                                if (baseRewardResponse.rewards.isEmpty()) {
                                    emitter.tryOnError(RewardError())
                                } else {
                                    // Emit the first opened feed reward that carries a transaction id
                                    for (reward in baseRewardResponse.rewards) {
                                        // For rewards [ARTICLE/OPENED/"t1", FEED/OPENED/"",
                                        // FEED/OPENED/"t3"], the first fails on its type and the
                                        // second on its empty id, so the third is mapped and
                                        // emitted.
                                        if (reward.transactionId != null
                                                && (reward.transactionId!!.isNotEmpty())
                                                && (reward.resource.type == BaseRewardData.Resource.Type.FEED)
                                                && (reward.eventType == Event.Type.OPENED)) {
                                            emitter.onSuccess(
                                                    BaseRewardMapper.mapBaseRewardDataToBaseReward(
                                                    reward))
                                            return@subscribe
                                        }
                                    }
                                    // Reached only when no reward passed the check; tryOnError
                                    // does not raise the error globally if the emitter is already
                                    // disposed.
                                    emitter.tryOnError(RewardError())
                                }
                            }, { e ->
                        emitter.tryOnError(RewardError(e))
                    }).apply {
                        disposables.add(this)
                    }
        }
    }

    fun requestBaseReward(
            publisherUserId: String,
            adId: String,
            deviceId: Int,
            unitId: String,
            baseReward: BaseReward
    ): Completable {
        // A reward without a transaction id fails at once with RewardError, and no create call is
        // made.
        return Completable.create { emitter ->
            baseReward.transactionId?.let { transactionId ->
                baseRewardRepository
                        .createBaseReward(
                                CreateBaseRewardRequest(
                                        appId,
                                        publisherUserId,
                                        adId,
                                        deviceId,
                                        unitId,
                                        transactionId
                                )
                        ).subscribe({
                            emitter.onComplete()
                        }, {
                            // The repository's error is replaced here by a RewardError with no
                            // cause, while fetchFeedBaseReward passes the cause along.
                            emitter.tryOnError(RewardError())
                        })
            } ?: emitter.tryOnError(RewardError())
        }
    }
}
