/*
 * A process-wide entry to the in-app browser that keeps state for later browser screens. It holds
 * landing infos keyed by URL, each used once by open or getFragment, and JavaScript interface
 * classes, built fresh for each WebView by reflection. It also has one lifecycle observer slot.
 * Event listeners are kept in BuzzAdBrowserEventManager's static registry, not in this object.
 */
package com.zenvitec.buzzad.browser;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.lib.BuzzLog;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The in-app browser, one per application: opens a URL in BuzzAdBrowserActivity or gives a
 * BuzzAdBrowserFragment for it. Landing info added for a URL goes with the next browser for that
 * URL; the JavaScript interfaces added by class are attached to every browser page.
 */
public class BuzzAdBrowser {
    private static final String TAG = BuzzAdBrowser.class.getSimpleName();

    @Nullable
    private static BuzzAdBrowser instance;

    private final Context context;
    /**
     * Keyed by landing URL, so a second addLandingInfo for the same URL replaces the first.
     */
    private final Map<String, LandingInfo> landingInfos = new HashMap<>();
    /**
     * A LinkedHashSet: adding a class twice keeps one entry, and interfaces are built in the order
     * they were added.
     */
    private final Set<Class<? extends BuzzAdJavascriptInterface>> javascriptInterfaces = new LinkedHashSet<>();
    @Nullable
    private LifecycleObserver browserLifecycleObserver;

    /** Gets the browser's fragment lifecycle events, each with the fragment's context. */
    public interface LifecycleObserver {
        void onCreate(Context context);

        void onStart(Context context);

        void onResume(Context context);

        void onPause(Context context);

        void onStop(Context context);

        void onDestroy(Context context);
    }

    /**
     * Every callback has an empty default, so a subclass overrides only the events it needs.
     */
    public abstract static class OnBrowserEventListener {
        public void onBrowserOpened() {
        }

        public void onBrowserClosed() {
        }

        public void onUrlLoading(String url) {
        }

        public void onPageLoaded(String url) {
        }

        public void onPageLoadError() {
        }

        public void onDeepLinkOpened() {
        }

        public void onLanding() {
        }
    }

    private BuzzAdBrowser(Context context) {
        this.context = context;
    }

    /**
     * Keeps one instance per application context. If a different one is passed, a new instance
     * replaces the old one, and the old landing infos, interface classes and observer are lost.
     * Listeners are held elsewhere, so they stay.
     */
    public static synchronized BuzzAdBrowser getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            instance = new BuzzAdBrowser(applicationContext);
        }
        return instance;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public BuzzAdBrowser addBrowserEventListener(OnBrowserEventListener listener) {
        BuzzAdBrowserEventManager.registerBrowserEventListener(listener);
        return this;
    }

    public void removeBrowserEventListener(OnBrowserEventListener listener) {
        BuzzAdBrowserEventManager.unregisterBrowserEventListener(listener);
    }

    public void addJavascriptInterface(Class<? extends BuzzAdJavascriptInterface> javascriptInterface) {
        javascriptInterfaces.add(javascriptInterface);
    }

    /** Builds each added interface for webView through its (WebView) constructor. */
    public Set<BuzzAdJavascriptInterface> getBuzzAdJavascriptInterfaces(@NonNull WebView webView) {
        Set<BuzzAdJavascriptInterface> interfaces = new LinkedHashSet<>();
        for (Class<? extends BuzzAdJavascriptInterface> javascriptInterface : javascriptInterfaces) {
            try {
                // getConstructor finds only a public (WebView) constructor. A class without one,
                // or whose constructor throws, is logged and left out, so the returned set may be
                // empty but is never null.
                interfaces.add(javascriptInterface.getConstructor(WebView.class).newInstance(webView));
            } catch (ReflectiveOperationException e) {
                BuzzLog.e(TAG, "Can not create " + javascriptInterface.getName(), e);
            }
        }
        return interfaces;
    }

    public void addLandingInfo(@NonNull LandingInfo landingInfo) {
        landingInfos.put(landingInfo.getLandingUrl(), landingInfo);
    }

    /**
     * There is one slot: a new observer replaces the old one, and null clears it.
     */
    public void setBrowserLifecycleObserver(@Nullable LifecycleObserver browserLifecycleObserver) {
        this.browserLifecycleObserver = browserLifecycleObserver;
    }

    @Nullable
    public LifecycleObserver getBrowserLifecycleObserver() {
        return browserLifecycleObserver;
    }

    public void open(@NonNull String url) {
        Intent intent = new Intent(context, BuzzAdBrowserActivity.class)
                .putExtra(BuzzAdBrowserActivity.EXTRA_LANDING_INFO, takeLandingInfo(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public BuzzAdBrowserFragment getFragment(@NonNull String url) {
        // Uses up the URL's landing info, the same way open does.
        return BuzzAdBrowserFragment.newInstance(takeLandingInfo(url));
    }

    // The browser loads its landing info's URL; a URL opened without landing info earns no reward.
    private LandingInfo takeLandingInfo(String url) {
        // Removing the entry means each landing info is used once. After addLandingInfo for u, the
        // first open(u) carries it and a second open(u) gets the zero-reward default.
        LandingInfo landingInfo = landingInfos.remove(url);
        return landingInfo != null ? landingInfo : new LandingInfo(url, 0, 0, null);
    }
}
