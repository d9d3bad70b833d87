/*
 * Fetches the feed base reward amount for the current user profile and hands it to a listener,
 * reporting 0 when the user id or ad id is missing or when the fetch fails. Each fetch
 * subscription goes into one shared CompositeDisposable, so calling clear() cancels any fetches
 * still pending.
 */
package com.zenvitec.buzzad.benefit

import android.annotation.SuppressLint
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.lib.BuzzLog
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BaseRewardManager @Inject internal constructor(
    private val baseRewardUseCase: BaseRewardUseCase,
    private val benefitCore: BuzzAdBenefitCore
) {
    /**
     * Holds every fetch subscription so clear() can cancel them; clear() keeps the container
     * usable, so later fetches can still be added.
     */
    private val disposables = CompositeDisposable()

    interface BaseRewardListener {
        fun onBaseRewardLoaded(reward: Int)
    }

    @SuppressLint("CheckResult")
    fun getAvailableFeedBaseReward(feedUnitId: String, listener: BaseRewardListener) {
        // Reading the profile values into locals lets the null check smart-cast them; deviceId is
        // passed on as is, even when null.
        with(benefitCore.userProfile) {
            val userId = userId
            val adId = adId
            val deviceId = userDeviceId
            if (userId != null && adId != null) {
                disposables.add(
                    baseRewardUseCase.fetchFeedBaseReward(
                        userId,
                        adId,
                        deviceId,
                        feedUnitId
                    ).subscribe(
                        {
                            listener.onBaseRewardLoaded(it.amount)
                        },
                        {
                            // A failed fetch is logged and reported as a reward of 0, so the
                            // listener is called on both success and failure.
                            BuzzLog.e(TAG, "", it)
                            listener.onBaseRewardLoaded(0)
                        }
                    )
                )
            } else {
                // Without a user id and ad id no reward can be fetched
                listener.onBaseRewardLoaded(0)
            }
        }
    }

    /**
     * Cancels pending fetches so their listeners are not called afterwards.
     */
    fun clear() {
        disposables.clear()
    }

    companion object {
        private const val TAG = "BaseRewardManager"
    }
}
