/*
 * Opens an ad's or article's landing URI either in an external app or in the shared in-app
 * BuzzAdBrowser, depending on the creative's landing type. launch() first runs the base Launcher
 * logic and picks the landing event and creative. It then either calls launchExternalBrowser, or
 * registers a browser listener and opens the URI. That listener reports landing success, page
 * errors, deep links and unearned rewards to the optional LauncherEventListener.
 */
package com.zenvitec.buzzad.benefit.presentation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.models.Event;
import com.zenvitec.buzzad.benefit.core.models.Reward;
import com.zenvitec.buzzad.benefit.utils.StringUtils;
import com.zenvitec.buzzad.browser.BuzzAdBrowser;
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface;
import com.zenvitec.lib.BuzzLog;

import java.io.Serializable;
import java.util.List;

public class DefaultLauncher extends Launcher implements Serializable {
    private static final String TAG = "DefaultLauncher";

    private void launchExternalBrowser(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // The contains check matches both http and https. Other schemes skip browser selection and
        // go straight to startActivity.
        if (uri.getScheme() != null && uri.getScheme().contains("http")) {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            // An empty list is only logged. The launch is still attempted, and if it fails it ends
            // in the catch branch below.
            if (resolveInfoList.isEmpty()) {
                BuzzLog.e(TAG, "Active Browser not found!");
            } else if (resolveInfoList.size() > 1) {
                ResolveInfo defaultBrowser = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                boolean isDefaultBrowserSet = false;
                for (ResolveInfo r : resolveInfoList) {
                    if (r.activityInfo.packageName.equals(defaultBrowser.activityInfo.packageName)) {
                        isDefaultBrowserSet = true;
                        break;
                    }
                }

                // If the picked package is not among the matching browsers, the intent is pinned
                // to the first one. For example, with two browsers and neither picked, list entry
                // 0 opens the page.
                if (!isDefaultBrowserSet) {
                    String browserPackageName = resolveInfoList.get(0).activityInfo.packageName;
                    BuzzLog.d(TAG, "Default browser is not set. Use " + browserPackageName);
                    intent.setPackage(browserPackageName);
                }
            }
        }

        // The context may not be an activity, and starting an activity from outside one requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BuzzLog.e(TAG, "launchExternalBrowser", e);
            // Web URIs get the browser module's error text. Other schemes get a message with the
            // URI path passed through StringUtils.ellipsis with a limit of 14.
            if (uri.getScheme() != null && uri.getScheme().contains("http")) {
                Toast.makeText(context, context.getString(com.zenvitec.buzzad.browser.R.string.bz_browser_error_browser), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context,
                        context.getString(R.string.buzz_base_activity_not_found_error, StringUtils.ellipsis(uri.getPath(), 14)),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void launch(@NonNull final Context context,
                       @NonNull final LaunchInfo launchInfo, final @Nullable LauncherEventListener listener,
                       final @Nullable List<? extends Class<? extends BuzzAdJavascriptInterface>> javascriptInterfaces) {
        super.launch(context, launchInfo, listener, javascriptInterfaces);

        Creative creative = null;
        Event landingEvent = null;
        // An ad wins over an article. With neither, the creative and the landing event both stay
        // null.
        if (launchInfo.getAd() != null) {
            landingEvent = launchInfo.getAd().getEvent(Event.Type.LANDING);
            creative = launchInfo.getAd().getCreative();
        } else if (launchInfo.getArticle() != null) {
            landingEvent = launchInfo.getArticle().getEvent(Event.Type.LANDING);
            creative = launchInfo.getArticle().getCreative();
        }

        // A missing creative, or any landing type other than IN_APP, sends the URI to an external
        // app. For example, an article whose creative is IN_APP opens in the in-app browser.
        boolean isExternalBrowser = creative == null || creative.getLandingType() != Creative.LandingType.IN_APP;

        if (isExternalBrowser) {
            launchExternalBrowser(context, launchInfo.getUri());
            return;
        }

        // The event is copied into a final local so the anonymous listener can capture it.
        final Event finalLandingEvent = landingEvent;
        BuzzAdBrowser browser = BuzzAdBrowser.getInstance(context)
                .addBrowserEventListener(new BuzzAdBrowser.OnBrowserEventListener() {
                    @Override
                    public void onBrowserOpened() {

                    }

                    @Override
                    public void onBrowserClosed() {
                        // Nothing is reported without a reward. A reward with receivable amount 10
                        // and isRewarded false reports LandingConditionNotSatisfied on close, but
                        // the same reward already rewarded reports nothing.
                        Reward reward = finalLandingEvent != null ? finalLandingEvent.getReward() : null;

                        //check whether this is reward and not receive reward
                        if (reward != null && reward.getReceivableAmount() > 0 && !reward.isRewarded() && listener != null) {
                            listener.onLandingFailed(DefaultLauncher.this, launchInfo, Status.LandingConditionNotSatisfied);
                        }
                        // Removing itself on close keeps the listener from reacting to later pages
                        // opened through the shared browser instance.
                        BuzzAdBrowser.getInstance(context).removeBrowserEventListener(this);
                    }

                    @Override
                    public void onUrlLoading(String url) {

                    }

                    @Override
                    public void onPageLoaded(String url) {

                    }

                    @Override
                    public void onPageLoadError() {
                        if (listener != null) {
                            listener.onLandingFailed(DefaultLauncher.this, launchInfo, Status.PageLoadFailed);
                        }
                    }

                    @Override
                    public void onDeepLinkOpened() {
                        if (listener != null) {
                            listener.onOtherAppLaunched(DefaultLauncher.this, launchInfo);
                        }
                    }

                    @Override
                    public void onLanding() {
                        if (listener != null) {
                            listener.onLandingSucceeded(DefaultLauncher.this, launchInfo);
                        }
                    }
                });

        // Interface classes are added to the browser before open() is called; a null list adds
        // none.
        if (javascriptInterfaces != null) {
            for (Class<? extends BuzzAdJavascriptInterface> interfaceClass : javascriptInterfaces) {
                browser.addJavascriptInterface(interfaceClass);
            }
        }

        browser.open(launchInfo.getUri().toString());
    }
}
