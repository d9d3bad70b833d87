/*
 * Fallback factory: with ignores its arguments and returns this for chaining, and every command it
 * builds is a plain ContinueCommand.
 */
package com.zenvitec.buzzad.benefit.presentation.click;

import android.content.Context;

public class DefaultClickCommandFactory implements ClickCommandFactory {
    @Override
    public ClickCommandFactory with(Context context, String unitId) {
        // No-op
        return this;
    }

    @Override
    public ClickCommand getClickCommand(ContinueListener continueListener) {
        return new ContinueCommand(continueListener);
    }
}
