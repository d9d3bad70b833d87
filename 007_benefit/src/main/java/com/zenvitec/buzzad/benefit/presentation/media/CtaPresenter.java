/*
 * Picks one of four CTA render states for a NativeAd and pushes it to the CtaView given at
 * construction. bind only delegates to updateCtaStatus, so calling bind again re-renders from the
 * ad's current flags and rewards.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.theme.CtaView;
import com.zenvitec.lib.BuzzLog;

/**
 * CTA에 포함될 데이터를 불러오고 처리합니다.
 */
public class CtaPresenter {
    private final CtaView view;

    public CtaPresenter(@NonNull CtaView view) {
        this.view = view;
    }

    public void bind(NativeAd nativeAd) {
        updateCtaStatus(nativeAd);
    }

    @VisibleForTesting
    void updateCtaStatus(@NonNull NativeAd nativeAd) {
        // An ad that is still participating takes precedence over every reward value, so the
        // participating state wins even when a reward is available.
        if (nativeAd.isParticipating()) {
            view.renderViewParticipatingState(nativeAd.getCallToAction());
        } else {
            final int availableReward = nativeAd.getAvailableReward();
            final int reward = nativeAd.getAd().getReward();

            // The participated state needs both a positive ad reward and the participated flag.
            // For example, reward 0 with isParticipated true falls through to the availableReward
            // check instead.
            if (reward > 0 && nativeAd.isParticipated()) {
                view.renderViewParticipatedState(nativeAd.getCallToAction());
            } else if (availableReward > 0) {
                view.renderViewRewardAvailableState(nativeAd.getCallToAction(), availableReward);
            } else {
                BuzzLog.v("CtaPresenter", "updateCtaStatus: reward is not available. totalReward: " + reward + ", reward: " + availableReward);
                view.renderViewRewardNotAvailableState(nativeAd.getCallToAction());
            }
        }
    }
}
