/*
 * Embeddable version of the offerwall, returned by BuzzAd.getOfferwallView. It is a FrameLayout
 * holding the same WebView, progress bar and "BuzzAd" JavaScript interface as OfferWallActivity.
 * The constructor initializes BuzzAd, builds the views and starts loading the advertising ID; once
 * the ID arrives, the page URL is made with the header hidden and no page path. handleBackPressed
 * returns false when the host should handle the back press itself.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class OfferwallView extends FrameLayout {
    static final String TAG = "OfferWallActivity";

    WebView webView;
    ProgressBar progressBar;
    String ifa;
    /**
     * Kept from the constructor because the URL is built only later, after the advertising ID has
     * loaded.
     */
    String appKey;
    String userId;

    public OfferwallView(Context context, String appKey, String userId) {
        super(context);
        this.appKey = appKey;
        this.userId = userId;

        // A null key keeps the stored key for BuzzAd, but the URL uses the appKey passed in here.
        BuzzAd.init(context.getApplicationContext());
        // Makes the view able to take key focus; onAttachedToWindow requests that focus once the
        // view is attached.
        setFocusableInTouchMode(true);
        createContentView();
        loadAdidAndShowOfferWall();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (webView != null) {
            // resumeTimers is process-wide for all WebViews.
            webView.resumeTimers();
        }
        requestFocus();
    }

    private void loadAdidAndShowOfferWall() {
        showLoading();

        AdvertisingIdManager adm = new AdvertisingIdManager(getContext());
        adm.loadInfo(new AdvertisingIdManager.AdidListener() {
            @Override
            public void onLoaded(String adid) {
                // Unlike the activity, there is no finishing check here, and a failure only hides
                // the spinner, leaving the WebView empty.
                hideLoading();
                Log.i(TAG, "adid:" + adid);
                ifa = adid;
                showOfferWall();
            }

            @Override
            public void onFail() {
                hideLoading();
                Log.i(TAG, "fail");
            }
        });
    }

    private void createContentView() {
        RelativeLayout content = new RelativeLayout(getContext());
        this.webView = new WebView(getContext());
        this.webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //기본 웹뷰 메뉴 방지를 위한 코드
                return true;
            }
        });
        this.webView.setLongClickable(false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(webView, lp);

        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        content.addView(progressBar, params);

        addView(content);

        this.webView.setWebViewClient(new OfferWallClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setDomStorageEnabled(true);

        this.webView.addJavascriptInterface(new OfferWallInterface(getContext(), progressBar), "BuzzAd");
    }

    private void showOfferWall() {
        final String title = "";
        final String appKey = this.appKey;
        final String userId = this.userId;
        final String pageUrl = "";
        // hideHeader is true, and the empty pageUrl appends nothing to the base URL.
        String url = BuzzAd.makePageUrl(getContext(), title, appKey, userId, pageUrl, ifa, true);
        Log.i(TAG, String.valueOf(url));
        // A missing app key or user ID shows a blank page, since the view has no screen of its own
        // to close.
        if (url == null) {
            webView.loadUrl("about:blank");
        } else {
            webView.loadUrl(url);
        }
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Returns true when it moved back, skipping repeats of the current page and error pages. It
     * returns false when the history is empty or the target is unreachable, leaving the back press
     * to the host.
     */
    public boolean handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            final String currentUrl = getCurrentUrl();

            int steps = getSteps(currentUrl);
            if (webView.canGoBackOrForward(steps)) {
                webView.goBackOrForward(steps);
                return true;
            }
        }
        return false;
    }

    /**
     * Counts back from -1 over earlier entries that equal currentUrl or are titled "BuzzAd Error
     * Page". With history A, B, B and the last B current, it returns -2 and lands on A.
     */
    private int getSteps(String currentUrl) {
        WebBackForwardList history = webView.copyBackForwardList();
        WebHistoryItem item;

        int steps = -1;
        for (int currentIndex = history.getCurrentIndex() - 1; currentIndex >= 0; currentIndex--) {
            item = history.getItemAtIndex(currentIndex);
            if (item.getUrl().equals(currentUrl) || item.getTitle().equals("BuzzAd Error Page")) {
                steps--;
            } else {
                break;
            }
        }

        return steps;
    }

    /**
     * A current error page is replaced by the URL of the entry before it.
     */
    private String getCurrentUrl() {
        WebBackForwardList history = webView.copyBackForwardList();
        String title = history.getCurrentItem().getTitle();
        String currentUrl;
        if (title.equals("BuzzAd Error Page") && history.getCurrentIndex() >= 1) {
            currentUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
        } else {
            currentUrl = history.getCurrentItem().getUrl();
        }
        return currentUrl;
    }
}
