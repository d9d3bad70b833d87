/*
 * Methods the offerwall web page calls through the JavaScript name "BuzzAd": opening links,
 * launching or checking installed apps, showing toasts, closing the host activity and toggling the
 * loading indicator.
 */
package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/* Provide functionalities to the offer wall web page of BuzzAd. */
class OfferWallInterface {

    static final String TAG = "OfferWallInterface";

    Context context;
    View loadingView;
    /**
     * Bound to the main looper because JavaScript interface methods run off the UI thread, and
     * view changes must be posted through it.
     */
    Handler handler;

    public OfferWallInterface(Context context, View loadingView) {
        this.context = context;
        this.loadingView = loadingView;
        handler = new Handler(Looper.getMainLooper());
    }

    /* 오퍼월 JS에서 호출되어 주어진 링크를 연다. */
    @JavascriptInterface
    public void openLink(String targetURL) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetURL));
        context.startActivity(intent);
    }

    /**
     * Returns false on any failure, including a package with no launch intent, where
     * getLaunchIntentForPackage returns null and setFlags then throws.
     */
    @JavascriptInterface
    public boolean launchPackage(String packageName) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public void showToast(String msg, String length) {
        // Any other value, including null, gives a short toast.
        if ("long".equals(length)) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show(); // by default, "short"
        }
    }

    @JavascriptInterface
    public void close() {
        // Does nothing when the context is not an Activity.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @JavascriptInterface
    public boolean checkInstall(String packageId) {
        return Utils.isPackageInstalled(context, packageId);
    }

    @JavascriptInterface
    public void showLoading() {
        // Posted to the main thread; the indicator is the progress bar handed in by the owning
        // screen.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void hideLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
            }
        });
    }
}
