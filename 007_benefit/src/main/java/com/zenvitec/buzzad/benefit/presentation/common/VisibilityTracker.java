package com.zenvitec.buzzad.benefit.presentation.common;

import android.content.Context;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A utility class for detecting when a view is on screen.
 * <p>
 * Visibility is re-evaluated on attach/detach, on pre-draw and on window focus changes.
 * A view counts as visible when it is attached, shown, its visible area reaches the
 * threshold, the screen is on and its window has focus.
 */
public class VisibilityTracker implements View.OnAttachStateChangeListener,
        ViewTreeObserver.OnPreDrawListener {

    /**
     * Callback to fire when the visibility of the view changes.
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private final View view;
    private final Collection<OnVisibilityChangeListener> listeners;
    private boolean listening;
    private boolean attached;
    private boolean visible;
    private final float threshold;
    private float scaleX;
    private float scaleY;

    /**
     * Kept in a field so the same instance can be removed in unregisterListeners.
     */
    private ViewTreeObserver.OnWindowFocusChangeListener focusChangeListener;

    /**
     * Track a view to determine the amount of visibility.
     *
     * @param view the view to be tracked.
     */
    public VisibilityTracker(View view) {
        this(view, 0.0f);
    }

    /**
     * Track the view relative to a threshold. Consider the view visible
     * when the amount of visible area is >= the threshold. For instance,
     * if threshold is 0.5, a view must be 50% visible
     * in order to be considered visible and onVisibilityChanged fired.
     *
     * @param view      the view to be tracked.
     * @param threshold a value between 0 and 1 representing the amount
     *                  of visible area.
     */
    public VisibilityTracker(View view, float threshold) {
        this(view, threshold, 1.0f, 1.0f);
    }

    /**
     * Track the view relative to a threshold. Consider the view visible
     * when the amount of visible area is >= the threshold. For instance,
     * if threshold is 0.5, a view must be 50% visible in order to be considered visible.
     *
     * @param view      the view to be tracked.
     * @param threshold a value between 0 and 1 representing the amount
     *                  of visible area.
     * @param scaleX    scale factor for the default width.
     * @param scaleY    scale factor for the default height.
     */
    public VisibilityTracker(View view, float threshold, float scaleX, float scaleY) {
        this.view = view;
        this.attached = ViewCompat.isAttachedToWindow(view);
        this.threshold = threshold;
        this.listeners = new ArrayList<>();
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // The initial state is computed without notifying listeners. Only later transitions fire
        // callbacks.
        this.visible = isViewVisible(view);
        this.view.addOnAttachStateChangeListener(this);
        registerListeners();
    }

    /**
     * Set the tracker to listen to view state changes.
     */
    private void registerListeners() {
        // The listening flag prevents double registration when the view is attached more than
        // once.
        if (view == null || listening) {
            return;
        }

        final ViewTreeObserver observer = view.getViewTreeObserver();

        // A dead observer returns before listening is set, so a later attach retries registration.
        if (observer == null || !observer.isAlive()) {
            return;
        }

        observer.addOnPreDrawListener(this);

        // OnWindowFocusChangeListener API was added in API Level 18.
        focusChangeListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                updateVisibility();
            }
        };

        observer.addOnWindowFocusChangeListener(focusChangeListener);

        listening = true;
    }

    private void unregisterListeners() {
        ViewTreeObserver observer = view.getViewTreeObserver();

        if (observer == null || !observer.isAlive()) {
            return;
        }

        observer.removeOnPreDrawListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            observer.removeOnWindowFocusChangeListener(focusChangeListener);
        }

        listening = false;
    }

    /**
     * Verify attached state and visibility to determine if
     * the tracker changes from invisible to visible or vice versa.
     */
    private void updateVisibility() {
        // Listeners fire only on a change. Repeated checks with the same result are silent.
        if (!attached || !isViewVisible(view)) {
            if (visible) {
                visible = false;
                for (OnVisibilityChangeListener listener : listeners) {
                    listener.onVisibilityChanged(false);
                }
            }
            return;
        }

        if (!visible) {
            visible = true;
            for (OnVisibilityChangeListener listener : listeners) {
                listener.onVisibilityChanged(true);
            }
        }
    }

    /**
     * Determine if screen is in an on state.
     *
     * @param context Context used for PowerManager.
     * @return true if the screen is on (isInteractive on API 20 and above) or if the
     * PowerManager cannot be accessed, false otherwise or if the context is null.
     */
    private boolean isScreenOn(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        // If no PowerManager is available, the screen is assumed to be on.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ?
                    powerManager.isInteractive() : powerManager.isScreenOn();
        }

        // default to true in case we are unable to access PowerManager
        return true;
    }

    /**
     * Determine if a view is visible to the user.
     *
     * @param view is the view to check.
     * @return true if is visible (view is shown, area visible >= threshold,
     * screen is on and window has focus) or
     * false if not visible for any reason or if the context used by the view is null.
     */
    private boolean isViewVisible(View view) {
        if (!view.isShown()) {
            return false;
        }

        final Rect currentViewRect = new Rect();
        final boolean visibleRectFlag = view.getGlobalVisibleRect(currentViewRect);

        if (!visibleRectFlag) {
            return false;
        }

        // For example, a 200x100 view with scale 1 has a total of 20,000. At threshold 0.5 it
        // needs a visible area of at least 10,000, so a visible 200x60 rect (12,000) passes.
        // scaleY 0.5 would halve the total to 10,000.
        final int visibleArea = currentViewRect.height() * currentViewRect.width();
        final int totalViewArea = (int) (view.getHeight() * scaleY * view.getWidth() *
                scaleX);

        // A zero-sized view is never visible, even at threshold 0.
        boolean visibleFlag = totalViewArea > 0 &&
                visibleArea >= (threshold * totalViewArea);
        if (!visibleFlag) {
            return false;
        }

        Context context = view.getContext();

        if (context == null) {
            return false;
        }

        if (!isScreenOn(context)) {
            return false;
        }

        if (context instanceof InputMethodService) {
            // Views of an InputMethodService are treated as focused.
            return true;
        }

        return view.hasWindowFocus();
    }

    /**
     * @param listener the visibility listener to be notified on visibility change.
     */
    public void addOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        attached = true;
        updateVisibility();

        // Be sure to re-register listeners if a view is removed and
        // tracked more than once.
        registerListeners();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Cleared before updateVisibility so detaching reports the view as invisible.
        attached = false;
        updateVisibility();
        unregisterListeners();
    }

    @Override
    public boolean onPreDraw() {
        updateVisibility();
        // Returning true lets the draw proceed; the tracker only observes.
        return true;
    }

    /**
     * Clean up listeners
     */
    public void destroy() {
        if (view == null) {
            return;
        }

        // The visibility listeners are not cleared.
        unregisterListeners();
        view.removeOnAttachStateChangeListener(this);
    }

    /**
     * @return if the view is currently visible.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Allow clients to change scale x and y of tracked view.
     *
     * @param scaleX scale factor for the default width.
     * @param scaleY scale factor for the default height.
     */
    public void updateScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;

        // Re-evaluates right away, so a scale change can fire a visibility callback.
        updateVisibility();
    }
}
