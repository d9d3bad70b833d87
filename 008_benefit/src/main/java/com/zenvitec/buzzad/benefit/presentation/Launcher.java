/*
 * Defines how landing pages are opened: a status for failed landings, a listener for success,
 * failure or another app opening, and a launch method for subclasses to extend.
 */
package com.zenvitec.buzzad.benefit.presentation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface;
import com.zenvitec.lib.BuzzLog;

import java.util.List;

/**
 * Opens the landing page of an ad or article. Each subclass decides where (in-app browser, outside
 * browser, a sheet) and first calls this one.
 */
public abstract class Launcher {
    private static final String TAG = "Launcher";

    /** Why a landing did not count. */
    public enum Status {
        LandingConditionNotSatisfied,
        PageLoadFailed,
    }

    /** Told how a landing went. */
    public interface LauncherEventListener {
        void onLandingSucceeded(@NonNull Launcher launcher, @NonNull LaunchInfo launchInfo);

        void onLandingFailed(@NonNull Launcher launcher, @NonNull LaunchInfo launchInfo, @NonNull Status status);

        void onOtherAppLaunched(@NonNull Launcher launcher, @NonNull LaunchInfo launchInfo);
    }

    /**
     * The base body only logs under the tag Launcher with the subclass's simple name, so a
     * subclass X logs "X opens " plus the URI. It neither calls the listener nor uses the
     * JavaScript interfaces.
     */
    public void launch(@NonNull Context context, @NonNull LaunchInfo launchInfo, @Nullable LauncherEventListener listener,
                       @Nullable List<? extends Class<? extends BuzzAdJavascriptInterface>> javascriptInterfaces) {
        BuzzLog.d(TAG, getClass().getSimpleName() + " opens " + launchInfo.getUri());
    }
}
