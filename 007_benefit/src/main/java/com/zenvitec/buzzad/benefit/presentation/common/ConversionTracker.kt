/*
 * Runs a single conversion or reward-status check for a native ad the first time its view is
 * reported visible, and reports the outcome to an optional listener. The init block registers a
 * visibility callback, which calls checkConversion and then destroys the visibility tracker.
 * checkConversion chooses the request based on whether the ad is already participated. Both
 * requests go through the core's CampaignEventDispatcher, and buildEventRequestListener maps each
 * result onto a ConversionEvent.
 */
package com.zenvitec.buzzad.benefit.presentation.common

import android.view.View
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher
import com.zenvitec.buzzad.benefit.core.ad.EventRequestListener
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.models.Event
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/**
 * Checks the conversion of a native ad once its view becomes visible.
 */
class ConversionTracker(
    view: View,
    private val nativeAd: NativeAd,
    val listener: OnConversionEventListener?
) {
    interface OnConversionEventListener {
        fun onConversionEvent(event: ConversionEvent)
    }

    enum class ConversionEvent {
        Success,
        Failure,
        NetworkError,
    }

    private val visibilityTracker = VisibilityTracker(view)
    private val campaignEventDispatcher: CampaignEventDispatcher =
        BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher

    init {
        visibilityTracker.addOnVisibilityChangeListener { visible ->
            if (visible) {
                checkConversion(listener)
                // The tracker is destroyed after the check has started, so at most one check runs
                // per instance.
                visibilityTracker.destroy()
            }
        }
    }

    private fun checkConversion(listener: OnConversionEventListener?) {
        if (nativeAd.ad.isEventTypeParticipated()) {
            // Already participated: check the reward status and mark the reward as rewarded on success
            val reward = nativeAd.ad.getEventReward(Event.Type.PARTICIPATED)

            // If the ad has no PARTICIPATED reward, no request is sent and the listener is never
            // called.
            reward?.let {
                val statusCheckUrl: String = it.statusCheckUrl
                campaignEventDispatcher.requestRewardStatusCheck(
                    statusCheckUrl,
                    buildEventRequestListener(listener) { it.markAsRewarded() }
                )
            }
        } else {
            // Otherwise ask whether the conversion has happened
            val conversionCheckUrl: String = nativeAd.ad.conversionCheckUrl
            campaignEventDispatcher.requestConversionCheck(conversionCheckUrl, buildEventRequestListener(listener))
        }
    }

    private fun buildEventRequestListener(
        listener: OnConversionEventListener?,
        onSuccessAction: (() -> Unit)? = null
    ) = object : EventRequestListener {
        override fun onSuccess() {
            onSuccessAction?.invoke()
            listener?.onConversionEvent(ConversionEvent.Success)
        }

        override fun onFailure(rewardError: RewardError) {
            // Only NETWORK_TIMEOUT becomes NetworkError; every other error type is reported as
            // Failure.
            if (rewardError.errorType == RewardError.ErrorType.NETWORK_TIMEOUT) {
                listener?.onConversionEvent(ConversionEvent.NetworkError)
            } else {
                listener?.onConversionEvent(ConversionEvent.Failure)
            }
        }
    }
}
