/*
 * Static helpers, mostly used to build the offer wall URL: URL encoding, an MD5 hex digest, device
 * model, API level and network operator name. isPackageInstalled scans the installed application
 * list.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

class Utils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo pkgInfo : packages) {
            if (packageName.equals(pkgInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    public static String urlEncode(String str) {
        try {
            // UTF-8 is a charset every Java platform must support, so the empty-string fallback is
            // not expected to run.
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String md5(String text) {
        String result = null;
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            byte[] bytes = text.getBytes();
            md.update(bytes);
            byte[] digest = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++)
            {
                // Adding 0x100 makes every byte three hex digits, and dropping the first digit
                // keeps two with any leading zero: byte 0x0a becomes 0x10a, then "10a", then "0a".
                // The result is 32 lowercase hex characters, or null if MD5 is unavailable.
                String shex = Integer.toString(( digest[i] & 0xff ) + 0x100, 16).substring( 1 );
                hexString.append( shex );
            }
            result = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = manager.getNetworkOperatorName();
        // An empty operator name is sent as "Unknown".
        if (carrierName.compareTo("") == 0) {
            carrierName = "Unknown";
        }
        return carrierName;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

}
