/*
 * Abstract FrameLayout base for a custom overlay drawn over a video player. Subclasses receive
 * playback timing in milliseconds and may expose their sound, remaining-time and fullscreen views,
 * returning null for any they do not have.
 */
package com.zenvitec.buzzad.benefit.presentation.video.custom;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public abstract class VideoPlayerOverlayView extends FrameLayout {

    public VideoPlayerOverlayView(Context context) {
        super(context);
    }

    public abstract void onVideoPlayTimeUpdated(long videoDurationMillis, long currentPositionMillis, long bufferedPositionMillis);

    @Nullable
    public abstract ImageView getSoundButton();

    @Nullable
    public abstract View getRemainingTimeView();

    @Nullable
    public abstract View getFullscreenButton();

}
