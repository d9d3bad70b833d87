/*
 * Connects one NativeAd to a CampaignInteractor. The first impression marks the ad and sends its
 * impression URLs. A participation goes through the pool, so every instance sharing the ad id is
 * marked rewarded, not just this one.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;

public class NativeAdPresenter implements NativeAdContract.Presenter {
    private final NativeAd nativeAd;
    private final CampaignInteractor campaignInteractor;

    public NativeAdPresenter(NativeAd nativeAd, CampaignInteractor campaignInteractor) {
        this.nativeAd = nativeAd;
        this.campaignInteractor = campaignInteractor;
    }

    @Override
    public void onImpressed() {
        // Skips repeat impressions, so impression URLs are sent at most once per underlying Ad.
        if (!nativeAd.isImpressed()) {
            nativeAd.markAsImpressed();
            campaignInteractor.impress(nativeAd.getAd().getImpressionUrls());
        }
    }

    @Override
    public void onParticipated() {
        NativeAdPool.getInstance().setParticipated(nativeAd.getAd().getId());
    }
}
