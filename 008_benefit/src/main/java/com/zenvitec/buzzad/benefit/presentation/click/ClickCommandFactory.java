/*
 * Builds click commands: with takes a context and unit id, and getClickCommand wraps a
 * ContinueListener.
 */
package com.zenvitec.buzzad.benefit.presentation.click;

import android.content.Context;

public interface ClickCommandFactory {
    ClickCommandFactory with(Context context, String unitId);
    ClickCommand getClickCommand(ContinueListener continueListener);
}
