/*
 * Shows the media for one ad creative inside an inner frame, switching between a reused image view
 * and a video component each time setCreative or setDrawable is called. setCreative chooses the
 * component by the creative's class and sizes image views from the creative's dimensions or from
 * the screen orientation. It then adds the chosen component to the frame and loads the image only
 * when the URL has changed. Clicks go to the video component for video creatives and to the
 * presenter for all others.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.models.CreativeImage;
import com.zenvitec.buzzad.benefit.core.models.CreativeNative;
import com.zenvitec.buzzad.benefit.core.models.CreativeVideo;
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi;
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent;
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher;
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdPool;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener;
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus;
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener;
import com.zenvitec.buzzad.benefit.presentation.video.VideoSdkCoviMediaViewComponent;
import com.zenvitec.buzzad.benefit.presentation.video.VideoUIConfig;
import com.zenvitec.buzzad.benefit.presentation.video.custom.VideoPlayerOverlayView;
import com.zenvitec.buzzad.benefit.presentation.video.data.repository.VideoRewardInfoNativeAdPoolRepository;
import com.zenvitec.buzzad.benefit.presentation.video.domain.usecase.RequestClickAndFetchVideoSdkRewardInfoUseCase;
import com.zenvitec.buzzad.benefit.presentation.video.domain.usecase.RequestRewardPostbackUseCase;
import com.zenvitec.buzzad.benefit.utils.DeviceUtils;
import com.zenvitec.lib.BuzzLog;

/**
 * Holds one inner frame, componentFrame, which contains the media component for the current
 * creative: either a reused image view or a video component. Autoplay, scale and video UI settings
 * reach the video component when they are set and when the component is created.
 */
public class MediaView extends FrameLayout implements MediaContract.View {
    /**
     * The last creative passed to setCreative. getOrCreateVideoSdkView reads this field instead of
     * taking a parameter, so setCreative must assign it before that method runs.
     */
    private Creative creative;
    private Creative.Type creativeType;

    /**
     * Receives clicks for creatives that are not video. While it is null, onClicked ignores every
     * click, video clicks included.
     */
    private MediaContract.Presenter presenter;

    private final FrameLayout componentFrame;
    /**
     * The component now in componentFrame, or the last one removed from it. It points to either
     * mediaImageView or videoMediaViewComponent, and it is null after an unsupported video
     * creative.
     */
    private MediaViewComponent mediaViewComponent;
    private VideoMediaViewComponent videoMediaViewComponent;
    private MediaImageView mediaImageView;

    private VideoUIConfig videoUIConfig;
    private VideoPlayerOverlayView videoPlayerOverlayView = null;
    /**
     * Stored so that a video component created later gets the same scale. The value 1 is passed on
     * unless setScaleValue has changed it.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private boolean autoPlayEnabled = true;
    private NativeCampaign nativeCampaign;
    private CampaignInteractor campaignInteractor;
    private RewardEventListener rewardEventListener;
    /**
     * The URL last given to loadMediaImage. setCreative skips the reload when the new URL equals
     * it, and setDrawable clears it.
     */
    private String lastImageUrl;

    private BuzzCoviAgent coviAgent = new BuzzCoviAgent();

    public MediaView(@NonNull Context context) {
        this(context, null);
    }

    public MediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Built with the same attributes and style as the outer view. Every media component is
        // added to this inner frame, not to MediaView itself.
        this.componentFrame = new FrameLayout(context, attrs, defStyleAttr);
        super.addView(componentFrame);
    }

    private void setUpImageView() {
        mediaViewComponent = getOrCreateImageView();
        // In landscape the image takes the frame's height and wraps its width. The params object
        // from getOrCreateImageView is changed in place and then set again so the new size takes
        // effect.
        if(!DeviceUtils.isScreenOrientationPortrait(getResources())) {
            mediaViewComponent.setAspectRatioType(MediaViewComponent.AspectRatioType.HEIGHT_FIXED);
            ViewGroup.LayoutParams params = mediaImageView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaImageView.setLayoutParams(params);
        }
        addViewToComponentFrame((View) mediaViewComponent);
        mediaViewComponent.setCreativeType(Creative.Type.IMAGE);
        mediaViewComponent.setVisibility(View.VISIBLE);
    }

    private MediaImageView getOrCreateImageView() {
        // Creates the image view once and reuses it for each later image creative, null creative
        // or drawable.
        if (mediaImageView == null) {
            mediaImageView = new MediaImageView(getContext());
            mediaImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return mediaImageView;
    }

    /**
     * Any other video creative, or a Covi creative when the agent is not integrated, logs and
     * clears videoMediaViewComponent. setCreative then uses that field and stops if it
     * is null.
     */
    private void setVideoMediaViewComponent(CreativeVideo creative) {
        // CreativeVideoSdkCovi is the only supported creative type
        if(creative instanceof CreativeVideoSdkCovi && coviAgent.isIntegrated()) {
            videoMediaViewComponent = getOrCreateVideoSdkView();
        } else {
            BuzzLog.e(MediaView.class.getSimpleName(), "Invalid creative type");
            videoMediaViewComponent = null;
        }
    }

    private VideoMediaViewComponent getOrCreateVideoSdkView() {
        // Builds a new component when none exists or the current one is of another kind. Otherwise
        // it gives the existing component the new creative and keeps its wiring and settings.
        if (videoMediaViewComponent == null || !(videoMediaViewComponent instanceof VideoSdkCoviMediaViewComponent)) {
            BuzzAdBenefitCore core = BuzzAdBenefitBase.getInstance().getCore();
            AuthManager authManager = core.getAuthManager();
            VideoEventDispatcher videoEventDispatcher = core.getVideoEventDispatcher();
            NativeAdPool nativeAdPool = NativeAdPool.getInstance();
            Context applicationContext = getContext().getApplicationContext();
            RequestClickAndFetchVideoSdkRewardInfoUseCase requestUseCase =
                    new RequestClickAndFetchVideoSdkRewardInfoUseCase(applicationContext,
                            videoEventDispatcher, authManager,
                            new VideoRewardInfoNativeAdPoolRepository<>(nativeAdPool));
            RequestRewardPostbackUseCase rewardPostbackUseCase = new RequestRewardPostbackUseCase(videoEventDispatcher);
            // The cast holds because setVideoMediaViewComponent checked the same object that
            // setCreative stored in the creative field.
            videoMediaViewComponent = new VideoSdkCoviMediaViewComponent(getContext(), (CreativeVideoSdkCovi) creative,
                    requestUseCase, rewardPostbackUseCase, videoEventForwarder);
            ((View) videoMediaViewComponent).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The stored settings are applied right after creation, so values set before any video
            // creative arrived still reach the component. The UI config is skipped while none has
            // been set.
            videoMediaViewComponent.setAutoPlayEnabled(autoPlayEnabled);
            videoMediaViewComponent.setScaleValue(scaleX, scaleY);
            if (videoUIConfig != null) {
                videoMediaViewComponent.updateVideoUiConfig(videoUIConfig);
            }
        } else {
            BuzzLog.d(MediaView.class.getSimpleName(), "videoView is exist. creative: " + creative.title);
            videoMediaViewComponent.updateCreative((CreativeVideoSdkCovi) creative);
        }
        BuzzLog.d(MediaView.class.getSimpleName(), "getOrCreateVideoSdkView is called. creative: " + creative.title);
        return videoMediaViewComponent;
    }

    private VideoEventListener videoEventListener;

    @Nullable
    private VideoPlayerOverlayView getCustomVideoPlayerOverlayView() {
        // Detaches the overlay from its current parent before returning it, because Android will
        // not add a view that already has a parent. Returns null when no overlay was set.
        if (this.videoPlayerOverlayView != null) {
            if (this.videoPlayerOverlayView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.videoPlayerOverlayView.getParent()).removeView(this.videoPlayerOverlayView);
            }
            return this.videoPlayerOverlayView;
        }
        return null;
    }

    public void addViewToComponentFrame(View view) {
        componentFrame.addView(view);
    }

    public void removeViewFromComponentFrame(View view) {
        componentFrame.removeView(view);
    }

    @Override
    protected boolean onSetAlpha(int alpha) {
        // alpha arrives in the range 0 to 255, and the video component takes 0 to 1, so 128
        // becomes about 0.502.
        if(videoMediaViewComponent != null) {
            videoMediaViewComponent.setAlpha(alpha / 255f);
        }
        // Returning true tells the framework that this view applies alpha itself, which happens
        // only when the image view is the current component. Otherwise the default handling runs.
        if (mediaViewComponent instanceof MediaImageView) {
            ((MediaImageView) mediaViewComponent).setImageAlpha(alpha);
            return true;
        } else {
            return super.onSetAlpha(alpha);
        }
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setPresenter(@Nullable MediaContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setVideoEventListener(VideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }

    /**
     * One fixed listener handed to each video component when it is created. It reads
     * videoEventListener on every event, so setVideoEventListener takes effect before or after the
     * component exists, and events are dropped while it is null.
     */
    private final VideoEventListener videoEventForwarder = new VideoEventListener() {
        @Override
        public void onVideoStarted() {
            if (videoEventListener != null) {
                videoEventListener.onVideoStarted();
            }
        }

        @Override
        public void onResume() {
            if (videoEventListener != null) {
                videoEventListener.onResume();
            }
        }

        @Override
        public void onPause() {
            if (videoEventListener != null) {
                videoEventListener.onPause();
            }
        }

        @Override
        public void onReplay() {
            if (videoEventListener != null) {
                videoEventListener.onReplay();
            }
        }

        @Override
        public void onLanding() {
            if (videoEventListener != null) {
                videoEventListener.onLanding();
            }
        }

        @Override
        public void onError(@NonNull VideoErrorStatus videoErrorStatus, @Nullable String errorMessage) {
            if (videoEventListener != null) {
                videoEventListener.onError(videoErrorStatus, errorMessage);
            }
        }

        @Override
        public void onVideoEnded() {
            if (videoEventListener != null) {
                videoEventListener.onVideoEnded();
            }
        }
    };


    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setCreative(@Nullable Creative creative) {
        // The current component is removed first on every path, so adding the reused image or
        // video view back does not give it a second parent.
        removeViewFromComponentFrame((View) mediaViewComponent);

        if (creative == null) {
            this.creative = null;
            this.creativeType = null;
            // A null creative clears the stored creative and falls back to the image view, set up
            // for the current orientation with creative type IMAGE.
            setUpImageView();
            return;
        } else {
            this.creative = creative;
            this.creativeType = creative.getType();
        }

        String imageUrl = "";
        if (creative instanceof CreativeNative) {
            mediaViewComponent = getOrCreateImageView();
            final CreativeNative creativeNative = (CreativeNative) creative;
            imageUrl = creativeNative.getImageUrl();

            final double aspectRatio;
            // Height over width keeps the creative's proportions: for example, width 600 and
            // height 300 give 0.5. A zero or negative width uses the fixed ratio instead of
            // dividing by it.
            if (creativeNative.getWidth() > 0) {
                aspectRatio = (double) creativeNative.getHeight() / (double) creativeNative.getWidth();
            } else {
                aspectRatio = 0.5225f;
            }
            mediaViewComponent.setAspectRatio(aspectRatio);
            mediaViewComponent.setAspectRatioType(MediaViewComponent.AspectRatioType.WIDTH_FIXED);

        } else if (creative instanceof CreativeVideo) {
            setVideoMediaViewComponent((CreativeVideo) creative);
            // Null if the video creative is not supported. That case is caught by the null check
            // below.
            mediaViewComponent = videoMediaViewComponent;

        } else if (creative instanceof CreativeImage) {
            // Unlike the native branch, no aspect ratio is set here. Only the landscape case
            // changes how the image is sized.
            imageUrl = ((CreativeImage) creative).getImageUrl();
            mediaViewComponent = getOrCreateImageView();
            if(!DeviceUtils.isScreenOrientationPortrait(getResources())) {
                mediaViewComponent.setAspectRatioType(MediaViewComponent.AspectRatioType.HEIGHT_FIXED);
                ViewGroup.LayoutParams params = mediaImageView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaImageView.setLayoutParams(params);
            }

        } else {
            // Any other creative class stops here, after the old component was removed and the
            // fields were updated, which leaves the frame empty.
            return;
        }

        // Only the video branch can reach this point with null, when the creative was not
        // supported.
        if (mediaViewComponent == null) {
            BuzzLog.e(MediaView.class.getSimpleName(), "MediaViewComponent is not created.");
            return;
        } else {
            addViewToComponentFrame((View) mediaViewComponent);
            mediaViewComponent.setCreativeType(creativeType);
        }

        // Setting the same image creative twice loads its image once. The first call always loads
        // because lastImageUrl starts as null.
        if (lastImageUrl == null || !lastImageUrl.equals(imageUrl)) {
            mediaViewComponent.loadMediaImage(imageUrl);
            lastImageUrl = imageUrl;
        }
        mediaViewComponent.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a drawable in the image view without touching the creative. The previous
     * component is hidden and removed from the frame, and the image view is added. A null
     * drawable clears the image and keeps the earlier aspect ratio settings.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setDrawable(@Nullable @DrawableRes Integer drawableRes) {
        creativeType = null;
        // Clearing this makes the next setCreative reload its image, even if the URL matches the
        // image shown before the drawable.
        lastImageUrl = null;

        // Unlike setCreative, the old component is hidden before it is removed.
        if (mediaViewComponent != null) {
            mediaViewComponent.setVisibility(View.GONE);
            removeViewFromComponentFrame((View) mediaViewComponent);
        }

        mediaViewComponent = getOrCreateImageView();
        addViewToComponentFrame((View) mediaViewComponent);
        if (mediaImageView != null) {
            if (drawableRes == null) {
                mediaImageView.setImageDrawable(null);
            } else {
                mediaImageView.setImageResource(drawableRes);
                // The fixed ratio and the width-fixed sizing apply only when a drawable is given.
                mediaImageView.setAspectRatio(0.5225f);
                mediaImageView.setAspectRatioType(MediaViewComponent.AspectRatioType.WIDTH_FIXED);
            }
        }
        mediaViewComponent.setVisibility(View.VISIBLE);
    }

    @Override
    public MediaView getMediaView() {
        return this;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void onClicked(boolean requiredLanding) {
        if (presenter != null) {
            // Video creatives that have a component handle the click themselves. An unsupported
            // video creative falls back to the presenter.
            if (creative instanceof CreativeVideo && videoMediaViewComponent != null) {
                videoMediaViewComponent.onClicked(requiredLanding);
            } else {
                presenter.onClicked(requiredLanding);
            }
        }
    }

    /**
     * Forwarded to a video component that exists at call time, and applied to one created later.
     */
    public void setScaleValue(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        if (videoMediaViewComponent != null) {
            videoMediaViewComponent.setScaleValue(scaleX, scaleY);
        }
    }

    /**
     * Forwarded to a video component that exists at call time, and applied to one created later.
     */
    public void setVideoUIConfig(VideoUIConfig config) {
        this.videoUIConfig = config;
        if (videoMediaViewComponent != null) {
            videoMediaViewComponent.updateVideoUiConfig(config);
        }
    }

    public void setVideoPlayerOverlayView(VideoPlayerOverlayView overlayView) {
        this.videoPlayerOverlayView = overlayView;
    }

    /**
     * Sets whether the video ad plays automatically.
     *
     * @param enabled false to prevent autoplay from video association with MediaView, true to enable autoplay on video.
     */
    public void setAutoPlayEnabled(boolean enabled) {
        // Forwarded to a video component that exists at call time, and applied to one created later.
        this.autoPlayEnabled = enabled;
        if(videoMediaViewComponent != null) {
            videoMediaViewComponent.setAutoPlayEnabled(enabled);
        }
    }

    public void updateNativeCampaign(NativeCampaign nativeCampaign) {
        // Compared by reference, so passing the same campaign again does nothing. The value
        // reaches only the component present at this call.
        if (this.nativeCampaign != nativeCampaign) {
            this.nativeCampaign = nativeCampaign;
            if (mediaViewComponent != null) {
                mediaViewComponent.updateNativeCampaign(nativeCampaign);
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void updateCampaignInteractor(CampaignInteractor campaignInteractor) {
        // Unlike updateNativeCampaign, this always forwards, even when the interactor is the same.
        this.campaignInteractor = campaignInteractor;
        if (mediaViewComponent != null) {
            mediaViewComponent.updateCampaignInteractor(campaignInteractor);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void updateRewardEventListener(RewardEventListener rewardEventListener) {
        this.rewardEventListener = rewardEventListener;
        if (mediaViewComponent != null) {
            mediaViewComponent.updateRewardEventListener(rewardEventListener);
        }
    }
}
