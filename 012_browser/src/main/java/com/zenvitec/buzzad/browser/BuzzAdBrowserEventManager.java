/*
 * Fans browser events out from one static registry: the web view's client and the view model call
 * sendBrowserEvent, and every registered listener gets the matching callback. The registry is
 * process-wide, so a listener stays registered across browser instances until it unregisters
 * itself. Delivery runs on the caller's thread, one listener after another.
 */
package com.zenvitec.buzzad.browser;

import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Hands the browser's events to the registered listeners. */
public class BuzzAdBrowserEventManager {
    /**
     * Each constant maps to one listener callback in sendBrowserEvent, so a new constant also
     * needs a case there before any listener hears it.
     */
    public enum BrowserEvent {
        BROWSER_OPENED,
        BROWSER_CLOSED,
        URL_LOADING,
        PAGE_LOADED,
        PAGE_LOAD_ERROR,
        DEEP_LINK_OPENED,
        LANDING
    }

    // Listeners remove themselves while an event is handed out, so each send walks a snapshot.
    private static final Set<BuzzAdBrowser.OnBrowserEventListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * A set, so registering the same listener twice still gives it one callback per event.
     */
    public static void registerBrowserEventListener(BuzzAdBrowser.OnBrowserEventListener listener) {
        listeners.add(listener);
    }

    public static void unregisterBrowserEventListener(BuzzAdBrowser.OnBrowserEventListener listener) {
        listeners.remove(listener);
    }

    public static void sendBrowserEvent(BrowserEvent event) {
        sendBrowserEvent(event, null);
    }

    /** url is the page's for URL_LOADING and PAGE_LOADED. */
    public static void sendBrowserEvent(BrowserEvent event, @Nullable String url) {
        // The url reaches only onUrlLoading and onPageLoaded; the other events drop it, and the
        // one-argument form passes null.
        for (BuzzAdBrowser.OnBrowserEventListener listener : listeners) {
            switch (event) {
                case BROWSER_OPENED:
                    listener.onBrowserOpened();
                    break;
                case BROWSER_CLOSED:
                    listener.onBrowserClosed();
                    break;
                case URL_LOADING:
                    listener.onUrlLoading(url);
                    break;
                case PAGE_LOADED:
                    listener.onPageLoaded(url);
                    break;
                case PAGE_LOAD_ERROR:
                    listener.onPageLoadError();
                    break;
                case DEEP_LINK_OPENED:
                    listener.onDeepLinkOpened();
                    break;
                case LANDING:
                    listener.onLanding();
                    break;
            }
        }
    }
}
