/*
 * Relays WebView progress callbacks to one optional listener, which the browser sets or clears
 * through setProgressListener.
 */
package com.zenvitec.buzzad.browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

/** Passes the page's loading progress (0 to 100) on to the browser's progress bar. */
public class BuzzAdWebChromeClient extends WebChromeClient {
    public interface BuzzAdWebChromeProgressListener {
        void onProgressChanged(int newProgress);
    }

    @Nullable
    private BuzzAdWebChromeProgressListener progressListener;

    /**
     * Passing null detaches the current listener.
     */
    public void setProgressListener(@Nullable BuzzAdWebChromeProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // With no listener set, progress values are dropped; the super call still runs first.
        if (progressListener != null) {
            progressListener.onProgressChanged(newProgress);
        }
    }
}
