/*
 * Public entry point. init stores the app key, opens the "BuzzAd" preferences and loads localized
 * messages. showOfferWall then opens OfferWallActivity with the title, app key and user id as
 * intent extras. When Google Play services is unavailable, it shows the Play services error dialog
 * instead.
 */
package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class BuzzAd {

    /**
     * Set only by init; showOfferWall throws until it is true.
     */
    static boolean initialized = false;
    static String appKey = "";

    public static void init(String appKey, Context context) {
        Log.i("BuzzAd", "init");
        BuzzAd.appKey = appKey;
        // Prefs.init ignores calls once its preferences exist, so a second init keeps the first
        // preferences but replaces the app key and reloads messages.
        Prefs.init(context, "BuzzAd", false);
        ErrorMessages.loadMessages();
        initialized = true;
    }

    public static void showOfferWall(Activity activity, String title, String userId) {

        if (! initialized) {
            throw new RuntimeException("BuzzAd not correctly initialized. Please call BuzzAd.init prior to other methods.");
        }

        int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (ConnectionResult.SUCCESS == errorCode) {
            startOfferWall(activity, title, appKey, userId);
        } else {
            showErrorDialog(activity, errorCode);
        }
    }

    private static void startOfferWall(Activity activity, String title, String appKey, String userId) {
        Intent intent = new Intent(activity, OfferWallActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("app_key", appKey);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    private static void showErrorDialog(Activity activity, int errorCode) {
        // 9000 is passed as the dialog's request code; a null dialog means nothing is shown.
        Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, activity, 9000);
        if (errorDialog == null) {
            return;
        }
        errorDialog.show();
    }
}
