/*
 * Object exposed to page JavaScript by OfferWallActivity under the name BuzzAd, so each annotated
 * method can be called from the loaded page. It keeps the hosting activity to start intents, show
 * toasts and close the screen. It also keeps a view that the loading methods show or hide;
 * OfferWallActivity passes its progress bar here, not its WebView.
 */
package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

class JavascriptBridge {

    /**
     * Hosting activity, used as the context for intents and toasts and finished by close.
     */
    Activity activity;
    /**
     * Receives the activity's progress bar, so showLoading and hideLoading toggle that spinner.
     */
    View webView;

    public JavascriptBridge(Activity activity, View webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Open URL with an external app.
     */
    @JavascriptInterface
    public void openLink(String link) {
        // If no installed app handles the view intent, startActivity throws back into the
        // JavaScript call.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        activity.startActivity(i);
    }

    /**
     * Launch app by package name.
     */
    @JavascriptInterface
    public boolean launchPackage(String packageName) {
        try {
            // getLaunchIntentForPackage gives null for a package with no launcher entry; the
            // exception from setFlags, like any other here, is caught and reported to the page as
            // false.
            Intent i = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Show Toast
     */
    @JavascriptInterface
    public void showToast(String message, String length) {
        // Any value other than exactly "long", including null, gives a short toast.
        if ("long".equals(length)) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Close OfferWallActivity
     */
    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    /**
     * Check package installed.
     */
    @JavascriptInterface
    public boolean checkInstall(String packageName) {
        return Utils.isPackageInstalled(activity, packageName);
    }

    /**
     * Show the loading view.
     */
    @JavascriptInterface
    public void showLoading() {
        // JavaScript interface calls arrive off the UI thread, so the visibility change is posted
        // to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hide the loading view.
     */
    @JavascriptInterface
    public void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.setVisibility(View.GONE);
            }
        });
    }
}
