/*
 * A no-argument callback that lets a paused click resume once its step is done.
 */
package com.zenvitec.buzzad.benefit.presentation.click;

/** Told that a ClickCommand is done and the click may go on. */
public interface ContinueListener {
    void onContinue();
}
