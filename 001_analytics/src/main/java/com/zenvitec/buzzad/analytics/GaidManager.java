/*
 * Returns the device's advertising id. After any exception it logs the error and returns null, so
 * callers check for null rather than catch.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the Google advertising id through Play services. It blocks, so it is called off the main
 * thread.
 */
class GaidManager {
    static String getId(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            Log.e(BATracker.LOG_TAG, "can't read the advertising id", e);
            return null;
        }
    }
}
