/*
 * Decides whether video ads can be played. It reads the ExoPlayer version through reflection, then
 * checks the Android API level, a stored video OOM flag, the ExoPlayer major and minor version,
 * and whether the Covi SDK is integrated, in that order. The first check that fails logs a warning
 * and returns false. The no-argument constructor creates a new BuzzCoviAgent, while the
 * package-private one lets tests pass in their own.
 */
package com.zenvitec.buzzad.benefit.presentation.common;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent;
import com.zenvitec.lib.BuzzLog;

import java.lang.reflect.Field;

public class CompatibilityChecker {
    private final BuzzCoviAgent coviAgent;

    public CompatibilityChecker() {
        this(new BuzzCoviAgent());
    }

    @VisibleForTesting
    CompatibilityChecker(BuzzCoviAgent buzzCoviAgent) {
        this.coviAgent = buzzCoviAgent;
    }

    public boolean isVideoAvailable() {
        return isVideoAvailable(Build.VERSION.SDK_INT);
    }

    @SuppressLint("AndroidLogIssue")
    public boolean isVideoAvailable(int androidVersion) {
        // Exo
        String exoPlayerRequiredVer = "2.11.8";    // Major and minor version must match
        String exoPlayerBuzzadIntegratedVer = null; // Should be parsed later
        try {
            // Find the version of integrated Exoplayer
            Class<?> exoPlayerLibInfoClazz = Class.forName("com.google.android.exoplayer2.ExoPlayerLibraryInfo");
            for (Field field : exoPlayerLibInfoClazz.getDeclaredFields()) {
                if ("VERSION".equals(field.getName())) {
                    exoPlayerBuzzadIntegratedVer = field.get(null).toString();
                    break;
                }
            }

            // A class without a VERSION field is sent through the same catch block by throwing
            // ClassNotFoundException.
            if(exoPlayerBuzzadIntegratedVer == null) {
                throw new ClassNotFoundException();
            }
        } catch (Throwable e) {
            BuzzLog.w("CompatibilityChecker", "Cannot support video ad: Cannot find the Exoplayer");
            return false;
        }

        return checkCompatibility(androidVersion, exoPlayerRequiredVer, exoPlayerBuzzadIntegratedVer);
    }

    @SuppressLint("AndroidLogIssue")
    boolean checkCompatibility(int androidVersion, String expectedExoVersion, String integratedExoVersion) {
        if(androidVersion < 21) {
            BuzzLog.w("CompatibilityChecker", "Cannot support video ad: Android version is too low (LOLLIPOP(21) or higher required)");
            return false;
        }

        // Reads global state through BuzzAdBenefitBase.getInstance(), so that instance and its
        // core must be available before this check runs.
        if(BuzzAdBenefitBase.getInstance().getCore().getVersionContext().isVideoOomOccurred()) {
            BuzzLog.w("CompatibilityChecker", "Cannot support video ad: There has been an OOM in the current version of App.");
            return false;
        }

        String[] requiredVersion = expectedExoVersion.split("\\.");
        String[] actualVersion = integratedExoVersion.split("\\.");
        if(requiredVersion.length < 2 || actualVersion.length < 2) {
            // Wrong formatted version
            BuzzLog.w("CompatibilityChecker", "Cannot support video ad: Exoplayer version isn't compatible.");
            return false;
        } else {
            // Compare only major and minor version, skip patch version
            for(int i = 0; i < 2; i++) {
                if(!requiredVersion[i].equals(actualVersion[i])) {
                    BuzzLog.w("CompatibilityChecker", "Cannot support video ad: Exoplayer version isn't compatible.");
                    return false;
                }
            }
        }

        // Check Covi SDK integration
        if(coviAgent.isIntegrated()){
            // A successful Covi check still logs at warning level, then falls through to return
            // true.
            BuzzLog.w("CompatibilityChecker", "Covi SDK is integrated");
        } else {
            BuzzLog.w("CompatibilityChecker", "Cannot support video ad: Covi SDK is not integrated.");
            return false;
        }

        return true;
    }
}
