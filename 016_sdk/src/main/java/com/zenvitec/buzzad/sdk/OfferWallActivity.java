package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OfferWallActivity extends Activity {
    String adId;
    WebView webView;
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before fetchAdId, since showProgress uses the progress bar created here.
        initWebView();
        fetchAdId();
    }

    private void fetchAdId() {
        showProgress();
        AdIdFetcher fetcher = new AdIdFetcher(this);
        fetcher.fetch(new AdIdFetcher.AdIdCallback() {
            @Override
            public void onSuccess(String adId) {
                // The ad id may arrive after the user has left, so nothing is loaded into a
                // closing activity.
                if (isFinishing()) {
                    Log.i("OfferWallActivity", "activity is finishing");
                    return;
                }

                hideProgress();
                Log.i("OfferWallActivity", "adid:" + adId);
                OfferWallActivity.this.adId = adId;
                loadOfferWall();
            }

            @Override
            public void onFail() {
                hideProgress();
                Log.i("OfferWallActivity", "fail");
                finish();
            }
        });

    }

    private void initWebView() {
        RelativeLayout layout = new RelativeLayout(this);

        webView = new WebView(this);
        // Consuming long clicks stops the WebView's default long-press handling.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        webView.setLongClickable(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        layout.addView(webView, params);

        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // -1 is RelativeLayout.TRUE, which turns the rule on.
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        layout.addView(progressBar, progressBarParams);

        setContentView(layout);

        webView.setWebViewClient(new OfferWallWebViewClient());


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new BuzzAdBridge(this, progressBar), "BuzzAd");
    }


    private void loadOfferWall() {
        String url = buildUrl();
        if (url == null) {
            return;
        }
        Log.i("OfferWallActivity", url);
        webView.loadUrl(url);
    }

    private String encode(String s) {
        try {
            // If UTF-8 is reported as unsupported, the raw string is sent unencoded.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return s;
        }
    }

    private String buildUrl() {
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "";
        }

        // Without an app key or user id the activity finishes, and the null return makes
        // loadOfferWall skip loading.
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

        // The check value joins the ad id, user id and app key in that order, e.g. "buz:x:u:k".
        String checkValue = SdkUtils.buildCheck(String.format("buz:%s:%s:%s", adId, userId, appKey));
        String customValue = userId;
        String unitId = appKey;


        String params = "title=" + encode(title) +
                "&unit_id=" + encode(unitId) +
                "&is_test=" + encode(BuildConfig.DEBUG ? "1" : "0") +
                "&ifa=" + encode(adId) +
                "&custom=" + encode(customValue) +
                "&check=" + encode(checkValue) +
                "&sdk_version=" + encode(Integer.toString(1000)) +
                "&android_version=" + encode(Integer.toString(SdkUtils.getAndroidVersion())) +
                "&carrier=" + encode(SdkUtils.getCarrier(this)) +
                "&device_name=" + encode(SdkUtils.getDeviceName());

        // The whole query is Base64 encoded without line breaks, so it fits in a single q
        // parameter.
        String url = String.format("%s?q=%s", "https://api.adplatform.example/offerwall/", SdkUtils.encodeUrl(Base64.encodeToString(params.getBytes(), Base64.NO_WRAP)));

        return url;
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (webView == null || !webView.canGoBack()) {
            super.onBackPressed();
            return;
        }

        // If every earlier entry is skipped, the step count runs past the start of history,
        // canGoBackOrForward fails and the activity finishes.
        String currentUrl = currentUrl();
        int backSteps = findBackSteps(currentUrl);
        if (webView.canGoBackOrForward(backSteps)) {
            webView.goBackOrForward(backSteps);
        } else {
            finish();
        }
    }

    // Skips history entries that repeat the current URL or show the error page.
    private int findBackSteps(String currentUrl) {
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        // Starts one step back from the current entry, and each skipped entry adds one more step.
        // With history [A, B, B] and the last B current, it returns -2 and lands on A.
        int index = backForwardList.getCurrentIndex() - 1;
        int backSteps = -1;
        while (index >= 0) {
            WebHistoryItem item = backForwardList.getItemAtIndex(index);
            // Entries matching the current URL or titled as the error page are passed over, so
            // Back never reopens a page that looks the same or a failed load.
            if (item.getUrl().equals(currentUrl) || item.getTitle().equals("BuzzAd Error Page")) {
                --backSteps;
                --index;
            } else {
                break;
            }
        }

        return backSteps;
    }

    private String currentUrl() {
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        // On the error page, the URL of the entry before it counts as current, so Back also skips
        // the page that failed to load.
        if (backForwardList.getCurrentItem().getTitle().equals("BuzzAd Error Page") && backForwardList.getCurrentIndex() >= 1) {
            WebHistoryItem currentItem = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1);
            return currentItem.getUrl();
        } else {
            WebHistoryItem currentItem = backForwardList.getCurrentItem();
            return currentItem.getUrl();
        }
    }
}
