/*
 * Decides whether video ads can run: it reads the version of the ExoPlayer library on the
 * classpath through reflection, then checks the device API level, a stored out-of-memory flag and
 * the first two parts of the version.
 */
package com.zenvitec.buzzad.benefit.presentation.common;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;

import java.lang.reflect.Field;

public class CompatibilityChecker {

    private static final String EXPECTED_EXOPLAYER_VERSION = "2.11.8";
    private static final String TAG = "CompatibilityChecker";

    public boolean isVideoAvailable() {
        return isVideoAvailable(Build.VERSION.SDK_INT);
    }

    @SuppressLint("AndroidLogIssue")
    public boolean isVideoAvailable(int sdkVersion) {
        // Starts as the expected version, so if the class loads but has no VERSION field, the
        // comparison below passes.
        String sdkInt = EXPECTED_EXOPLAYER_VERSION;
        try {
            Class<?> compatibilityObj =
                    Class.forName("com.google.android.exoplayer2.ExoPlayerLibraryInfo");
            Field[] fields = compatibilityObj.getDeclaredFields();

            for (int i = 0; i < fields.length; i++) {
                if ("VERSION".equals(fields[i].getName())) {
                    sdkInt = fields[i].get(null).toString();
                    break;
                }
            }
        } catch (Throwable t) {
            // Any failure, such as the class being absent or the field read throwing, turns video
            // off.
            Log.w(TAG, "Cannot support video ad: Cannot find the Exoplayer");
            return false;
        }
        return isVideoCompatible(sdkVersion, EXPECTED_EXOPLAYER_VERSION, sdkInt);
    }

    @SuppressLint("AndroidLogIssue")
    boolean isVideoCompatible(int sdkVersion, String expectedVersion, String integratedVersion) {
        if (sdkVersion < 21) {
            Log.w(TAG, "Cannot support video ad: Android version is too low (LOLLIPOP or higher required)");
            return false;
        }
        if (BuzzAdBenefitBase.getInstance().getCore().getVersionContext().isVideoOomOccurred()) {
            Log.w(TAG, "Cannot support video ad: There has been an OOM in the current version of App.");
            return false;
        }
        // split takes a regular expression, so the dot is escaped.
        String[] expectedVersions = expectedVersion.split("\\.");
        String[] integratedVersions = integratedVersion.split("\\.");
        // A version with no dot gives fewer than two parts and is rejected before the loop indexes
        // into it.
        if (expectedVersions.length < 2 || integratedVersions.length < 2) {
            Log.w(TAG, "Cannot support video ad: Exoplayer version isn't compatible.");
            return false;
        }
        // Only the major and minor parts must match: expected 2.11.8 with integrated 2.11.3
        // passes, while 2.12.0 fails at the second part.
        for (int i = 0; i < 2; i++) {
            if (!expectedVersions[i].equals(integratedVersions[i])) {
                Log.w(TAG, "Cannot support video ad: Exoplayer version isn't compatible.");
                return false;
            }
        }
        return true;
    }
}
