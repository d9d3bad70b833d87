/*
 * Handles bind and click events for a native ad's media area. While the ad is participating,
 * onBind asks the CampaignInteractor to check conversion. onClicked goes through
 * campaignInteractor.click, whose login callback runs handleClick. handleClick notifies the reward
 * listener, then either fires click beacons for SDK creatives or builds a click URL from the
 * session's user profile and opens it through the interactor. Both paths pass the NativeAdView
 * ancestor of the media view as the target view.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider;
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.common.ConversionTracker;
import com.zenvitec.buzzad.benefit.presentation.login.OnLoggedInListener;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;

public class MediaPresenter implements MediaContract.Presenter {

    private final MediaContract.View view;
    private final NativeAd nativeAd;
    private final CampaignInteractor campaignInteractor;
    private final @Nullable BuzzAdSessionRepository sessionRepository;
    private final String packageName;
    private final RewardEventListener rewardEventListener;
    private final ConversionTracker.OnConversionEventListener conversionEventListener;
    private @Nullable BiSessionProvider biSessionProvider;

    public MediaPresenter(@NonNull MediaContract.View view,
                          @NonNull final NativeAd nativeAd,
                          @NonNull final CampaignInteractor campaignInteractor,
                          @Nullable final BuzzAdSessionRepository sessionRepository,
                          @NonNull final String packageName,
                          @Nullable final RewardEventListener rewardEventListener,
                          @Nullable final ConversionTracker.OnConversionEventListener conversionEventListener,
                          @Nullable BiSessionProvider biSessionProvider) {
        this.view = view;
        this.nativeAd = nativeAd;
        this.campaignInteractor = campaignInteractor;
        this.sessionRepository = sessionRepository;
        this.packageName = packageName;
        this.rewardEventListener = rewardEventListener;
        this.conversionEventListener = conversionEventListener;
        this.biSessionProvider = biSessionProvider;
    }

    /**
     * Walks up the parents and returns the first NativeAdView found. If none is found, it returns
     * the topmost View reached. For example, media → frame → NativeAdView returns the
     * NativeAdView, while media → frame → a non-View parent returns the frame.
     */
    private View findNativeAdView(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof NativeAdView)
                return (View) parent;
            if (parent instanceof View) {
                view = (View) parent;
                parent = view.getParent();
            } else {
                break;
            }
        }
        return view;
    }

    @Override
    public void onClicked(boolean shouldParticipate) {
        // handleClick runs only from the OnLoggedInListener callback, so whether and when it runs
        // depends on campaignInteractor.click.
        campaignInteractor.click(nativeAd, new OnLoggedInListener() {
            @Override
            public void onLoggedIn() {
                handleClick(shouldParticipate);
            }
        });
    }

    @Override
    public void onBind() {
        if (nativeAd.isParticipating()) {
            // Conversion checking starts only for ads that are still participating, and it targets
            // the enclosing NativeAdView rather than the media view itself.
            campaignInteractor.checkConversion(nativeAd, findNativeAdView(view.getMediaView()), conversionEventListener);
        }
    }

    @VisibleForTesting
    void handleClick(boolean shouldParticipate) {
        // The listener is told about every click, even when shouldParticipate is false and nothing
        // else happens.
        if (rewardEventListener != null) {
            rewardEventListener.onClicked();
        }
        if (!shouldParticipate) return;

        // SDK creatives never open a URL; only their click beacons are called.
        if (nativeAd.getAd().getCreative() != null && nativeAd.getAd().getCreative().type == Creative.Type.SDK) {
            campaignInteractor.callClickBeacons(nativeAd.getAd().getClickBeacons());
        } else {
            final String clickUrl = buildClickUrl(nativeAd.getAd());
            campaignInteractor.open(clickUrl, nativeAd, findNativeAdView(view.getMediaView()), nativeAd.getAd().getClickBeacons(), rewardEventListener, conversionEventListener);
            // Ads that are already participated are still opened. The listener then receives
            // ALREADY_PARTICIPATED after the open call.
            if (nativeAd.isParticipated() && rewardEventListener != null) {
                rewardEventListener.onFailure(RewardResult.ALREADY_PARTICIPATED);
            }
        }
    }

    /**
     * Returns null when the ad has no creative, and that null is then passed to open as the URL. A
     * missing session repository or user profile gives a null unit device token and device id 0.
     * Otherwise the builder adds the campaign extra, payload, package name, user id, device id and
     * BI session provider before build.
     */
    @VisibleForTesting
    String buildClickUrl(Ad ad) {
        Creative creative = ad.getCreative();
        if (creative == null) {
            return null;
        }
        String baseClickUrl = creative.getClickUrl();
        UserProfile userProfile = sessionRepository == null ? null : sessionRepository.getUserProfile();
        String unitDeviceToken = userProfile == null ? null : userProfile.getUserId();
        int deviceId = userProfile == null ? 0 : userProfile.getUserDeviceId();

        ClickUrlBuilder clickUrlBuilder = new ClickUrlBuilder(baseClickUrl)
                .campaignExtra(ad.getExtraByJsonString())
                .campaignPayload(ad.getPayload())
                .packageName(packageName)
                .unitDeviceToken(unitDeviceToken)
                .deviceId(deviceId);
        clickUrlBuilder
                .biSessionProvider(biSessionProvider);
        return clickUrlBuilder.build();
    }
}
