package io.mattcarroll.hover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import io.mattcarroll.hover.window.WindowViewController;

/**
 * Stand-in for the floating-menu library io.mattcarroll.hover (served by no registry here): a floating tab (the
 * first section's tab view of the menu) with its message beside it, either added to the window manager as an
 * overlay ({@link #createForWindow}) or placed in a host's view ({@link #createForView}). Its states: previewed
 * (tab and message), collapsed (the tab), hidden (invisible while the content is open) and closed (gone). A tap on
 * the tab or the message, a drag of either and the tab's docking are reported to the listeners; releasing the tab
 * over the close target at the bottom of the screen exits (the exit listener is told, and the view closes). After
 * the idle time in the collapsed state the idle action changes the tab; a touch restores it.
 */
public class HoverView extends FrameLayout {
    public static final long INFINITE_IDLE = -1L;
    /** The close target: the bottom part of the screen, as a fraction of its height. */
    private static final float EXIT_ZONE = 0.85f;

    /** What the tab looks like while idle, and back. */
    public interface HoverViewIdleAction {
        void changeState(@Nullable View iconView);

        void restoreState(@Nullable View iconView);
    }

    public interface OnFloatingTabInteractionListener {
        void onTap(HoverViewStateType stateType);

        void onDragStart(HoverViewStateType stateType);

        void onDocked(HoverViewStateType stateType);
    }

    public static class DefaultOnStateChangeListener {
        public void onPreviewed() {
        }

        public void onCollapsed() {
        }

        public void onHidden() {
        }

        public void onClosed() {
        }
    }

    public static abstract class OnTabMessageViewInteractionListener {
        public void onDragStart(TabMessageView tabMessageView, float rawX, float rawY) {
        }

        public void onDragTo(TabMessageView tabMessageView, float rawX, float rawY) {
        }

        public void onReleasedAt(TabMessageView tabMessageView, float rawX, float rawY) {
        }

        public void onDragCancel(TabMessageView tabMessageView) {
        }

        public void onTap(TabMessageView tabMessageView) {
        }

        public void onTouchDown(TabMessageView tabMessageView) {
        }

        public void onTouchUp(TabMessageView tabMessageView) {
        }
    }

    @Nullable
    private final WindowViewController windowViewController;
    private final SideDock.SidePosition sidePosition;
    private final LinearLayout row;
    private final TabMessageView tabMessageView;
    private final int touchSlop;
    private final List<DefaultOnStateChangeListener> stateListeners = new ArrayList<>();
    private final List<OnFloatingTabInteractionListener> tabListeners = new ArrayList<>();
    @Nullable
    private OnTabMessageViewInteractionListener messageListener;
    @Nullable
    private OnExitListener onExitListener;
    @Nullable
    private HoverViewIdleAction idleAction;
    private long idleTimeInMillis = INFINITE_IDLE;
    @Nullable
    private HoverMenu menu;
    @Nullable
    private View tabView;
    private HoverViewStateType state = HoverViewStateType.CLOSED;
    private boolean addedToWindow;
    private boolean idle;
    private final Point positionToHide = new Point();
    private final Runnable idleRunnable = this::goIdle;

    public static HoverView createForWindow(@NonNull Context context, @NonNull WindowViewController windowViewController, @NonNull SideDock.SidePosition initialPosition) {
        return new HoverView(context, windowViewController, initialPosition);
    }

    public static HoverView createForView(@NonNull Context context) {
        return new HoverView(context, null, new SideDock.SidePosition(SideDock.SidePosition.RIGHT, 0.5f));
    }

    private HoverView(Context context, @Nullable WindowViewController windowViewController, SideDock.SidePosition sidePosition) {
        super(context);
        this.windowViewController = windowViewController;
        this.sidePosition = sidePosition;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // the tab stays on its side as its size changes (the message shows or hides)
        row.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol && (addedToWindow || windowViewController == null)) post(this::dock);
        });
        tabMessageView = new TabMessageView(context);
        tabMessageView.setOnTouchListener(new DragListener(false));
        setVisibility(GONE);
    }

    @NonNull
    public HoverViewState getState() {
        return new HoverViewState(state);
    }

    public TabMessageView getTabMessageView() {
        return tabMessageView;
    }

    /** Shows the menu's first section: its tab, and its message beside it on the side away from the screen's edge. */
    public void setMenu(@Nullable HoverMenu menu) {
        this.menu = menu;
        row.removeAllViews();
        HoverMenu.Section section = menu == null || menu.getSectionCount() == 0 ? null : menu.getSection(0);
        tabView = section == null ? null : section.getTabView();
        tabMessageView.setMessageView(section == null ? null : section.getMessageView());
        if (tabView != null) {
            if (tabView.getParent() != null) ((ViewGroup) tabView.getParent()).removeView(tabView);
            tabView.setOnTouchListener(new DragListener(true));
        }
        boolean right = sidePosition.getSide() == SideDock.SidePosition.RIGHT;
        if (right) row.addView(tabMessageView);
        if (tabView != null) row.addView(tabView);
        if (!right) row.addView(tabMessageView);
    }

    public void preview() {
        if (menu == null) return;
        tabMessageView.appear();
        changeState(HoverViewStateType.PREVIEWED);
    }

    public void collapse() {
        tabMessageView.disappear(false);
        changeState(HoverViewStateType.COLLAPSED);
    }

    public void hide() {
        tabMessageView.disappear(false);
        changeState(HoverViewStateType.HIDDEN);
    }

    public void close() {
        tabMessageView.disappear(false);
        changeState(HoverViewStateType.CLOSED);
    }

    private void changeState(HoverViewStateType newState) {
        state = newState;
        removeCallbacks(idleRunnable);
        restoreFromIdle();
        setVisibility(newState == HoverViewStateType.CLOSED ? GONE : newState == HoverViewStateType.HIDDEN ? INVISIBLE : VISIBLE);
        if (newState == HoverViewStateType.COLLAPSED) scheduleIdle();
        for (DefaultOnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            switch (newState) {
                case PREVIEWED: listener.onPreviewed(); break;
                case COLLAPSED: listener.onCollapsed(); break;
                case HIDDEN: listener.onHidden(); break;
                case CLOSED: listener.onClosed(); break;
            }
        }
    }

    /** Adds the view to the window as an overlay, docked where the side position says. */
    public void addToWindow() {
        if (windowViewController == null || addedToWindow) return;
        windowViewController.addView(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, this);
        addedToWindow = true;
        dock();
    }

    public void removeFromWindow() {
        if (windowViewController == null || !addedToWindow) return;
        windowViewController.removeView(this);
        addedToWindow = false;
    }

    public void setPositionToHide(Point position) {
        positionToHide.set(position.x, position.y);
    }

    public void setIdleAction(@Nullable HoverViewIdleAction idleAction) {
        this.idleAction = idleAction;
    }

    public void setIdleTimeInMillis(long idleTimeInMillis) {
        this.idleTimeInMillis = idleTimeInMillis;
    }

    public void setOnExitListener(@Nullable OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    public void addOnStateChangeListener(@NonNull DefaultOnStateChangeListener listener) {
        stateListeners.add(listener);
    }

    public void addOnFloatingTabInteractionListener(@NonNull OnFloatingTabInteractionListener listener) {
        tabListeners.add(listener);
    }

    public void removeOnFloatingTabInteractionListener(@NonNull OnFloatingTabInteractionListener listener) {
        tabListeners.remove(listener);
    }

    public void setTabMessageViewInteractionListener(@Nullable OnTabMessageViewInteractionListener listener) {
        messageListener = listener;
    }

    private void scheduleIdle() {
        if (idleTimeInMillis > 0) postDelayed(idleRunnable, idleTimeInMillis);
    }

    private void goIdle() {
        if (state != HoverViewStateType.COLLAPSED || idleAction == null) return;
        idle = true;
        idleAction.changeState(tabView);
    }

    private void restoreFromIdle() {
        if (idle && idleAction != null) idleAction.restoreState(tabView);
        idle = false;
    }

    private int screenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    private int screenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** Puts the tab on its side of the screen (or of the host's view) at the side position's height. */
    private void dock() {
        boolean inWindow = windowViewController != null;
        int width = inWindow ? screenWidth() : getWidth();
        int x = sidePosition.getSide() == SideDock.SidePosition.RIGHT ? Math.max(0, width - (inWindow ? getWidth() : row.getWidth())) : 0;
        moveTo(x, (int) ((inWindow ? screenHeight() : getHeight()) * sidePosition.getVerticalDockPositionPercentage()));
    }

    private void moveTo(int x, int y) {
        if (windowViewController != null && addedToWindow) {
            windowViewController.moveViewTo(this, x, y);
        } else {
            row.setX(x);
            row.setY(y);
        }
    }

    /** The touches on the tab (or on the message): a tap, or a drag whose release docks the tab or exits over the close target. */
    private class DragListener implements OnTouchListener {
        private final boolean tab;
        private float downX;
        private float downY;
        private boolean dragging;

        DragListener(boolean tab) {
            this.tab = tab;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    removeCallbacks(idleRunnable);
                    restoreFromIdle();
                    if (!tab && messageListener != null) messageListener.onTouchDown(tabMessageView);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                        dragging = true;
                        if (tab) {
                            for (OnFloatingTabInteractionListener l : new ArrayList<>(tabListeners)) l.onDragStart(state);
                        } else if (messageListener != null) {
                            messageListener.onDragStart(tabMessageView, event.getRawX(), event.getRawY());
                        }
                    }
                    if (dragging) {
                        if (tab) moveTo((int) event.getRawX() - v.getWidth() / 2, (int) event.getRawY() - v.getHeight() / 2);
                        else if (messageListener != null) messageListener.onDragTo(tabMessageView, event.getRawX(), event.getRawY());
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!tab && messageListener != null) messageListener.onTouchUp(tabMessageView);
                    if (!dragging) {
                        if (tab) {
                            for (OnFloatingTabInteractionListener l : new ArrayList<>(tabListeners)) l.onTap(state);
                        } else if (messageListener != null) {
                            messageListener.onTap(tabMessageView);
                        }
                    } else if (tab && event.getRawY() > screenHeight() * EXIT_ZONE) {
                        // Reached when a dragged tab is let go in the bottom 15% of the screen, a
                        // band that shows nothing; Hover's own view shows an exit target while the
                        // tab is dragged and exits only on a drop onto it.
                        if (onExitListener != null) onExitListener.onExit();
                        close();
                    } else if (tab) {
                        // Jumps at once, with no animation, back to the side and height the view
                        // was created with, wherever the drag ended; Hover's own view animates the
                        // tab to the nearer side, at the height where it was let go.
                        dock();
                        for (OnFloatingTabInteractionListener l : new ArrayList<>(tabListeners)) l.onDocked(state);
                    } else if (messageListener != null) {
                        messageListener.onReleasedAt(tabMessageView, event.getRawX(), event.getRawY());
                    }
                    if (state == HoverViewStateType.COLLAPSED) scheduleIdle();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (!tab && messageListener != null) messageListener.onDragCancel(tabMessageView);
                    return true;
                default:
                    return false;
            }
        }
    }
}
