/*
 * An abstract frame that subclasses draw for each reward state. The caller chooses the render
 * method that fits the ad and passes the call-to-action text to it.
 */
package com.zenvitec.buzzad.benefit.presentation.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The call-to-action view of an ad: it renders each state the ad's reward is in. */
public abstract class CtaView extends FrameLayout {
    /**
     * This is the only constructor and it takes all three arguments, so a subclass must supply its
     * own defStyleAttr, for example 0.
     */
    public CtaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void renderViewParticipatingState(@NonNull String callToAction);

    public abstract void renderViewParticipatedState(@NonNull String callToAction);

    /**
     * Only this state carries the reward amount to show next to the text.
     */
    public abstract void renderViewRewardAvailableState(@NonNull String callToAction, int reward);

    public abstract void renderViewRewardNotAvailableState(@NonNull String callToAction);
}
