/*
 * Stores the WebView an interface was built for in a final protected field, so every subclass acts
 * on that same page and supplies only the name the page reaches it under.
 */
package com.zenvitec.buzzad.browser;

import android.webkit.WebView;

import androidx.annotation.NonNull;

/**
 * Base of the JavaScript interfaces the browser attaches to its page. Each subclass is added by
 * class (BuzzAdBrowser.addJavascriptInterface), built with the browser's WebView and attached to
 * the page under getInterfaceName().
 */
public abstract class BuzzAdJavascriptInterface {
    protected final WebView webView;

    public BuzzAdJavascriptInterface(@NonNull WebView webView) {
        this.webView = webView;
    }

    public abstract String getInterfaceName();
}
