/*
 * Shows the offer wall in a full-screen WebView. onCreate builds the views and then asks
 * AdIdProvider for the advertising id. Only once the id arrives is the URL built, from the intent
 * extras, the id and device details, and then loaded. A failed id lookup or a missing app key or
 * user id finishes the activity. Back presses walk the WebView history and skip the load-error
 * page and repeats of the page being left.
 */
package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class OfferWallActivity extends Activity {

    ProgressBar progressBar;
    WebView webView;
    /**
     * Assigned in onAdIdReceived just before loadOfferWall, the only path to buildOfferWallUrl, so
     * it is set whenever the URL is built.
     */
    String adId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWebView();
        // setupWebView must run first, because requestAdId shows progressBar and may call back
        // synchronously with a cached id.
        requestAdId();
    }

    private void requestAdId() {
        showProgress();
        AdIdProvider adIdProvider = new AdIdProvider(this);
        adIdProvider.requestAdId(new AdIdProvider.AdIdCallback() {
            @Override
            public void onAdIdReceived(String adId) {
                // The id can arrive after the activity is closing; then nothing is loaded.
                if (OfferWallActivity.this.isFinishing()) {
                    Log.i("OfferWallActivity", "activity is finishing");
                    return;
                }
                hideProgress();

                Log.i("OfferWallActivity", "adid:" + adId);
                OfferWallActivity.this.adId = adId;
                loadOfferWall();
            }

            @Override
            public void onAdIdFailed() {
                hideProgress();
                Log.i("OfferWallActivity", "fail");
                finish();
            }
        });
    }

    private void setupWebView() {
        RelativeLayout layout = new RelativeLayout(this);
        webView = new WebView(this);
        // The long click is consumed and disabled, so a long press on the page triggers nothing.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(webView, layoutParams);

        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which centers the spinner over the WebView.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        layout.addView(progressBar, layoutParams);

        setContentView(layout);

        webView.setWebViewClient(new OfferWallWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);

        // Page scripts reach this object under the JavaScript name BuzzAd; it is given this
        // activity and the progress bar.
        webView.addJavascriptInterface(new OfferWallJavascriptInterface(this, progressBar), "BuzzAd");
    }

    private void loadOfferWall() {
        String url = buildOfferWallUrl();
        if (url == null) {
            return;
        }
        Log.i("OfferWallActivity", url);
        webView.loadUrl(url);
    }

    private String buildOfferWallUrl() {
        String title = getIntent().getStringExtra("title");
        // A missing title is sent as empty. A missing app key or user id finishes the activity and
        // returns null, and loadOfferWall then loads nothing.
        if (title == null) {
            title = "";
        }
        String appKey = getIntent().getStringExtra("app_key");
        if (appKey == null) {
            Log.e("OfferWallActivity", "app key is null");
            finish();
            return null;
        }

        String userId = getIntent().getStringExtra("user_id");
        if (userId == null) {
            Log.e("OfferWallActivity", "user id is null");
            finish();
            return null;
        }

        // check is the MD5 hex of "buz:" followed by the ad id, user id and app key, joined by
        // colons; for ad id a, user u and key k the hashed text is "buz:a:u:k".
        String checkKey = String.format("buz:%s:%s:%s", adId, userId, appKey);
        String check = Utils.md5(checkKey);
        StringBuilder builder = new StringBuilder();
        // Each value is URL-encoded into the query. The whole query is then Base64-encoded without
        // line breaks and URL-encoded again as the single q parameter.
        builder.append("title=").append(Utils.urlEncode(title))
                .append("&unit_id=").append(Utils.urlEncode(appKey))
                .append("&ifa=").append(Utils.urlEncode(adId))
                .append("&custom=").append(Utils.urlEncode(userId))
                .append("&check=").append(Utils.urlEncode(check))
                .append("&sdk_version=").append(Utils.urlEncode(Integer.toString(1001)))
                .append("&android_version=").append(Utils.urlEncode(Integer.toString(Utils.getSdkVersion())))
                .append("&carrier=").append(Utils.urlEncode(Utils.getCarrierName(this)))
                .append("&device_name=").append(Utils.urlEncode(Utils.getDeviceModel()));
        String query = builder.toString();
        String q = Base64.encodeToString(query.getBytes(), Base64.NO_WRAP);
        query = String.format("%s?q=%s", "https://api.adnetwork.example/offerwall/", Utils.urlEncode(q));
        return query;
    }
 
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {

        // Back goes to the nearest earlier entry that is neither the target url nor the error
        // page. When every earlier entry is skipped, the step count points before the first entry,
        // and the activity finishes.
        if (webView != null && webView.canGoBack()) {
            String targetUrl = getBackTargetUrl();
            int steps = findBackSteps(targetUrl);
            if (webView.canGoBackOrForward(steps)) {
                webView.goBackOrForward(steps);
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    // Skips history entries that repeat the target url or show the error page.
    private int findBackSteps(String targetUrl) {
        WebBackForwardList history = webView.copyBackForwardList();

        // Starts at -1 and adds one more step for each skipped entry. At index 3, with entry 2
        // matching and entry 1 not, the result is -2, which lands on entry 1. If entries 2, 1 and
        // 0 all match, the result is -4, which canGoBackOrForward rejects.
        int steps = -1;
        for (int i = history.getCurrentIndex() - 1; i >= 0; i--) {
            WebHistoryItem item = history.getItemAtIndex(i);
            if (item.getUrl().equals(targetUrl) || item.getTitle().equals("BuzzAd Error Page")) {
                steps--;
            } else {
                break;
            }
        }
        return steps;
    }

    private String getBackTargetUrl() {
        WebBackForwardList history = webView.copyBackForwardList();
        String targetUrl = history.getCurrentItem().getUrl();
        String title = history.getCurrentItem().getTitle();
        // When the current entry is the error page, the entry before it becomes the target, so
        // copies of that page are skipped too.
        if (title.equals("BuzzAd Error Page") && history.getCurrentIndex() >=1) {
            targetUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
        }
        return targetUrl;
    }
}
