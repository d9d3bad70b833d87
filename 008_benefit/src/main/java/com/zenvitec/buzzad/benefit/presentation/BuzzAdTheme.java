/*
 * Keeps the global theme in a public static field; getGlobalTheme returns whatever the field holds
 * when called, so reassigning it affects every later caller.
 */
package com.zenvitec.buzzad.benefit.presentation;

import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme;

/** The SDK's theme; the global one applies where no unit sets its own. */
public class BuzzAdTheme extends ZenvitecTheme<BuzzAdTheme> {
    public static BuzzAdTheme globalTheme = new BuzzAdTheme();

    public static BuzzAdTheme getGlobalTheme() {
        return globalTheme;
    }
}
