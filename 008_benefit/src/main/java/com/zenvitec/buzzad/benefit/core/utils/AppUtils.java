/*
 * Reads facts about the host app from PackageManager and the manifest meta-data: the version code
 * and name, an app key, string or boolean meta-data values, the display name, and whether the
 * package is one of three fixed names. Each method looks up the Context's own package. Most of
 * them turn a failed lookup into a fallback value (0, an empty string, null or false) instead of
 * throwing.
 */
package com.zenvitec.buzzad.benefit.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.zenvitec.lib.BuzzLog;

import java.util.regex.Pattern;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AppUtils {

    public static int getAppVersionCode(@NonNull Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), /*flag*/0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            // Any exception, not only a missing package, maps to 0.
            return 0;
        }
    }

    @NonNull
    public static String getAppVersionName(@NonNull Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), /*flag*/0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Nullable
    public static String getAppKeyFromManifest(@NonNull Context context) {
        @Nullable final String appKey;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            appKey = metaData != null ? metaData.getString("com.zenvitec.APP_KEY") : null;
            // The key must be exactly the app-pub- prefix followed by one or more digits, and only
            // the digits are returned. For example, app-pub-12345 gives 12345, while app-pub-12a
            // or a key with extra text gives null.
            Pattern pattern = Pattern.compile("^app-pub-(\\d+)$");
            if (appKey != null && pattern.matcher(appKey).matches()) {
                return appKey.replaceAll("app-pub-", "");
            }
        } catch (PackageManager.NameNotFoundException | ClassCastException exception) {
            BuzzLog.e("METADATA", exception);
        }
        return null;
    }

    @Nullable
    public static String getMetaDataStringFromManifest(@NonNull Context context, @NonNull String keyValue) {
        String value = null;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Reading with get() rather than getString() accepts any stored type, so an integer
            // meta-data value of 42 comes back as the string 42.
            Object raw = metaData != null ? metaData.get(keyValue) : null;
            value = raw != null ? String.valueOf(raw) : null;
        } catch (PackageManager.NameNotFoundException exception) {
            BuzzLog.e("METADATA", exception);
        }
        // An empty or missing value is logged but still returned as is, so callers receive null or
        // an empty string.
        if (TextUtils.isEmpty(value)) {
            BuzzLog.e("METADATA", String.format("can not find %s FROM manifest file", keyValue));
        }
        return value;
    }

    public static boolean getMetaDataBooleanFromManifest(@NonNull Context context, @NonNull String keyValue) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing key, or an app with no meta-data at all, gives false.
            return metaData != null && metaData.getBoolean(keyValue);
        } catch (PackageManager.NameNotFoundException exception) {
            BuzzLog.e("METADATA", exception);
        }

        return false;
    }

    public static String getApplicationName(@NonNull Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;

        // A label resource id of 0 means there is no resource, so the plain label stored on
        // ApplicationInfo is used; otherwise the string is loaded for the current locale.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isHoneyScreen(@NonNull Context context) {
        String packageName = context.getPackageName();
        if ("com.zenvitec.adhours".equals(packageName) ||
                "com.zenvitec.honeyscreen.jp.new".equals(packageName) ||
                "com.zenvitec.honeyscreen.tw.new".equals(packageName)) {
            return true;
        }
        return false;
    }
}
