package com.zenvitec.buzzad.benefit.presentation.common;

import android.view.View;

/**
 * A utility class for detecting impression on a given view.
 */
public class ImpressionTracker implements VisibilityTracker.OnVisibilityChangeListener {

    /**
     * Set at most once per reset. Becoming invisible later does not clear it.
     */
    private boolean impressed;
    private final View view;
    private final VisibilityTracker visibilityTracker;
    private final OnImpressListener listener;

    public interface OnImpressListener {
        void onImpress(View view);
    }

    /**
     * Create ImpressionTracker instance for the given view. At least 50% of the view has to
     * be visible in order for an impression to be recorded.
     *
     * @param view     View instance to track impression for.
     * @param listener Callback to fire when the view is impressed.
     */
    public ImpressionTracker(View view, OnImpressListener listener) {
        // The default threshold is half the view's area.
        this(view, 0.5f, listener);
    }

    /**
     * Create ImpressionTracker instance for the given view.
     *
     * @param view                View instance to track impression for.
     * @param fractionVisibleRect A value between 0 and 1 that represents the threshold of how much the view must be
     *                            onscreen in order for an impression to be recorded. 1.0 means that every pixel
     *                            of the view must be onscreen. 0 means that even a single visible pixel will record an
     *                            impression. 0.5 would mean that 50% of the pixels of the view must be onscreen.
     * @param listener            Listener to fire when the view is impressed.
     */
    public ImpressionTracker(View view, float fractionVisibleRect, OnImpressListener listener) {
        this(view, fractionVisibleRect, 1.0f, 1.0f, listener);
    }

    /**
     * Create ImpressionTracker instance for the given view.
     *
     * @param view                View instance to track impression for.
     * @param fractionVisibleRect A value between 0 and 1 that represents the threshold of how much the view must be
     *                            onscreen in order for an impression to be recorded. 1.0 means that every pixel
     *                            of the view must be onscreen. 0 means that even a single visible pixel will record an
     *                            impression. 0.5 would mean that 50% of the pixels of the view must be onscreen.
     * @param scaleX              Amount to scale the x coordinates of the rectangle.
     * @param scaleY              Amount to scale the y coordinates of the rectangle.
     * @param listener            Listener to fire when the view is impressed.
     */
    public ImpressionTracker(View view, float fractionVisibleRect, float scaleX, float scaleY, OnImpressListener listener) {
        this(view,
                new VisibilityTracker(view, fractionVisibleRect, scaleX, scaleY),
                listener);
    }

    /**
     * The fields are assigned before reset() because reset() may call the listener at once. If the
     * view is already visible, onImpress fires inside the constructor.
     */
    ImpressionTracker(View view,
                      VisibilityTracker visibilityTracker,
                      OnImpressListener listener) {
        this.view = view;
        this.visibilityTracker = visibilityTracker;
        this.listener = listener;

        visibilityTracker.addOnVisibilityChangeListener(this);
        reset();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Only the first visible transition after a reset counts as an impression.
        if (isVisible && !impressed) {
            markImpressed();
        }
    }

    /**
     * Return boolean to determine impression condition.
     *
     * @return Whether a view has been marked as an impression or not.
     */
    public boolean isImpressed() {
        return impressed;
    }

    private void markImpressed() {
        impressed = true;
        listener.onImpress(view);
    }

    /**
     * Reset impression state.
     */
    public void reset() {
        // After clearing, the view is re-checked immediately, so a view that is already visible is
        // impressed again without waiting for a change.
        impressed = false;

        if (visibilityTracker.isVisible()) {
            markImpressed();
        }
    }

    /**
     * Clean up.
     */
    public void destroy() {
        // Stops visibility updates. This tracker stays in the visibility tracker's listener list
        // but receives no further events.
        visibilityTracker.destroy();
    }
}
