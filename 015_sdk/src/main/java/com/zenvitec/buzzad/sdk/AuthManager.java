/*
 * Builds the SDK's per-app user state: it holds one UserProfile and, on registerUser, asks
 * AdvertisingIdManager for the advertising ID and passes it with the app key to an AppTracker
 * sync.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zenvitec.tracker.AppTracker;

public class AuthManager {

    private static final String TAG = "AuthManager";

    private final String appKey;
    private final UserProfile userProfile;

    private final AdvertisingIdManager advertisingIdManager;

    public AuthManager(final String appKey, AdvertisingIdManager advertisingIdManager) {
        this.appKey = appKey;
        this.advertisingIdManager = advertisingIdManager;
        userProfile = new UserProfile();
    }

    @NonNull
    public UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * The sync runs only from the listener, after the ID has loaded; a null ID or a load failure
     * skips it, and the failure is only logged.
     */
    public void registerUser(final Context context) {
        advertisingIdManager.loadInfo(new AdvertisingIdManager.AdidListener() {
            @Override
            public void onLoaded(String adid) {
                if (adid != null) {
                    AppTracker appTracker = new AppTracker(context, appKey, adid);
                    appTracker.sync();
                }
            }

            @Override
            public void onFail() {
                Log.e(TAG, "Failed to load Advertising ID.");
            }
        });
    }
}
