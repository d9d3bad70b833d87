/*
 * An image view that loads a URL through the SDK's image loader and, after the normal measure
 * pass, rewrites one dimension from aspectRatio. Setting the ratio or its type calls
 * requestLayout, so the next onMeasure applies the change. The creative-type, autoplay, campaign,
 * interactor and reward hooks of MediaViewComponent do nothing here.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader;
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener;
import com.zenvitec.imageloader.Options;

/** The image of an ad in a MediaView, sized by the image's aspect ratio. */
public class MediaImageView extends AppCompatImageView implements MediaViewComponent {
    /**
     * Starts at ASPECT_RATIO_NONE, so onMeasure keeps the size the superclass chose until
     * setAspectRatio sets a ratio above that value.
     */
    private double aspectRatio = ASPECT_RATIO_NONE;
    private AspectRatioType aspectRatioType = AspectRatioType.WIDTH_FIXED;

    public MediaImageView(@NonNull Context context) {
        super(context);
        // FIT_CENTER with adjusted view bounds lets the view follow the drawable's proportions
        // when no ratio is set.
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }

    @Override
    public void loadMediaImage(String imageUrl) {
        new BuzzImageLoader(getContext()).displayImage(imageUrl, this, new Options.Builder().build());
    }

    @Override
    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void setAspectRatioType(AspectRatioType type) {
        this.aspectRatioType = type;
        requestLayout();
    }

    /**
     * These hooks are empty: the view reacts only to the image URL and the aspect-ratio calls.
     */
    @Override
    public void setCreativeType(@Nullable Creative.Type creativeType) {
    }

    @Override
    public void setAutoPlayEnabled(boolean enabled) {
    }

    @Override
    public void updateNativeCampaign(NativeCampaign nativeCampaign) {
    }

    @Override
    public void updateCampaignInteractor(CampaignInteractor campaignInteractor) {
    }

    @Override
    public void updateRewardEventListener(RewardEventListener rewardEventListener) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio at or below ASPECT_RATIO_NONE turns the override off and leaves the superclass's
        // measurement.
        if (aspectRatio <= ASPECT_RATIO_NONE) return;
        // The ratio is height over width. With WIDTH_FIXED, a width of 300 px and a ratio of 0.5
        // give a height of 150 px; otherwise a height of 150 px gives a width of 300 px. The int
        // cast truncates any fraction.
        if (aspectRatioType == AspectRatioType.WIDTH_FIXED) {
            final int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * aspectRatio));
        } else {
            final int height = getMeasuredHeight();
            setMeasuredDimension((int) (height / aspectRatio), height);
        }
    }
}
