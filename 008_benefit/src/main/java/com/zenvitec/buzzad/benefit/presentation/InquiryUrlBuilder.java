/*
 * Builds the inquiry page URL for one user. It gathers identifiers from the UserProfile, package
 * info, telephony and Build fields into an ampersand-joined parameter string. That string is
 * Base64-encoded, URL-encoded and sent as a single q parameter on the INQUIRY server URL.
 * buildPageUrl is the only public entry point, and each private helper supplies one value to it.
 * Several helpers return a fallback such as 0, an empty string, "Unknown" or null instead of
 * throwing. No state is kept between calls, so each call reads the device and package afresh.
 */
package com.zenvitec.buzzad.benefit.presentation;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.endpoint.ServerDomain;
import com.zenvitec.lib.endpoint.ServerUrlSettings;
import com.zenvitec.lib.header.UuidUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class InquiryUrlBuilder {
    private static final String logTag = "InquiryUrlBuilder";

    /**
     * Returns null when the profile, its user id or its ad id is missing. A missing unit id is
     * only logged, and the unit_id parameter is then left out. The result has the form
     * serverUrl?q=X&is_first_page=1, where X is the URL-encoded Base64 of the whole parameter
     * string, so no single value can be read from the URL without decoding q.
     */
    public static String buildPageUrl(Context context, @Nullable String unitId, String appId, @Nullable UserProfile userProfile) {
        if (unitId == null) {
            BuzzLog.e(logTag, "unit ID is empty");
        }

        if (userProfile == null) {
            BuzzLog.e(logTag, "user profile is null");
            return null;
        }
        String userId = userProfile.getUserId();

        if (userId == null) {
            BuzzLog.e(logTag, "user id is null");
            return null;
        }

        String adId = userProfile.getAdId();
        if (adId == null) {
            BuzzLog.e(logTag, "ad id is null");
            return null;
        }
        String serverUrl = ServerUrlSettings.get(ServerDomain.INQUIRY).getUrl();
        String returnUrl = "";

        // The check value is the MD5 hex of the three ids joined by colons after a fixed prefix.
        // For adId a, userId u and appId p it hashes "buz:a:u:p", so changing the order or the
        // separator changes every check value.
        String check = md5(String.format(Locale.US, "buz:%s:%s:%s", adId, userId, appId));

        // Every parameter, including the first, starts with '&', so the decoded string begins with
        // an ampersand.
        StringBuilder parameterBuilder = new StringBuilder();
        if (unitId != null) {
            parameterBuilder.append("&unit_id=").append(urlEncode(unitId));
        }
        String buzzUuid = getBuzzUuid(context);
        if (buzzUuid != null) {
            parameterBuilder.append("&buzz_uuid=").append(urlEncode(buzzUuid));
        }
        // These parameters are appended on every call that gets this far, and the sdk version is a
        // fixed number. Timezone, is_rooted and app_version_code are appended as they are, without
        // urlEncode.
        parameterBuilder
                .append("&app_id=").append(urlEncode(appId))
                .append("&ifa=").append(urlEncode(adId))
                .append("&custom=").append(urlEncode(userId))
                .append("&check=").append(urlEncode(check))
                .append("&sdk_version=").append(urlEncode(Integer.toString(51720)))
                .append("&android_version=").append(urlEncode(Integer.toString(Build.VERSION.SDK_INT)))
                .append("&carrier=").append(urlEncode(getCarrierName(context)))
                .append("&device_name=").append(urlEncode(Build.MODEL))
                .append("&package=").append(urlEncode(context.getPackageName()))
                .append("&timezone=").append(TimeZone.getDefault().getID())
                .append("&is_rooted=").append(isDeviceRooted() ? 1 : 0)
                .append("&app_version_code=").append(getVersionCode(context))
                .append("&app_version_name=").append(urlEncode(getVersionName(context)))
        ;

        // Optional profile fields are added only when present: gender and region when non-empty,
        // and birth year only when it is greater than 0, so a year of 0 or below omits
        // year_of_birth.
        if (!TextUtils.isEmpty(userProfile.getGender())) {
            parameterBuilder.append("&sex=").append(urlEncode(userProfile.getGender()));
        }
        if (userProfile.getBirthYear() > 0) {
            parameterBuilder.append("&year_of_birth=").append(urlEncode(Integer.toString(userProfile.getBirthYear())));
        }
        if (!TextUtils.isEmpty(userProfile.getRegion())) {
            parameterBuilder.append("&region=").append(urlEncode(userProfile.getRegion()));
        }

        // getBuildInfo returns a HashMap, so the order of the build_ parameters is not fixed.
        Map<String, String> build = getBuildInfo();
        for(String key: build.keySet()) {
            parameterBuilder.append(String.format("&%s=", key)).append(urlEncode(build.get(key)));
        }

        // NO_WRAP keeps the Base64 on one line. Its '+', '/' and '=' characters are then
        // percent-encoded by urlEncode; for example, '=' becomes %3D.
        String queryString = urlEncode(Base64.encodeToString(parameterBuilder.toString().getBytes(), Base64.NO_WRAP));

        returnUrl += String.format(Locale.US, "q=%s&is_first_page=1", queryString);
        return String.format(Locale.US, "%s?%s", serverUrl, returnUrl);
    }

    /**
     * Falls back to 0 when the package info cannot be read.
     */
    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns an empty string both when the lookup throws and when the package declares no version
     * name, so app_version_name is always present.
     */
    private static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName == null) {
                return "";
            } else {
                return versionName;
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses form-style UTF-8 encoding, which turns spaces into '+'. Returns an empty string only if
     * the charset is reported as unsupported.
     */
    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the MD5 digest as 32 lowercase hex characters, or null if MD5 is unavailable.
     */
    private static String md5(String s) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Adding 256 forces three hex digits, so substring(1) keeps a zero-padded pair.
                // Byte -1 gives 255+256=511, which is "1ff" and becomes "ff"; byte 5 gives 261,
                // which is "105" and becomes "05".
                String hex = Integer.toString((0xFF & messageDigest[i]) + 256, 16).substring(1);
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Reports the network operator name, replacing an empty name with "Unknown".
     */
    private static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager)context.
                getSystemService(Context.TELEPHONY_SERVICE);

        String carrierName = manager.getNetworkOperatorName();
        if (carrierName.compareTo("") == 0)
            carrierName = "Unknown";
        return carrierName;
    }

    /**
     * Checks the build tags first and returns at once if they contain test-keys. Only after that
     * does it probe the fixed list of paths, stopping at the first one that exists.
     */
    private static boolean isDeviceRooted() {
        boolean detectedSeparately = false;

        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            detectedSeparately = true;
        }

        if (detectedSeparately) {
            return detectedSeparately;
        }

        String[] pathArr =
                {"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                        "/system/bin/failsafe/su", "/data/local/su", "/system/app/SuperUser.apk", "/data/data/com.noshufou.android.su"};

        for (String path : pathArr) {
            if (new File(path).exists()) {
                detectedSeparately = true;
                break;
            }
        }

        return detectedSeparately;
    }

    /**
     * Collects Build fields under build_-prefixed keys. build_serial always gets the empty string
     * from getBuildSerial.
     */
    private static Map<String, String> getBuildInfo() {
        Map<String, String> buildInfoMap = new HashMap<>();
        buildInfoMap.put("build_fingerprint", Build.FINGERPRINT);
        buildInfoMap.put("build_device", Build.DEVICE);
        buildInfoMap.put("build_model", Build.MODEL);
        buildInfoMap.put("build_brand", Build.BRAND);
        buildInfoMap.put("build_product", Build.PRODUCT);
        buildInfoMap.put("build_manufacturer", Build.MANUFACTURER);
        buildInfoMap.put("build_hardware", Build.HARDWARE);
        buildInfoMap.put("build_board", Build.BOARD);
        buildInfoMap.put("build_bootloader", Build.BOOTLOADER);
        buildInfoMap.put("build_serial", getBuildSerial());
        return buildInfoMap;
    }

    // The serial number is not collected; always empty.
    private static String getBuildSerial() {
        return "";
    }

    /**
     * A RuntimeException from UuidUtil is logged as a warning and turned into null. buildPageUrl
     * then leaves out buzz_uuid instead of failing.
     */
    private static String getBuzzUuid(Context context) {
        try {
            return UuidUtil.getUuid(context);
        } catch(RuntimeException e) {
            BuzzLog.w(logTag, e);
            return null;
        }
    }
}
