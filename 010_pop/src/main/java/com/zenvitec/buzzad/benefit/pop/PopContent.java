/*
 * Supplies the hover library with full-screen content whose view is a blank View, created on first
 * request and reused after that. The shown and hidden callbacks do nothing.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import io.mattcarroll.hover.Content;

public class PopContent implements Content {
    private final Context context;
    private View view;

    public PopContent(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public View getView() {
        if (view == null) {
            view = new View(context);
        }
        return view;
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }
}
