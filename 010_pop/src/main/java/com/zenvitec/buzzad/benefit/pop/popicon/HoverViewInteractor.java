/*
 * Connects a floating HoverView tab and its preview message to the rest of the pop feature.
 * setHoverView registers two inner listeners on the view. FloatingTabListener turns taps on the
 * tab into open and close calls on the ContentActivityInterface, and it dismisses the preview when
 * a previewed tab is dragged. MessageViewDragListener lets the preview be swiped sideways, fading
 * it as it moves and hiding it once it passes a distance threshold. Both read the interactor's
 * weak view reference, and they track closes through the BI use case. onDestroy unregisters
 * everything and drops the view.
 */
package com.zenvitec.buzzad.benefit.pop.popicon;

import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession;
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView;
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageBIUseCase;
import com.zenvitec.lib.BuzzLog;

import io.mattcarroll.hover.HoverView;
import io.mattcarroll.hover.HoverViewStateType;
import io.mattcarroll.hover.TabMessageView;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class HoverViewInteractor {
    /**
     * OnPopEventListener
     */
    public interface OnPopEventListener {
        /**
         * listen to pop state change
         */
        void onPopStateChanged(PopState state);
    }

    /**
     * REMOVE_PREVIEW is sent when a preview swipe begins, and IDLE is sent when that swipe is
     * released or cancelled.
     */
    public enum PopState {
        IDLE,
        REMOVE_PREVIEW,
        REWARD_READY
    }

    public interface OnPreviewEventListener {
        void onTouchDown(TabMessageView tabMessageView);

        void onTouchUp(TabMessageView tabMessageView);
    }

    /**
     * Copy-on-write sets let a listener add or remove itself, or another listener, during a notify
     * loop without a ConcurrentModificationException. Adding the same listener twice keeps only
     * one entry.
     */
    private final Set<OnPopEventListener> popEventListeners = new CopyOnWriteArraySet<>();
    private final Set<OnPreviewEventListener> previewEventListeners = new CopyOnWriteArraySet<>();

    private CustomPreviewMessageBIUseCase previewMessageBIUseCase;
    private PopEventSession popEventSession;

    /**
     * Set when a previewed tab starts being dragged, so the next dock of that tab collapses it
     * instead of leaving it previewed. Cleared once that dock is handled.
     */
    private boolean collapseOnDocked = false;

    /**
     * weak reference to avoid memory leak. No null check required after setHoverView.
     */
    private WeakReference<HoverView> hoverView;
    private final FloatingTabListener floatingTabListener;
    private final MessageViewDragListener messageViewDragListener;

    /**
     * Starts with an empty weak reference so that get() returns null rather than throwing before
     * setHoverView is called. The two listener objects are created once and reused for any view
     * set later.
     */
    public HoverViewInteractor(CustomPreviewMessageBIUseCase previewMessageBIUsecase, PopEventSession popEventSession) {
        hoverView = new WeakReference<>(null);
        floatingTabListener = new FloatingTabListener();
        messageViewDragListener = new MessageViewDragListener();

        this.previewMessageBIUseCase = previewMessageBIUsecase;
        this.popEventSession = popEventSession;
    }

    /**
     * Passing null only clears the reference. Listeners registered on a previously set view stay
     * registered on that view.
     */
    public void setHoverView(@Nullable HoverView hoverView) {
        this.hoverView = new WeakReference<>(hoverView);
        if (hoverView != null) {
            hoverView.addOnFloatingTabInteractionListener(floatingTabListener);
            hoverView.setTabMessageViewInteractionListener(messageViewDragListener);
        }
    }

    public void setPopEventSession(@Nullable PopEventSession popEventSession) {
        this.popEventSession = popEventSession;
    }

    public void addOnPopInteractionListener(@NonNull OnPopEventListener onPopEventListener) {
        popEventListeners.add(onPopEventListener);
    }

    public void removeOnPopInteractionListener(@NonNull OnPopEventListener onPopEventListener) {
        popEventListeners.remove(onPopEventListener);
    }

    public void addOnPreviewInteractionListener(@NonNull OnPreviewEventListener onPreviewEventListener) {
        previewEventListeners.add(onPreviewEventListener);
    }

    public void removeOnPreviewInteractionListener(@NonNull OnPreviewEventListener onPreviewEventListener) {
        previewEventListeners.remove(onPreviewEventListener);
    }

    protected final class FloatingTabListener implements HoverView.OnFloatingTabInteractionListener {
        @Override
        public void onTap(HoverViewStateType tabState) {
            // Taps are ignored until setContentActivityInterface is called, and again after
            // onDestroy clears it.
            if (contentActivityInterface == null) {
                return;
            }
            // A previewed or collapsed tab opens content with its current state, and a hidden tab
            // closes it. Any other state does nothing.
            switch (tabState) {
                case PREVIEWED:
                case COLLAPSED:
                    contentActivityInterface.open(tabState);
                    return;
                case HIDDEN:
                    contentActivityInterface.close();
                    return;
            }
        }

        @Override
        public void onDragStart(HoverViewStateType tabState) {
            // Only a drag of a previewed tab matters here: the preview message is dismissed at
            // once, the next dock is marked to collapse, and the close is tracked.
            if (HoverViewStateType.PREVIEWED.equals(tabState)) {
                HoverView hoverView = HoverViewInteractor.this.hoverView.get();
                if (hoverView == null) {
                    return;
                }
                TabMessageView tabMessageView = hoverView.getTabMessageView();
                if (tabMessageView == null) {
                    return;
                }
                tabMessageView.disappear(true);
                setCollapseOnDocked(true);

                trackCloseOnIconTouch(tabMessageView);
            }
        }

        @Override
        public void onDocked(HoverViewStateType tabState) {
            // Both conditions are needed, so that an ordinary dock of a previewed tab keeps its
            // preview. The flag is cleared even when the view is gone, so it cannot trigger a
            // later collapse.
            if (HoverViewStateType.PREVIEWED.equals(tabState) && collapseOnDocked) {
                HoverView hoverView = HoverViewInteractor.this.hoverView.get();
                if (hoverView != null) {
                    hoverView.collapse();
                }

                setCollapseOnDocked(false);
            }
        }
    }

    /**
     * Remembers the message's center at the start of a drag, lets the message move only
     * horizontally, and fades it with its distance from that center.
     */
    protected final class MessageViewDragListener extends HoverView.OnTabMessageViewInteractionListener {

        protected MessageViewDragListener() {
            super();
            resetPosition();
        }

        /**
         * Hold the message's center from the moment a drag starts. They are zero between drags.
         */
        private float centerX;
        private float centerY;

        private void resetPosition() {
            centerX = 0;
            centerY = 0;
        }

        private void updateAlpha(View view, float currentX) {
            view.setAlpha(computeAlpha(currentX));
        }

        private float computeAlpha(float currentX) {
            // The distance from the start center is divided by 400, clamped to the range 0 to 1,
            // then inverted. For example, a distance of 100 gives 0.25 and an alpha of 0.75, while
            // 400 or more gives an alpha of 0, fully transparent.
            float alpha = Math.max(0, Math.min(1, Math.abs(currentX - centerX) / 400));
            return 1f - alpha;
        }

        @Override
        public void onDragStart(TabMessageView tabMessageView, float x, float y) {
            // getWidth() / 2 is integer division, so for an odd width half a unit is lost before
            // it is added to the float X.
            centerX = tabMessageView.getX() + tabMessageView.getWidth() / 2;
            centerY = tabMessageView.getY() + tabMessageView.getHeight() / 2;

            // The y argument is ignored in favor of centerY, which keeps the message on a
            // horizontal line.
            tabMessageView.moveCenterTo(new Point((int) x, (int) centerY));
            updateAlpha(tabMessageView, x);
            notifyPopModeChanged(PopState.REMOVE_PREVIEW);
        }

        @Override
        public void onDragTo(TabMessageView tabMessageView, float x, float y) {
            tabMessageView.moveCenterTo(new Point((int) x, (int) centerY));
            BuzzLog.d("HoverViewInteractor", "onDragTo : " + Math.abs(x - centerX) / 200);
            updateAlpha(tabMessageView, x);

        }

        @Override
        public void onReleasedAt(TabMessageView tabMessageView, float x, float y) {
            // The message always snaps back to its start center and full opacity first. Only a
            // release more than 300 units to either side also hides it.
            tabMessageView.moveCenterTo(new Point((int) centerX, (int) centerY));
            updateAlpha(tabMessageView, centerX);
            if (Math.abs(x - centerX) > 300) {
                updateAlpha(tabMessageView, centerX);
                // The alpha at the release point is passed in, so hiding starts from the faded
                // level. For example, a release 350 units away starts at 1 - 350/400 = 0.125.
                hidePreview(tabMessageView, computeAlpha(x));
                trackSwipeToClose(tabMessageView);
            }
            // IDLE is sent on every release, swiped away or not, to pair with the REMOVE_PREVIEW
            // sent at drag start. The reset comes last because the steps above still need the
            // center.
            notifyPopModeChanged(PopState.IDLE);
            resetPosition();
        }

        @Override
        public void onDragCancel(TabMessageView tabMessageView) {
            tabMessageView.moveCenterTo(new Point((int) centerX, (int) centerY));
            updateAlpha(tabMessageView, centerX);
            notifyPopModeChanged(PopState.IDLE);
            resetPosition();
        }

        @Override
        public void onTap(TabMessageView tabMessageView) {
            // preview tapped: open content in previewed state
            if (contentActivityInterface != null) {
                contentActivityInterface.open(HoverViewStateType.PREVIEWED);
            }
            onPreviewTapped(tabMessageView);
        }

        @Override
        public void onTouchDown(TabMessageView tabMessageView) {
            notifyTouchDown(tabMessageView);
        }

        @Override
        public void onTouchUp(TabMessageView tabMessageView) {
            notifyTouchUp(tabMessageView);
        }

    }

    /**
     * Null until it is set and again after onDestroy. Both tap handlers check it before use.
     */
    private ContentActivityInterface contentActivityInterface;

    public void setContentActivityInterface(ContentActivityInterface contentActivityInterface) {
        this.contentActivityInterface = contentActivityInterface;
    }

    public interface ContentActivityInterface {
        void open(HoverViewStateType viewType);

        void close();
    }

    private void onPreviewTapped(TabMessageView messageView) {

    }

    /**
     * Only a message view that is a PopMessageView is tracked. Other message views produce no BI
     * event.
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
     * Clears the listener sets before detaching from the view, then drops the content interface
     * and the view reference. A new view can be attached afterwards with setHoverView.
     */
    public void onDestroy() {
        popEventListeners.clear();
        previewEventListeners.clear();

        HoverView hoverView = this.hoverView.get();
        if (hoverView != null) {
            hoverView.removeOnFloatingTabInteractionListener(floatingTabListener);
            hoverView.setTabMessageViewInteractionListener(null);
        }

        contentActivityInterface = null;
        //weak reference no need to null check after setHoverView
        this.hoverView = new WeakReference<>(null);

    }

    /**
     * Package-private so that MessageViewDragListener's touch callbacks can forward here.
     * Listeners are called in the order they were added to the set.
     */
    void notifyTouchDown(TabMessageView tabMessageView) {
        for (OnPreviewEventListener previewEventListener : previewEventListeners) {
            previewEventListener.onTouchDown(tabMessageView);
        }
    }

    void notifyTouchUp(TabMessageView tabMessageView) {
        for (OnPreviewEventListener previewEventListener : previewEventListeners) {
            previewEventListener.onTouchUp(tabMessageView);
        }
    }

    /**
     * Public so that code outside the drag listener can broadcast a state as well. With no
     * listeners registered, it does nothing.
     */
    public void notifyPopModeChanged(PopState state) {
        for (OnPopEventListener onPopEventListener : popEventListeners) {
            onPopEventListener.onPopStateChanged(state);
        }
    }

    /**
     * Starts the message's disappearance from the given alpha, then collapses the tab if the view
     * still exists.
     */
    protected void hidePreview(TabMessageView tabMessageView, float alpha) {
        tabMessageView.disappear(false, alpha);
        HoverView hoverView = this.hoverView.get();
        if (hoverView != null) {
            hoverView.collapse();
        }
    }

    /**
     * Public so that outside code can also arm or disarm the collapse that onDocked performs for a
     * previewed tab.
     */
    public void setCollapseOnDocked(boolean collapseOnDocked) {
        this.collapseOnDocked = collapseOnDocked;
    }
}
