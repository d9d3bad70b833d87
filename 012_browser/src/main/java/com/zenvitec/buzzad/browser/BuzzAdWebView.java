/*
 * Sets up each instance in its constructor, so every view gets the same settings and its own
 * navigation client. The nested client turns WebView callbacks into static
 * BuzzAdBrowserEventManager events: http and https links load in place, other schemes go to an
 * outside app, and a page counts as loaded only if its main frame has not failed since it started.
 * Scroll positions go straight to one optional listener.
 */
package com.zenvitec.buzzad.browser;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.zenvitec.lib.BuzzLog;

/**
 * The browser's WebView: JavaScript on, scroll changes passed to a listener, and the page's
 * navigation sent as browser events (URL_LOADING, PAGE_LOADED, PAGE_LOAD_ERROR, DEEP_LINK_OPENED).
 */
public class BuzzAdWebView extends WebView {
    private static final String TAG = BuzzAdWebView.class.getSimpleName();

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    @Nullable
    private OnScrollChangedListener onScrollChangedListener;

    @SuppressLint("SetJavaScriptEnabled")
    public BuzzAdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // DOM storage lets pages use localStorage and sessionStorage, which WebView leaves off by
        // default.
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new BrowserEventWebViewClient());
    }

    public void setOnScrollChangedListener(@Nullable OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            // The values pass through unchanged: l and t are the new horizontal and vertical
            // scroll offsets.
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Static, so it holds no reference to the view and reaches listeners only through the event
     * manager.
     */
    private static class BrowserEventWebViewClient extends WebViewClient {
        // onPageFinished follows an error too; a failed page does not count as loaded.
        private boolean mainFrameFailed;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                BuzzAdBrowserEventManager.sendBrowserEvent(BuzzAdBrowserEventManager.BrowserEvent.URL_LOADING, uri.toString());
                // False lets the WebView load the link itself, after listeners have heard the full
                // URL.
                return false;
            }

            // Other schemes (market:, app links, ...) are opened by the app that handles them.
            try {
                // The flag lets the activity start from whatever context the view was built with,
                // activity or not.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                BuzzAdBrowserEventManager.sendBrowserEvent(BuzzAdBrowserEventManager.BrowserEvent.DEEP_LINK_OPENED);
            } catch (ActivityNotFoundException e) {
                BuzzLog.w(TAG, "No app handles " + uri, e);
            }
            // True in both outcomes, so the WebView never tries to load a non-web scheme itself;
            // with no handler the page just stays.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load starts clean, so an earlier failure does not hide the next page's
            // PAGE_LOADED.
            mainFrameFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!mainFrameFailed) {
                BuzzAdBrowserEventManager.sendBrowserEvent(BuzzAdBrowserEventManager.BrowserEvent.PAGE_LOADED, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource errors, such as a missing image, leave the page counted as loaded.
            if (request.isForMainFrame()) {
                mainFrameFailed = true;
                BuzzAdBrowserEventManager.sendBrowserEvent(BuzzAdBrowserEventManager.BrowserEvent.PAGE_LOAD_ERROR);
            }
        }
    }
}
