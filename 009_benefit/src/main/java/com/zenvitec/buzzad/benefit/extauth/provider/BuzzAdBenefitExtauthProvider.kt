/*
 * Gives Java callers static entry points that build a provider manager through the factory and
 * hook a native ad view up to it. The hook asks the manager for a point-history message anchored
 * on a root view when an action-type ad is clicked or any ad is participated in. The short
 * overload anchors the message on the ad view itself, and all other ad events are ignored.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context
import android.view.View

import androidx.lifecycle.Lifecycle

import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

object BuzzAdBenefitExtauthProvider {
    @JvmStatic
    fun createExtauthProviderManager(context: Context, lifecycle: Lifecycle): ExtauthProviderManager {
        // A fresh factory and manager are made on each call, so every caller gets its own injected
        // manager bound to the lifecycle it passes.
        val factory = ExternalAuthProviderManagerFactory()
        return factory.getProviderManager(context, lifecycle)
    }

    @JvmStatic
    fun addExtauthNativeAdOnEventListener(extauthProviderManager: ExtauthProviderManager, nativeAdView: NativeAdView) {
        // The ad view is passed as both anchor and event source, so the message appears over the
        // ad itself.
        addExtauthNativeAdOnEventListener(extauthProviderManager, nativeAdView, nativeAdView)
    }

    @JvmStatic
    fun addExtauthNativeAdOnEventListener(extauthProviderManager: ExtauthProviderManager, rootView: View, nativeAdView: NativeAdView) {
        nativeAdView.addOnNativeAdEventListener(object : NativeAdView.OnNativeAdEventListener {
            override fun onImpressed(view: NativeAdView, nativeAd: NativeAd) {
            }

            override fun onClicked(view: NativeAdView, nativeAd: NativeAd) {
                // Clicks on ads that are not action-type do nothing here. An action-type ad can
                // still request the message a second time if onParticipated also fires for it.
                if (nativeAd.ad.isActionType) {
                    extauthProviderManager.requestPointHistoryMessage(rootView, nativeAd.ad)
                }
            }

            override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {
            }

            override fun onRewarded(view: NativeAdView, nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
            }

            override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
                extauthProviderManager.requestPointHistoryMessage(rootView, nativeAd.ad)
            }
        })
    }
}
