/*
 * A click command that logs that it ran under the ClickCommand tag, then passes control straight
 * on to the ContinueListener it was built with.
 */
package com.zenvitec.buzzad.benefit.presentation.click;

import androidx.annotation.NonNull;

import com.zenvitec.lib.BuzzLog;

public class ContinueCommand implements ClickCommand {
    @NonNull
    private final ContinueListener continueListener;

    public ContinueCommand(@NonNull ContinueListener continueListener) {
        this.continueListener = continueListener;
    }

    @Override
    public void execute() {
        BuzzLog.d("ClickCommand", "ContinueCommand is executed");
        continueListener.onContinue();
    }
}
