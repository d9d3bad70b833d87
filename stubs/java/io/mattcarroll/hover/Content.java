package io.mattcarroll.hover;

import android.view.View;

import androidx.annotation.NonNull;

/** Stand-in for the floating-menu library io.mattcarroll.hover: the content of a menu section. */
public interface Content {
    @NonNull
    View getView();

    boolean isFullscreen();

    void onShown();

    void onHidden();
}
