/*
 * Hosts the offer wall. onCreate builds a full-screen WebView with a centred progress bar and then
 * fetches an advertising ID asynchronously with AdIdFetcher. Only after that fetch succeeds does
 * it build the query URL from intent extras, device details and the BuzzAd profile, and load it. A
 * failed fetch, or a missing app key or user ID, closes the activity. Page scripts reach the
 * activity through JavascriptBridge, and the back button walks the WebView history, skipping error
 * pages and repeats of the current URL.
 */
package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.Map;
import java.util.TimeZone;

public class OfferWallActivity extends Activity {
    WebView webView;
    ProgressBar progressBar;
    /**
     * Set only by the fetch callback and read by buildOfferWallUrl, so the URL must not be built
     * before the fetch succeeds.
     */
    String adId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lets the activity appear over the lock screen; the flag is added before super.onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);

        // The WebView and progress bar must exist before fetchAdId runs, because it shows the
        // progress bar at once.
        initWebView();
        fetchAdId();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (webView != null) {
            // Restarts WebView timers, which apply to all WebViews in the process, each time the
            // activity returns to the foreground.
            webView.resumeTimers();
        }
    }

    private void fetchAdId() {
        showProgress();

        AdIdFetcher fetcher = new AdIdFetcher(this);
        fetcher.fetch(new AdIdFetcher.Callback() {
            @Override
            public void onSuccess(String id) {
                // The fetch can finish after the user has left, so loading into a finishing
                // activity is skipped.
                if (OfferWallActivity.this.isFinishing()) {
                    Log.i("OfferWallActivity", "activity is finishing");
                    return;
                }

                hideProgress();

                Log.i("OfferWallActivity", "adid:" + id);

                adId = id;
                loadOfferWall();
            }

            @Override
            public void onFailure() {
                // No URL can be built without an ad ID, so the activity closes.
                hideProgress();

                Log.i("OfferWallActivity", "fail");
                finish();
            }
        });
    }

    private void initWebView() {
        RelativeLayout layout = new RelativeLayout(this);

        webView = new WebView(this);
        // Long presses are consumed, so the page shows no long-press selection or context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.addView(webView, layoutParams);

        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams2 =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 equals RelativeLayout.TRUE, which switches the centring rule on.
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        layout.addView(progressBar, layoutParams2);

        setContentView(layout);

        webView.setWebViewClient(new OfferWallWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of reusing cached pages.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);

        // The bridge gets the progress bar, so the page's loading calls toggle the same spinner
        // used during the ID fetch.
        webView.addJavascriptInterface(new JavascriptBridge(this, progressBar), "BuzzAd");
    }

    private void loadOfferWall() {
        String url = buildOfferWallUrl();
        // A null URL means buildOfferWallUrl has already called finish.
        if (url == null) {
            return;
        }
        Log.i("OfferWallActivity", url);
        webView.loadUrl(url);
    }

    private String buildOfferWallUrl() {
        String title = getIntent().getStringExtra("title");
        // A missing title falls back to empty, while a missing app key or user ID ends the
        // activity.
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

        String baseUrl = "https://ads.example/offerwall/";
        String pageUrl = getIntent().getStringExtra("page_url");
        // The page extra is appended directly, so "inquiry" becomes the base URL followed by that
        // segment.
        if (pageUrl != null) {
            baseUrl = baseUrl + pageUrl;
        }

        // The check value is the MD5 hex of the ad ID, user ID and app key joined by colons after
        // "buz"; for example ad ID a, user u and key k hash "buz:a:u:k".
        String check = Utils.md5(String.format("buz:%s:%s:%s", this.adId, userId, appKey));
        StringBuilder qs = new StringBuilder();
        qs.append("title=").append(Utils.urlEncode(title));
        qs.append("&unit_id=").append(Utils.urlEncode(appKey));
        qs.append("&ifa=").append(Utils.urlEncode(this.adId));
        qs.append("&custom=").append(Utils.urlEncode(userId));
        qs.append("&check=").append(Utils.urlEncode(check));
        qs.append("&sdk_version=").append(Utils.urlEncode(Integer.toString(BuildConfig.VERSION_CODE)));
        qs.append("&android_version=").append(Utils.urlEncode(Integer.toString(Utils.getSdkVersion())));
        qs.append("&carrier=").append(Utils.urlEncode(Utils.getCarrierName(this)));
        qs.append("&device_name=").append(Utils.urlEncode(Utils.getDeviceModel()));
        qs.append("&package=").append(Utils.urlEncode(this.getApplicationContext().getPackageName()));
        qs.append("&timezone=").append(TimeZone.getDefault().getID());
        qs.append("&is_rooted=").append(Utils.isRooted() ? 1 : 0);

        // All three identifiers are left out while the opt-out flag is set; the account name and
        // device ID are sent only as SHA-1 hex, and the Android ID is sent as is.
        if (!BuzzAd.doNotCollectPersonalData()) {
            qs.append("&google_account_sha1=").append(Utils.urlEncode(Utils.sha1(Utils.getGoogleAccountName(this.getApplicationContext()))));
            qs.append("&udid_sha1=").append(Utils.urlEncode(Utils.sha1(Utils.getDeviceId2(this.getApplicationContext()))));
            qs.append("&android_id=").append(Utils.urlEncode(Utils.getAndroidId(this.getApplicationContext())));
        }

        // This throws unless BuzzAd.init has run in this process. The setters never store null for
        // gender or region, so equals("") can be called on them directly.
        UserProfile userProfile = BuzzAd.getUserProfile();

        if (!userProfile.getGender().equals("")) {
            qs.append("&sex=").append(Utils.urlEncode(userProfile.getGender()));
        }

        // Only positive birth years are sent.
        if (userProfile.getBirthYear() > 0) {
            qs.append("&year_of_birth=").append(Utils.urlEncode(Integer.toString(userProfile.getBirthYear())));
        }

        if (!userProfile.getRegion().equals("")) {
            qs.append("&region=").append(Utils.urlEncode(userProfile.getRegion()));
        }

        Map<String, String> buildInfo = Utils.getBuildInfo();
        // HashMap iteration order is unspecified, so these build parameters may appear in any
        // order.
        for (String key : buildInfo.keySet()) {
            qs.append(String.format("&%s=", key)).append(Utils.urlEncode(buildInfo.get(key)));
        }

        // The whole query is Base64-encoded with NO_WRAP so no line breaks appear, then
        // URL-encoded because Base64 output can contain +, / and =.
        String encoded = Utils.urlEncode(Base64.encodeToString(qs.toString().getBytes(), Base64.NO_WRAP));

        qs = new StringBuilder();
        // The final URL carries only the packed q value and is_first_page=1.
        qs.append(String.format("q=%s&is_first_page=1", encoded));

        return String.format("%s?%s", baseUrl, qs.toString());
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            String lastValidUrl = getLastValidUrl();
            int backSteps = findBackSteps(lastValidUrl);

            // If the computed steps reach past the start of the history, the activity closes
            // instead. For example, with history A, A and the second A current, both entries
            // match, the steps become -2, and there is nothing to go back to.
            if (webView.canGoBackOrForward(backSteps)) {
                webView.goBackOrForward(backSteps);
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    // find number of pages need to go back
    private int findBackSteps(String lastValidUrl) {
        WebBackForwardList wbfList = webView.copyBackForwardList();
        int currentIndex = wbfList.getCurrentIndex();
        // Starts at -1, one page back, and decrements once for each earlier entry that repeats
        // lastValidUrl or is an error page, stopping at the first other entry. For example, with
        // history A, B, B-error and the error page current, lastValidUrl is B, index 1 matches so
        // the steps become -2, and index 0 is A so the loop stops and back goes to A.
        int backSteps = -1;

        for (int i = currentIndex - 1; i >= 0; i--) {
            WebHistoryItem item = wbfList.getItemAtIndex(i);
            if (item.getUrl().equals(lastValidUrl) || item.getTitle().equals("BuzzAd Error Page")) {
                backSteps--;
            } else {
                break;
            }
        }

        return backSteps;
    }

    // if current page is error page, return last url
    private String getLastValidUrl() {
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        // The index check keeps the lookup from reading before the first entry when the error page
        // is the only item.
        if (webBackForwardList.getCurrentItem().getTitle().equals("BuzzAd Error Page") && webBackForwardList.getCurrentIndex() >= 1) {
            return webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();
        } else {
            return webBackForwardList.getCurrentItem().getUrl();
        }
    }
}
