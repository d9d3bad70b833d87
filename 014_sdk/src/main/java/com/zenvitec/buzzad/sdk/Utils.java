/*
 * Static helpers used by OfferWallActivity and JavascriptBridge to gather device, carrier, account
 * and build details, hash them, and URL-encode query values. Most of them turn failure into an
 * empty string, the carrier "Unknown", or false rather than throwing, so the URL builder can
 * append their results directly.
 */
package com.zenvitec.buzzad.sdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

class Utils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details; only NameNotFoundException is caught, and it is
            // read as "not installed".
            context.getPackageManager().getPackageInfo(packageName, 0);

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String urlEncode(String s) {
        try {
            // Form encoding turns spaces into +, so "a b" becomes "a+b". Java always supports
            // UTF-8, so the "" fallback is not reached in practice.
            return URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String md5(String s) {
        String md5 = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            md.update(s.getBytes());
            byte byteData[] = md.digest();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Adding 0x100 before formatting and dropping the first character pads each byte
                // to two hex digits; byte 0x0a gives "10a" and then "0a".
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }

            md5 = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return md5;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getCarrierName(Context context) {
        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String cName = mTelephonyMgr.getNetworkOperatorName();
        // An empty operator name, for example with no network registration, is reported as
        // "Unknown".
        if (cName.compareTo("") == 0) {
            cName = "Unknown";
        }

        return cName;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return (id != null) ? id : "";
    }

    public static String getDeviceId2(Context context) {
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs phone-state permission; without it the SecurityException yields
            // "".
            String id = mTelephonyMgr.getDeviceId();

            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }

    }

    public static String getGoogleAccountName(Context context) {
        try {
            AccountManager accountManager = AccountManager.get(context);
            // Only the first account of the Google account type is used; with no such account, or
            // without permission, the result is "".
            Account[] accounts = accountManager.getAccountsByType("com.google");

            if (accounts.length > 0) {
                return accounts[0].name;
            }
        } catch (SecurityException e) {
            return "";
        }

        return "";
    }

    /**
     * Returns 40 hex characters, or "" only when the SHA1 algorithm is unavailable.
     */
    public static String sha1(String val) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA1");
            byte[] result = md.digest(val.getBytes());
            return toHex(result);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    private static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < buf.length; i++)
            result.append(Integer.toHexString(0x100 + (buf[i] & 0xff)).substring(1));
        return result.toString();
    }

    public static boolean isRooted() {
        boolean rooted = false;
        String tags = Build.TAGS;

        // Build tags containing "test-keys" count as rooted without any file check; otherwise the
        // first existing path from the fixed list ends the scan.
        if (tags != null && tags.contains("test-keys")) {
            rooted = true;
        } else {
            String[] paths = {"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                    "/system/bin/failsafe/su", "/data/local/su", "/system/app/SuperUser.apk", "/data/data/com.noshufou.android.su"};
            for (String path : paths) {
                if (new File(path).exists()) {
                    rooted = true;
                    break;
                }
            }
        }

        return rooted;
    }

    public static Map<String, String> getBuildInfo() {
        // Ten Build fields keyed by name; OfferWallActivity appends every entry as a query
        // parameter, so these keys become parameter names.
        Map<String, String> info = new HashMap<String, String>();
        info.put("build_fingerprint", Build.FINGERPRINT);
        info.put("build_device", Build.DEVICE);
        info.put("build_model", Build.MODEL);
        info.put("build_brand", Build.BRAND);
        info.put("build_product", Build.PRODUCT);
        info.put("build_manufacturer", Build.MANUFACTURER);
        info.put("build_hardware", Build.HARDWARE);
        info.put("build_board", Build.BOARD);
        info.put("build_bootloader", Build.BOOTLOADER);
        info.put("build_serial", Build.SERIAL);

        return info;
    }
}
