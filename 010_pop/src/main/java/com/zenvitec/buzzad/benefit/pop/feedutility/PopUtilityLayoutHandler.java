/*
 * A subclass must keep a public (Context) constructor, because creation goes through it. The base
 * class ignores the context, so a subclass must store it if it needs it.
 */
package com.zenvitec.buzzad.benefit.pop.feedutility;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Fills the utility row of the pop's feed screen. The screen creates the configured subclass through its
 * (Context) constructor and hands it the row's parent once the screen's layout exists.
 */
public abstract class PopUtilityLayoutHandler {
    public PopUtilityLayoutHandler(Context context) {
    }

    public abstract void onLayoutCreated(ViewGroup parent);
}
