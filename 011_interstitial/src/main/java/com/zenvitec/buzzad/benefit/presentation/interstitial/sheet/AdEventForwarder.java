/*
 * Forwards native ad events from one pager item to the external-auth provider manager on the sheet
 * that the adapter holds. It asks that manager for a point-history message tied to the item's
 * view. Only clicks on client-action ads and participations are forwarded; the other events are
 * ignored.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.sheet;

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class AdEventForwarder implements NativeAdEventListener {

    final NativeAdView nativeAdView;
    final InterstitialAdPagerAdapter adapter;

    AdEventForwarder(InterstitialAdPagerAdapter adapter, NativeAdView nativeAdView) {
        this.adapter = adapter;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public void onImpressed(@NotNull NativeAd nativeAd) {
        // no-op
    }

    @Override
    public void onClicked(@NotNull NativeAd nativeAd) {
        // The manager exists only when the feature config supplies a factory, so each forward is
        // null-checked. Clicks forward only when the ad's action type is handled on the client.
        if (nativeAd.getAd().isActionTypeForClient() && adapter.bottomSheet.extauthProviderManager != null) {
            adapter.bottomSheet.extauthProviderManager.requestPointHistoryMessage(nativeAdView, nativeAd.getAd());
        }
    }

    @Override
    public void onRewardRequested(@NotNull NativeAd nativeAd) {
        // no-op
    }

    @Override
    public void onRewarded(@NotNull NativeAd nativeAd, @Nullable RewardResult nativeAdRewardResult) {
        // no-op
    }

    @Override
    public void onParticipated(@NotNull NativeAd nativeAd) {
        // Participation forwards whatever the ad's action type, unlike a click.
        if (adapter.bottomSheet.extauthProviderManager != null) {
            adapter.bottomSheet.extauthProviderManager.requestPointHistoryMessage(nativeAdView, nativeAd.getAd());
        }
    }
}
