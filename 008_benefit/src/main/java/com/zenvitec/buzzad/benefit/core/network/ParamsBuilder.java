/*
 * Collects request parameters into a string map by reading device, app and network facts from the
 * Android Context, or by taking values the caller supplies. Callers chain add, categories,
 * userProfile, queryKey and pagingKey calls on one instance, and all of them write into the shared
 * params map, where a repeated key keeps the last value. resolveValue routes each Key to a getter
 * and returns null for keys it does not compute, so compact should run before build to drop those
 * null entries. build hands back that same map rather than a copy.
 */
package com.zenvitec.buzzad.benefit.core.network;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.models.UserProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ParamsBuilder {

    /**
     * Each constant carries the wire name used as the map key, and toString returns it, so
     * UnitDeviceToken is sent as "user_id", PagingKey as "cursor" and DeviceResolution as
     * "resolution".
     */
    public enum Key {
        SdkVersion("sdk_version"),
        AppId("app_id"),
        Package("package"),
        DeviceId("device_id"),
        AdId("ad_id"),
        SessionKey("session_key"),
        UnitDeviceToken("user_id"),
        BirthYear("birth_year"),
        Gender("gender"),
        Region("region"),
        DeviceName("device_name"),
        DeviceOs("device_os"),
        DeviceTimestamp("device_timestamp"),
        Carrier("carrier"),
        UnitId("unit_id"),
        UserAgent("user_agent"),
        Locale("locale"),
        Language("language"),
        Types("types"),
        DeviceResolution("resolution"),
        TimeZone("timezone"),
        Size("size"),
        OsVersion("os_version"),
        PlaceType("place_type"),
        MccMnc("mcc_mnc"),
        QueryKey("query_key"),
        PagingKey("cursor"),
        Categories("categories"),
        NetworkType("network_type"),
        Anonymous("anonymous"),
        AppVersion("app_version"),
        SerialNum("serial_num"),
        IsInBatteryOptimizations("is_in_battery_optimizations"),
        IsBackgroundRestricted("is_background_restricted"),
        RevenueTypes("revenue_types"),
        Category("category"),
        CpsCategory("cps_category"),
        AppVersionCode("app_version_code"),
        AppVersionName("app_version_name")
        ;

        private String key;

        Key(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    /**
     * Returns the device-derived value for a key, or null for keys the caller must supply, such as
     * AppId, UnitId or Types. DeviceOs and OsVersion both give the SDK level, and AppVersion and
     * AppVersionCode both give the version code.
     */
    @Nullable
    private String resolveValue(Key key) {
        switch(key) {
            case DeviceName:
                return getDeviceName();
            case DeviceOs:
                return Integer.toString(Build.VERSION.SDK_INT);
            case DeviceResolution:
                return getDeviceResolution();
            case OsVersion:
                return Integer.toString(Build.VERSION.SDK_INT);
            case AppVersion:
                return Integer.toString(getAppVersionCode());
            case AppVersionName:
                return getAppVersionName();
            case AppVersionCode:
                return Integer.toString(getAppVersionCode());
            case Package:
                return getPackageName();
            case SdkVersion:
                // A fixed value is sent as the SDK version in every request.
                return Integer.toString(51720);
            case DeviceTimestamp:
                // Milliseconds are divided down to whole seconds, so 1234567 ms gives "1234".
                return Integer.toString((int)(System.currentTimeMillis() / 1000));
            case UserAgent:
                return getUserAgent();
            case Carrier:
                return getCarrier();
            case Locale:
                return getLocale().toString();
            case Language:
                return getLocale().getLanguage();
            case TimeZone:
                return TimeZone.getDefault().getID();
            case MccMnc:
                return getMccMnc();
            case NetworkType:
                return getNetworkTypeName();
            case SerialNum:
                return getSerial();
            case IsInBatteryOptimizations:
                return String.valueOf(isInBatteryOptimizations());
            case IsBackgroundRestricted:
                return String.valueOf(isBackgroundRestricted());
            default:
                return null;
        }
    }

    public ParamsBuilder(Context context) {
        this.context = context;
    }

    final Context context;
    /**
     * Every add call writes into this one map. As a HashMap it has no fixed entry order, and it
     * may hold null values until compact runs.
     */
    final Map<String, String> params = new HashMap<>();


    /**
     * Classifies the active connection. It returns null when there is no network or the network is
     * not connected, and wifi for a connected Wi-Fi network. Otherwise it reads a cellular
     * generation from TelephonyManager.
     */
    @Nullable
    private NetworkType getNetworkType() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null && info.isConnected()) {

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.NETWORK_TYPE_WIFI;
            }
        } else {
            return null;
        }

        // Any connected network that is not Wi-Fi reaches this cellular lookup, not only mobile
        // data.
        NetworkType type = null;
        try {
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    type = NetworkType.NETWORK_TYPE_2G;
                    break;

                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    type = NetworkType.NETWORK_TYPE_3G;
                    break;

                case TelephonyManager.NETWORK_TYPE_LTE:
                    type = NetworkType.NETWORK_TYPE_4G;
                    break;

                // Codes not listed here, including unknown or newer generations, yield null, which
                // getNetworkTypeName turns into an empty string.
                default:
                    return null;
            }
        } catch (SecurityException e) {
            // The telephony query can be refused without phone-state permission. That also yields
            // null instead of failing the whole parameter build.
            return null;
        }

        return type;
    }

    /**
     * Each key is resolved in iteration order through add(Key), and an empty collection leaves the
     * map unchanged.
     */
    public ParamsBuilder add(Collection<Key> keys) {
        for (Key key: keys) {
            add(key);
        }
        return this;
    }

    public ParamsBuilder add(Key key) {
        // For keys that resolveValue does not compute, this stores null and overwrites any earlier
        // value for that key.
        params.put(key.toString(), resolveValue(key));
        return this;
    }

    /**
     * An explicit value replaces anything resolved earlier for the same key, and a null value is
     * stored as it is.
     */
    public ParamsBuilder add(Key key, String value) {
        params.put(key.toString(), value);
        return this;
    }

    public ParamsBuilder add(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * A null category string leaves any existing entry in place instead of clearing it; queryKey
     * and pagingKey follow the same rule.
     */
    public ParamsBuilder categories(@Nullable String categoryString) {
        if (categoryString != null) {
            params.put(Key.Categories.toString(), categoryString);
        }
        return this;
    }

    /**
     * A null profile adds nothing. Otherwise every field except the device id is written even when
     * it is null, which leaves compact to remove the missing ones.
     */
    public ParamsBuilder userProfile(@Nullable UserProfile userProfile) {
        if (userProfile != null) {
            // Zero counts as no device id, so device_id is left out rather than sent as "0".
            if (userProfile.getUserDeviceId() != 0) {
                params.put(Key.DeviceId.toString(), Integer.toString(userProfile.getUserDeviceId()));
            }
            params.put(Key.AdId.toString(), userProfile.getAdId());
            params.put(Key.SessionKey.toString(),  userProfile.getSessionKey());
            params.put(Key.UnitDeviceToken.toString(), userProfile.getUserId());
            // The birth year is always converted to a string, so an unset year of 0 is sent as
            // "0".
            params.put(Key.BirthYear.toString(), Integer.toString(userProfile.getBirthYear()));
            params.put(Key.Gender.toString(), userProfile.getGender());
            params.put(Key.Region.toString(), userProfile.getRegion());
        }
        return this;
    }

    public ParamsBuilder queryKey(@Nullable String queryKey) {
        if (queryKey != null) {
            params.put(Key.QueryKey.toString(), queryKey);
        }
        return this;
    }

    public ParamsBuilder pagingKey(@Nullable String pagingKey) {
        if (pagingKey != null) {
            params.put(Key.PagingKey.toString(), pagingKey);
        }
        return this;
    }

    /**
     * Null-valued keys are gathered first and removed afterwards, because removing from keySet
     * while iterating over it would throw ConcurrentModificationException.
     */
    public ParamsBuilder compact() {
        Collection<String> keysToCompact = new ArrayList<>();
        for(String key: params.keySet()) {
            if (params.get(key) == null) {
                keysToCompact.add(key);
            }
        }
        params.keySet().removeAll(keysToCompact);
        return this;
    }

    /**
     * This returns the live map, so later builder calls still change the map the caller holds.
     */
    public Map<String, String> build() {
        return params;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * Falls back to "Unknown" when there is no telephony service or the operator name is null or
     * empty.
     */
    public String getCarrier() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) { return "Unknown"; }

        String carrier = tm.getNetworkOperatorName();
        if (carrier == null || carrier.isEmpty()) {
            carrier = "Unknown";
        }

        return carrier;
    }

    public String getDeviceResolution() {
        Point deviceResolution = new Point();
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Above API 13
            display.getSize(deviceResolution);
        } else {
            // Before API 13 only the width and height getters are available.
            deviceResolution.x = display.getWidth();
            deviceResolution.y = display.getHeight();
        }

        // Locale.US keeps the digits ASCII whatever the default locale is, so a 1080 by 1920
        // display gives "1080x1920".
        return String.format(Locale.US, "%dx%d", deviceResolution.x, deviceResolution.y);
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Prefers the http.agent system property and creates a WebView to read its default user agent
     * only when that property is absent. The result can still be null.
     */
    public String getUserAgent() {
        String userAgent = System.getProperty("http.agent");

        if (userAgent == null) {
            WebSettings settings = new WebView(context).getSettings();
            userAgent = (settings == null) ? null : settings.getUserAgentString();
        }

        return userAgent;
    }

    /**
     * Returns the operator code, which is the MCC digits followed by the MNC digits, or an empty
     * string when there is no telephony service.
     */
    public String getMccMnc() {
        TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String networkOperator = tel != null ? tel.getNetworkOperator() : "";

        return networkOperator;
    }

    public String getNetworkTypeName() {
        NetworkType type = getNetworkType();
        return (type == null) ? "" : type.getName();
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Any failure while looking up this package's info gives 0.
     */
    public int getAppVersionCode() {
        int versionCode;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            versionCode = 0;
        }

        return versionCode;
    }

    /**
     * Gives an empty string when the lookup fails, but null if the package declares no version
     * name.
     */
    @Nullable
    public String getAppVersionName() {
        String versionName;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            versionName = "";
        }

        return versionName;
    }

    public String getSerial() {
        return "";
    }

    /**
     * True means the system is applying battery optimisation to this app. Below Android O the
     * check is skipped and false is returned.
     */
    public boolean isInBatteryOptimizations() {
        boolean isInBatteryOptimizations = false;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isInBatteryOptimizations = !pm.isIgnoringBatteryOptimizations(context.getPackageName());
        }

        return isInBatteryOptimizations;
    }

    /**
     * Before Android P there is no background-restriction query, so false is returned.
     */
    public boolean isBackgroundRestricted() {
        boolean isBackgroundRestricted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            isBackgroundRestricted = activityManager.isBackgroundRestricted();
        }

        return isBackgroundRestricted;
    }

    /**
     * Each constant's name is the string sent as network_type; for example, NETWORK_TYPE_4G is
     * sent as "4G".
     */
    private enum NetworkType {
        NETWORK_TYPE_WIFI("wifi"),
        NETWORK_TYPE_2G("2G"),
        NETWORK_TYPE_3G("3G"),
        NETWORK_TYPE_4G("4G");

        private final String name;

        NetworkType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
