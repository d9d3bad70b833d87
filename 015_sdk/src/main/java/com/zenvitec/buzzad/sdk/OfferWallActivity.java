/*
 * Full-screen offerwall screen, started by BuzzAd with title, app key, user ID and optional page
 * path extras. onCreate builds a WebView with a centered progress bar and then loads the
 * advertising ID asynchronously; only once the ID arrives does showOfferWall build the URL through
 * BuzzAd.makePageUrl and load it. The page calls back through OfferWallInterface under the
 * JavaScript name "BuzzAd". The screen closes when the screen turns off, when the ID or URL cannot
 * be obtained, and when back navigation has nowhere left to go.
 */
package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class OfferWallActivity extends Activity {
    static final String TAG = "OfferWallActivity";

    static final String KEY_TITLE = "title";
    static final String KEY_APP_KEY = "app_key";
    static final String KEY_USER_ID = "user_id";
    static final String KEY_PAGE_URL = "page_url";

    static final String INQUIRY_PAGE_URL = "inquiry";

    WebView webView;
    ProgressBar progressBar;
    /**
     * Advertising ID used in the URL; it stays null until the loader reports it.
     */
    String ifa;

    private BroadcastReceiver screenOffReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before anything else with a null key, so the stored app key is kept and
        // getUserProfile inside makePageUrl does not throw.
        BuzzAd.init(getApplicationContext());

        // Lets the window appear above the lock screen; the screen-off receiver below closes it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);

        createContentView();
        loadAdidAndShowOfferWall();

        //화면이 꺼지면 액티비티를 종료시키는 Receiver 등록
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        // Paired with the unregister in onDestroy, which also clears the field so it cannot be
        // unregistered twice.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (webView != null) {
            // WebView.resumeTimers is process-wide, so it restarts JavaScript timers for every
            // WebView, not just this one.
            webView.resumeTimers();
        }
    }

    private void loadAdidAndShowOfferWall() {
        showLoading();

        AdvertisingIdManager adm = new AdvertisingIdManager(this);
        adm.loadInfo(new AdvertisingIdManager.AdidListener() {
            @Override
            public void onLoaded(String adid) {
                // The ID may arrive after the screen has begun closing; returning here avoids
                // loading a page into it.
                if (isFinishing()) {
                    Log.i(TAG, "context is finishing");
                    return;
                }

                hideLoading();
                Log.i(TAG, "adid:" + adid);
                ifa = adid;
                showOfferWall();
            }

            @Override
            public void onFail() {
                hideLoading();
                Log.i(TAG, "fail");
                // Without an advertising ID there is no page to build, so the screen closes.
                finish();
            }
        });
    }

    private void createContentView() {
        RelativeLayout content = new RelativeLayout(this);
        this.webView = new WebView(this);
        this.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //기본 웹뷰 메뉴 방지를 위한 코드
                return true;
            }
        });
        this.webView.setLongClickable(false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(webView, lp);

        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        content.addView(progressBar, params);

        setContentView(content);

        this.webView.setWebViewClient(new OfferWallClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setDomStorageEnabled(true);

        // Registered after the settings and before any URL is loaded, so the first page can
        // already call it.
        this.webView.addJavascriptInterface(new OfferWallInterface(this, progressBar), "BuzzAd");
    }

    private void showOfferWall() {
        final String title = getIntent().getStringExtra(KEY_TITLE);
        final String appKey = getIntent().getStringExtra(KEY_APP_KEY);
        final String userId = getIntent().getStringExtra(KEY_USER_ID);
        final String pageUrl = getIntent().getStringExtra(KEY_PAGE_URL);
        String url = BuzzAd.makePageUrl(this, title, appKey, userId, pageUrl, ifa, false);
        Log.i(TAG, String.valueOf(url));
        if (url == null) {
            finish();
            return;
        }

        webView.loadUrl(url);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back navigation jumps over repeated copies of the current page and over error pages, and
        // closes the activity when that target is unreachable. Example: history A, B, B, error
        // page, with the error page current. getCurrentUrl gives B, and getSteps starts at -1,
        // goes to -2 and -3 for the two B entries, then stops at A, so goBackOrForward(-3) lands
        // on A.
        if (webView != null && webView.canGoBack()) {
            final String currentUrl = getCurrentUrl();

            int steps = getSteps(currentUrl);
            if (webView.canGoBackOrForward(steps)) {
                webView.goBackOrForward(steps);
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts at -1 for the current entry and subtracts one for each earlier entry that equals
     * currentUrl or is titled "BuzzAd Error Page", stopping at the first entry that is neither.
     */
    private int getSteps(String currentUrl) {
        WebBackForwardList history = webView.copyBackForwardList();
        WebHistoryItem item;

        int steps = -1;
        for (int currentIndex = history.getCurrentIndex() - 1; currentIndex >= 0; currentIndex--) {
            item = history.getItemAtIndex(currentIndex);
            if (item.getUrl().equals(currentUrl) || item.getTitle().equals("BuzzAd Error Page")) {
                steps--;
            }  else {
                break;
            }
        }

        return steps;
    }

    /**
     * When the current entry is the error page, and one exists before it, the URL of that earlier
     * entry is used instead.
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
