/*
 * Bridges a WebView page and the SDK. The page calls the @JavascriptInterface methods to ask for
 * device and profile data or to open a URL, and the native side answers by running calls on
 * window.BuzzAdBenefitWeb. Profile data flows both ways through Gson. When the stored profile
 * lacks an ad id or session key, a one-shot receiver waits for the session-ready broadcast and
 * pushes the profile again once it arrives.
 */
package com.zenvitec.buzzad.benefit.core.js;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.models.DeviceContext;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager;
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface;
import com.zenvitec.buzzad.browser.R;
import com.zenvitec.lib.BuzzLog;
import com.google.gson.Gson;

public class BuzzAdBenefitJavascriptInterface extends BuzzAdJavascriptInterface {
    public static final String INTERFACE_NAME = "BuzzAdBenefitNative";
    private static final String TAG = "BuzzAdBenefitJavascriptInterface";

    private final Gson gson;
    private final Context context;

    /**
     * One-shot: the receiver unregisters itself first, so each registration delivers the profile
     * at most once, and only when a profile exists by then.
     */
    private final BroadcastReceiver sessionReadyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(sessionReadyReceiver);

            UserProfile profile = BuzzAdBenefitBase.getInstance().getCore().getUserProfile();
            if (profile != null) {
                sendProfileContext(toJsonArgument(profile));
            }
        }
    };

    public BuzzAdBenefitJavascriptInterface(@NonNull WebView webView) {
        super(webView);

        this.context = webView.getContext();

        gson = new Gson();
    }

    /**
     * Wraps the JSON in single quotes so the page gets it as a string literal argument; for
     * example, {"a":1} becomes '{"a":1}'.
     */
    private String toJsonArgument(Object profile) {
        return "'" + gson.toJson(profile) + "'";
    }

    private void runJavascript(final String script) {
        BuzzLog.d(TAG, "runJavascript:" + script);
        // Bridge methods are called on a non-main thread, while WebView must be driven from the
        // main thread, hence the post to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript is available from KitKat on; older releases fall back to
                // loading a javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("window.BuzzAdBenefitWeb." + script, null);
                } else {
                    webView.loadUrl("javascript:window.BuzzAdBenefitWeb." + script);
                }
            }
        });
    }

    private void setNativeInterfaceVersion2() {
        runJavascript("setNativeInterfaceVersion(2)");
    }

    public String getInterfaceName() {
        return INTERFACE_NAME;
    }

    @JavascriptInterface
    public void requestDeviceContext() {
        DeviceContext deviceContext = DeviceContext.build(context);
        sendDeviceContext(toJsonArgument(deviceContext));
    }

    @JavascriptInterface
    public void setProfileContext(String profileContext) {
        BuzzLog.d(TAG, "setProfileContext:" + profileContext);
        UserProfile profile = gson.fromJson(profileContext, UserProfile.class);

        // A profile that already carries a session key makes the pending wait pointless, so the
        // receiver is removed before the profile is stored.
        if (!TextUtils.isEmpty(profile.getSessionKey())) {
            SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(sessionReadyReceiver);
        }

        BuzzAdBenefitBase.getInstance().getCore().setUserProfile(profile);
    }

    @JavascriptInterface
    public void requestProfileContext() {
        UserProfile profile = BuzzAdBenefitBase.getInstance().getCore().getUserProfile();
        // Sends whatever profile exists now, even a null or incomplete one. When the ad id or
        // session key is still missing, it also registers for a later push, so the page gets the
        // profile again once the session is ready.
        if (profile == null
                || profile.getAdId() == null
                || TextUtils.isEmpty(profile.getSessionKey())) {
            SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(context, sessionReadyReceiver, profile);
        }

        sendProfileContext(toJsonArgument(profile));
    }

    @JavascriptInterface
    public void requestInterfaceVersion() {
        BuzzLog.d(TAG, "requestInterfaceVersion");
        setNativeInterfaceVersion2();
    }

    @JavascriptInterface
    public void open(String url) {
        BuzzLog.d(TAG, "open:" + url);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            BuzzLog.e(TAG, "open", exception);
            // When no app can handle the URL, the user sees a short toast instead of the exception
            // escaping.
            Toast.makeText(context, context.getString(R.string.bz_browser_error_browser), Toast.LENGTH_SHORT).show();
        }
    }

    public void sendProfileContext(String profileContext) {
        runJavascript("setProfileContext("+ profileContext +")");
    }

    public void sendDeviceContext(String deviceContext) {
        runJavascript("setDeviceContext("+ deviceContext +")");
    }

    public void sendProfileContextRequest() {
        runJavascript("requestProfileContext()");
    }

}
