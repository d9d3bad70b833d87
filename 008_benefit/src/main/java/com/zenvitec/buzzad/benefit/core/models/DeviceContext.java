/*
 * Snapshots the device when build() runs, each value serialized under its snake_case key. Fields
 * are final and set only by the private constructor, so a page gets the values as of that build
 * call; after a locale or time zone change, a fresh build() is needed.
 */
package com.zenvitec.buzzad.benefit.core.models;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The device as a web page asks for it: the benefit JavaScript interface sends it to the page as JSON.
 */
public class DeviceContext {
    /**
     * The API level as an int, for example 33, not a release name.
     */
    @SerializedName("os_version")
    private final int osVersion;
    @SerializedName("manufacturer")
    private final String manufacturer;
    @SerializedName("device_model")
    private final String deviceModel;
    /**
     * Locale.toString joins language and country with an underscore, for example "ko_KR", not a
     * BCP 47 tag like "ko-KR".
     */
    @SerializedName("locale")
    private final String locale;
    /**
     * A time zone id such as "Asia/Seoul", not a numeric offset.
     */
    @SerializedName("timezone")
    private final String timezone;
    @SerializedName("package_name")
    private final String packageName;

    private DeviceContext(int osVersion, String manufacturer, String deviceModel, String locale, String timezone, String packageName) {
        this.osVersion = osVersion;
        this.manufacturer = manufacturer;
        this.deviceModel = deviceModel;
        this.locale = locale;
        this.timezone = timezone;
        this.packageName = packageName;
    }

    @NonNull
    public static DeviceContext build(@NonNull Context context) {
        return new DeviceContext(Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.MODEL,
                Locale.getDefault().toString(), TimeZone.getDefault().getID(), context.getPackageName());
    }
}
