package io.mattcarroll.hover;

/** Stand-in for the floating-menu library io.mattcarroll.hover: told when the user drags the tab to the close target. */
public interface OnExitListener {
    void onExit();
}
