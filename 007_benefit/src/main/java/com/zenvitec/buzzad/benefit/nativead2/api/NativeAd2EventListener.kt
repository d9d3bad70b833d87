/*
 * Callbacks that report a NativeAd2's impression, click, reward request, reward result and
 * participation, each receiving the ad involved.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

interface NativeAd2EventListener {
    fun onImpressed(nativeAd2: NativeAd2)
    fun onClicked(nativeAd2: NativeAd2)
    fun onRewardRequested(nativeAd2: NativeAd2)
    fun onRewarded(nativeAd2: NativeAd2, rewardResult: RewardResult)
    fun onParticipated(nativeAd2: NativeAd2)
}
