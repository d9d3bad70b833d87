/*
 * Static entry point for the SDK: init stores the app key, sets up SdkEnvironment and SdkSession,
 * and creates a fresh UserProfile, after which showOfferWall, showInquiryPage and getUserProfile
 * may be called. Those three throw a RuntimeException until init has run, because the initialized
 * flag is their only guard. The show methods check Google Play services and, only when they are
 * available, hand the stored key, title, user ID and an optional page suffix to OfferWallActivity
 * as intent extras. The personal-data flag does not depend on init and is read by the activity
 * each time it builds its URL.
 */
package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class BuzzAd {
    /**
     * Kept statically so the launch methods can forward it without the caller passing it again; it
     * stays empty until init runs.
     */
    private static String appKey = "";
    private static UserProfile userProfile;
    private static boolean initialized = false;
    /**
     * Can be set before or after init; OfferWallActivity reads it while building the URL, so it
     * affects every URL built after it is set.
     */
    private static boolean doNotCollectPersonalData = false;

    /**
     * Initialize BuzzAd SDK.
     * You should call this method before all other methods are called.
     *
     * @param appKey   App key.
     * @param context  Context
     */
    public static void init(String appKey, Context context) {
        Log.i("BuzzAd", "init");

        BuzzAd.appKey = appKey;
        // Environment setup comes before the session starts, and the initialized flag is set last,
        // so the guards stay closed if either call throws.
        SdkEnvironment.setup(context, "BuzzAd", false);
        SdkSession.start();
        // Each init call replaces the profile, dropping any gender, birth year or region set
        // earlier.
        BuzzAd.userProfile = new UserProfile();

        initialized = true;
    }

    /**
     * Block data collection for users
     */
    public static void enableDoNotCollectPersonalData() {
        doNotCollectPersonalData = true;
    }

    /**
     * Check if doNotCollectPersonalData mode is enabled
     */
    public static boolean doNotCollectPersonalData() {
        return doNotCollectPersonalData;
    }

    /**
     * Start Offerwall activity.
     *
     * @param activity Activity
     * @param title The title for the offer wall
     * @param userId The user ID
     */
    public static void showOfferWall(Activity activity, String title, String userId) {
        if (!initialized) {
            throw new RuntimeException("BuzzAd not correctly initialized. Please call BuzzAd.init prior to other methods.");
        }

        if (isPlayServicesAvailable(activity)) {
            // A null page suffix makes the activity load the base offer wall URL unchanged.
            startOfferWall(activity, title, appKey, userId, null);
        }
    }

    /**
     * Start inquiry page.
     *
     * @param activity Activity
     * @param userId The user ID
     */
    public static void showInquiryPage(Activity activity, String userId) {
        if (!initialized) {
            throw new RuntimeException("BuzzAd not correctly initialized. Please call BuzzAd.init prior to other methods.");
        }

        if (isPlayServicesAvailable(activity)) {
            // The "inquiry" page is appended to the base URL by the activity; with no title extra,
            // the activity falls back to an empty title.
            startOfferWall(activity, null, appKey, userId, "inquiry");
        }
    }

    /**
     * Get user profile instance.
     * You can store user's information. (Birthyear, gender, region, etc.)
     *
     * @return UserProfile
     */
    public static UserProfile getUserProfile() {
        if (!initialized) {
            throw new RuntimeException("BuzzAd not correctly initialized. Please call BuzzAd.init prior to other methods.");
        }

        return userProfile;
    }

    private static void startOfferWall(Activity activity, String title, String appKey, String userId, String pageUrl) {
        Intent i = new Intent(activity, OfferWallActivity.class);
        i.putExtra("title", title);
        i.putExtra("app_key", appKey);
        i.putExtra("user_id", userId);
        i.putExtra("page_url", pageUrl);
        activity.startActivity(i);
    }

    /**
     * Returns true only when Play services report SUCCESS. Otherwise it shows the library's
     * resolution dialog, with 9000 as its request code, when the error is user-resolvable, and
     * returns false so the caller does not start the activity.
     */
    private static boolean isPlayServicesAvailable(Activity activity) {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        int code = instance.isGooglePlayServicesAvailable(activity);
        if (code != ConnectionResult.SUCCESS) {
            if (instance.isUserResolvableError(code)) {
                instance.getErrorDialog(activity, code, 9000).show();
            }

            return false;
        }

        return true;
    }

}
