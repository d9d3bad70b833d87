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

/**
 * Exposes methods to JavaScript running in a WebView: opening links, launching or checking
 * installed packages, showing toasts, finishing the hosting activity and toggling a loading view.
 * JavaScript interface calls arrive off the main thread, so the view changes are posted to a
 * main-looper handler.
 */
class JsBridge {

    Context context;
    Handler handler;
    View view;

    public JsBridge(Context context, View view) {
        this.context = context;
        this.view = view;

        // Bound to the main looper so showLoading and hideLoading can change the view from the
        // JavaScript thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public void openLink(final String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(intent);
    }

    @JavascriptInterface
    public boolean launchPackage(String packageName) {
        try {
            // getLaunchIntentForPackage returns null when no launch intent exists for the package;
            // the exception from setFlags is caught and reported as false.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public void showToast(String message, String duration) {
        // Only the exact string "long" gives a long toast; any other value, including null, gives
        // a short one.
        if ("long".equals(duration)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void close() {
        // With a non-Activity context this call does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @JavascriptInterface
    public boolean checkInstall(String packageName) {
        return Utils.isPackageInstalled(context, packageName);
    }

    @JavascriptInterface
    public void showLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void hideLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }
}
