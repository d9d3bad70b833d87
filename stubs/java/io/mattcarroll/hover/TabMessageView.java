package io.mattcarroll.hover;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** Stand-in for the floating-menu library io.mattcarroll.hover: the message shown beside the tab in preview. */
public class TabMessageView extends FrameLayout {
    @Nullable
    private View messageView;

    public TabMessageView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    void setMessageView(@Nullable View view) {
        removeAllViews();
        messageView = view;
        if (view != null) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }

    @Nullable
    public View getMessageView() {
        return messageView;
    }

    void appear() {
        setAlpha(1f);
        setTranslationX(0f);
        setTranslationY(0f);
        setVisibility(VISIBLE);
    }

    public void disappear(boolean withAnimation) {
        disappear(withAnimation, 1f);
    }

    /** Hides the message; with an animation it fades out from the given alpha first. */
    public void disappear(boolean withAnimation, float startAlpha) {
        if (withAnimation) {
            setAlpha(startAlpha);
            animate().alpha(0f).withEndAction(() -> setVisibility(GONE)).start();
        } else {
            setVisibility(GONE);
        }
    }

    /** Moves the message so that its centre is at the point (its parent's coordinates). */
    public void moveCenterTo(Point center) {
        setTranslationX(center.x - (getLeft() + getWidth() / 2f));
        setTranslationY(center.y - (getTop() + getHeight() / 2f));
    }
}
