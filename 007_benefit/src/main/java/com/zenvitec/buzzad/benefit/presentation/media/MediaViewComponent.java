/*
 * The contract shared by the image view and the video components that MediaView places in its
 * frame. MediaView sets visibility, image, aspect ratio and creative type on whichever one is
 * current, and forwards the campaign, interactor and reward listener to it.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener;

public interface MediaViewComponent {
    float ASPECT_RATIO_NONE = 0f;

    void setVisibility(int visibility);

    void loadMediaImage(String imageUrl);

    void setAspectRatio(double aspectRatio);

    void setAspectRatioType(AspectRatioType type);

    void setCreativeType(@Nullable Creative.Type creativeType);

    void setAutoPlayEnabled(boolean enabled);

    void updateNativeCampaign(NativeCampaign nativeCampaign);

    void updateCampaignInteractor(CampaignInteractor campaignInteractor);

    void updateRewardEventListener(RewardEventListener rewardEventListener);

    /**
     * WIDTH_FIXED pairs with a height-over-width ratio, and HEIGHT_FIXED with landscape images
     * that fill the height.
     */
    enum AspectRatioType {
        HEIGHT_FIXED, WIDTH_FIXED,
    }
}
