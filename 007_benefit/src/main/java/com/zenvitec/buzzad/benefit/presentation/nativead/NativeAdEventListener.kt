package com.zenvitec.buzzad.benefit.presentation.nativead

import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

/**
 * This provides Callback method for impression, click and reward events for NativeAd.
 * Register NativeAdEventListener to NativeAd.
 */
interface NativeAdEventListener {
    fun onImpressed(nativeAd: NativeAd)
    fun onClicked(nativeAd: NativeAd)
    fun onRewardRequested(nativeAd: NativeAd)
    /**
     * The reward result may be null, so implementations must handle a missing result.
     */
    fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?)
    fun onParticipated(nativeAd: NativeAd)
}
