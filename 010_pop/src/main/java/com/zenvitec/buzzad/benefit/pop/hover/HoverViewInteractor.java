/*
 * Connects a HoverView's floating tab and preview message callbacks to app-level listeners and to
 * analytics tracking. setHoverView registers two inner listener objects on the view, and onDestroy
 * removes them. Tab taps open or close content through ContentActivityInterface. Horizontal swipes
 * on the preview message fade it and, past a distance threshold, hide it and collapse the hover
 * view. Dragging the tab while previewed arms a flag so the next dock collapses the view. State
 * changes and touch events are fanned out to registered listener sets.
 */
package com.zenvitec.buzzad.benefit.pop.hover;

import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession;
import com.zenvitec.buzzad.benefit.pop.domain.CustomPreviewMessageBIUseCase;
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView;
import com.zenvitec.lib.BuzzLog;

import io.mattcarroll.hover.HoverView;
import io.mattcarroll.hover.HoverViewStateType;
import io.mattcarroll.hover.TabMessageView;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class HoverViewInteractor {

    public interface OnPopEventListener {
        void onPopStateChanged(PopState popState);
    }

    public interface OnPreviewEventListener {
        void onTouchDown(TabMessageView tabMessageView);

        void onTouchUp(TabMessageView tabMessageView);
    }

    public interface ContentActivityInterface {
        void open(HoverViewStateType mode);

        void close();
    }

    /**
     * REMOVE_PREVIEW is sent when a message drag starts and IDLE on release or cancel;
     * REWARD_READY reaches listeners only through callers of notifyPopModeChanged.
     */
    public enum PopState {
        IDLE,
        REMOVE_PREVIEW,
        REWARD_READY
    }

    private CustomPreviewMessageBIUseCase previewMessageBIUseCase;
    /**
     * Copy-on-write sets ignore duplicate listeners and iterate over a snapshot, so a listener can
     * add or remove itself during a notification.
     */
    private final Set<OnPopEventListener> popEventListeners = new CopyOnWriteArraySet<>();
    private final Set<OnPreviewEventListener> previewEventListeners = new CopyOnWriteArraySet<>();
    private PopEventSession popEventSession;
    /**
     * The view is held weakly, so every use re-reads get() and checks for null before touching it.
     */
    private WeakReference<HoverView> hoverViewRef = new WeakReference<>(null);
    private ContentActivityInterface contentActivityInterface;

    /**
     * Single instances let onDestroy remove exactly the objects that setHoverView registered.
     */
    private final FloatingTabListener floatingTabListener = new FloatingTabListener();
    private final MessageViewDragListener messageViewDragListener = new MessageViewDragListener();

    /**
     * Armed when the tab is dragged in PREVIEWED mode and consumed by the next onDocked in that
     * mode.
     */
    private boolean collapseOnDocked = false;

    public HoverViewInteractor(CustomPreviewMessageBIUseCase previewMessageBIUseCase, PopEventSession popEventSession) {
        this.previewMessageBIUseCase = previewMessageBIUseCase;
        this.popEventSession = popEventSession;
    }

    /**
     * Registers listeners only on the new view; passing null just clears the reference without
     * unregistering from any earlier view.
     */
    public void setHoverView(@Nullable HoverView hoverView) {
        hoverViewRef = new WeakReference<>(hoverView);
        if (hoverView != null) {
            hoverView.addOnFloatingTabInteractionListener(floatingTabListener);
            hoverView.setTabMessageViewInteractionListener(messageViewDragListener);
        }
    }

    public void setPopEventSession(@Nullable PopEventSession popEventSession) {
        this.popEventSession = popEventSession;
    }

    public void addOnPopInteractionListener(@NonNull OnPopEventListener l) {
        popEventListeners.add(l);
    }

    public void removeOnPopInteractionListener(@NonNull OnPopEventListener l) {
        popEventListeners.remove(l);
    }

    public void addOnPreviewInteractionListener(@NonNull OnPreviewEventListener l) {
        previewEventListeners.add(l);
    }

    public void removeOnPreviewInteractionListener(@NonNull OnPreviewEventListener l) {
        previewEventListeners.remove(l);
    }

    public void setContentActivityInterface(ContentActivityInterface contentActivityInterface) {
        this.contentActivityInterface = contentActivityInterface;
    }

    /**
     * After this, tab taps are ignored because the content interface is null. The BI use case and
     * session stay set.
     */
    public void onDestroy() {
        popEventListeners.clear();
        previewEventListeners.clear();

        HoverView hoverView = hoverViewRef.get();
        if (hoverView != null) {
            hoverView.removeOnFloatingTabInteractionListener(floatingTabListener);
            hoverView.setTabMessageViewInteractionListener(null);
        }

        contentActivityInterface = null;
        hoverViewRef = new WeakReference<>(null);
    }

    /**
     * Hides the message without animation, starting from the given alpha, then collapses the hover
     * view if it is still alive.
     */
    protected void hidePreview(TabMessageView tabMessageView, float startAlpha) {
        tabMessageView.disappear(false, startAlpha);

        HoverView hoverView = hoverViewRef.get();
        if (hoverView != null) {
            hoverView.collapse();
        }
    }

    protected final class FloatingTabListener implements HoverView.OnFloatingTabInteractionListener {
        protected FloatingTabListener() {

        }

        @Override
        public void onTap(HoverViewStateType mode) {
            if (contentActivityInterface == null) {
                return;
            }

            switch (mode) {
                case PREVIEWED:
                case COLLAPSED:
                    contentActivityInterface.open(mode);
                    break;
                case HIDDEN:
                    contentActivityInterface.close();
                    break;
            }
        }

        @Override
        public void onDragStart(HoverViewStateType mode) {
            if (HoverViewStateType.PREVIEWED.equals(mode)) {
                HoverView hoverView = hoverViewRef.get();
                if (hoverView == null) {
                    return;
                }

                TabMessageView tabMessageView = hoverView.getTabMessageView();
                if (tabMessageView == null) {
                    return;
                }

                tabMessageView.disappear(true);
                setCollapseOnDocked(true);

                HoverViewInteractor.this.trackCloseOnIconTouch(tabMessageView);
            }
        }

        @Override
        public void onDocked(HoverViewStateType mode) {
            if (HoverViewStateType.PREVIEWED.equals(mode) && collapseOnDocked) {
                HoverView hoverView = hoverViewRef.get();
                if (hoverView != null) {
                    hoverView.collapse();
                }
                setCollapseOnDocked(false);
            }
        }
    }

    /**
     * Listeners run synchronously on the caller's thread, in set iteration order.
     */
    public void notifyPopModeChanged(PopState mode) {
        for (OnPopEventListener listener : popEventListeners) {
            listener.onPopStateChanged(mode);
        }
    }

    void notifyTouchDown(TabMessageView tabMessageView) {
        for (OnPreviewEventListener listener : previewEventListeners) {
            listener.onTouchDown(tabMessageView);
        }
    }

    void notifyTouchUp(TabMessageView tabMessageView) {
        for (OnPreviewEventListener listener : previewEventListeners) {
            listener.onTouchUp(tabMessageView);
        }
    }

    /**
     * Drives a horizontal-only swipe-to-dismiss: the message follows the finger's x while y stays
     * at the starting centre.
     */
    protected final class MessageViewDragListener extends HoverView.OnTabMessageViewInteractionListener {
        private float centerX;
        private float centerY;

        protected MessageViewDragListener() {
            super();
            resetPosition();
        }

        private void resetPosition() {
            centerX = 0f;
            centerY = 0f;
        }

        // Fades out linearly over 400px of horizontal distance from the start center
        private float computeAlpha(float xPosition) {
            // Example: centerX 500 and x 700 give 200/400 = 0.5, so alpha is 0.5. At a distance of
            // 400 or more the ratio clamps to 1 and alpha is 0.
            return 1 - Math.max(0f, Math.min(1f, Math.abs(xPosition - centerX) / 400f));
        }

        private void applyAlpha(View view, float xPosition) {
            view.setAlpha(computeAlpha(xPosition));
        }

        @Override
        public void onDragStart(TabMessageView tabMessageView, float rawX, float rawY) {
            // getWidth() / 2 is integer division, so a width of 301 contributes 150.
            centerX = tabMessageView.getX() + tabMessageView.getWidth() / 2;
            centerY = tabMessageView.getY() + tabMessageView.getHeight() / 2;

            // Uses centerY instead of rawY so the message cannot move vertically.
            tabMessageView.moveCenterTo(new Point((int) rawX, (int) centerY));
            applyAlpha(tabMessageView, rawX);
            notifyPopModeChanged(PopState.REMOVE_PREVIEW);
        }

        @Override
        public void onDragTo(TabMessageView tabMessageView, float rawX, float rawY) {
            tabMessageView.moveCenterTo(new Point((int) rawX, (int) centerY));
            BuzzLog.d("HoverViewInteractor", "onDragTo : " + Math.abs(rawX - centerX) / 200f);
            applyAlpha(tabMessageView, rawX);
        }

        @Override
        public void onReleasedAt(TabMessageView tabMessageView, float rawX, float rawY) {
            // The message always snaps back to its start centre at full alpha, since
            // computeAlpha(centerX) is 1. Only past 300px is it hidden, fading from the release
            // alpha; for example, 350px gives 1 - 350/400 = 0.125.
            tabMessageView.moveCenterTo(new Point((int) centerX, (int) centerY));
            applyAlpha(tabMessageView, centerX);

            if (Math.abs(rawX - centerX) > 300f) {
                applyAlpha(tabMessageView, centerX);
                hidePreview(tabMessageView, computeAlpha(rawX));
                HoverViewInteractor.this.trackSwipeToClose(tabMessageView);
            }

            // IDLE is sent whether or not the preview was hidden, and the centre is reset to 0 for
            // the next drag.
            notifyPopModeChanged(PopState.IDLE);
            resetPosition();
        }

        @Override
        public void onDragCancel(TabMessageView tabMessageView) {
            // Cancel restores position and full alpha but neither hides the message nor records an
            // event.
            tabMessageView.moveCenterTo(new Point((int) centerX, (int) centerY));
            applyAlpha(tabMessageView, centerX);
            notifyPopModeChanged(PopState.IDLE);
            resetPosition();
        }

        @Override
        public void onTap(TabMessageView tabMessageView) {
            // Opens content in PREVIEWED mode only when an interface is set, such as before
            // onDestroy.
            if (contentActivityInterface != null) {
                contentActivityInterface.open(HoverViewStateType.PREVIEWED);
            }
            onMessageTapped(tabMessageView);
        }

        @Override
        public void onTouchDown(TabMessageView tabMessageView) {
            // Relays raw touch events to every registered preview listener.
            notifyTouchDown(tabMessageView);
        }

        @Override
        public void onTouchUp(TabMessageView tabMessageView) {
            notifyTouchUp(tabMessageView);
        }
    }

    private void onMessageTapped(TabMessageView tabMessageView) {
    }

    /**
     * Tracks only when the message view is a PopMessageView; the session is passed as is and may
     * be null after setPopEventSession(null).
     */
    private void trackSwipeToClose(TabMessageView tabMessageView) {
        View messageView = tabMessageView.getMessageView();
        if (messageView instanceof PopMessageView) {
            previewMessageBIUseCase.trackPreviewSwipeToCloseEvent((PopMessageView) messageView, popEventSession);
        }
    }

    private void trackCloseOnIconTouch(TabMessageView tabMessageView) {
        View messageView = tabMessageView.getMessageView();
        if (messageView instanceof PopMessageView) {
            previewMessageBIUseCase.trackPreviewCloseOnIconTouchEvent((PopMessageView) messageView, popEventSession);
        }
    }

    /**
     * Public so callers can arm or clear the dock-collapse behaviour outside a tab drag.
     */
    public void setCollapseOnDocked(boolean collapseOnDocked) {
        this.collapseOnDocked = collapseOnDocked;
    }

}
