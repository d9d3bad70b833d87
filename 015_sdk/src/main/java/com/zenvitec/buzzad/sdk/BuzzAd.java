package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Map;
import java.util.TimeZone;

public class BuzzAd {
    static final String TAG = "BuzzAd";
    static final String BASE_URL = "https://ad.vendor.example/offerwall/";
    static final String BASE_URL_KEY = "com.zenvitec.buzzad.sdk.BASE_URL"; // meta-data of the host app's manifest

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private static boolean initialized = false; //초기화 성공여부
    private static String APP_KEY;
    static String baseUrl = BASE_URL; //요청하는 BaseUrl
    private static AuthManager authManager;

    /**
     * BuzzAd를 초기화한다
     *
     * @param app_key BuzzAd에서 제공하는 app key
     * @param context application context
     */
    public static void init(String app_key, Context context) {
        Log.i(TAG, "init. initialized: " + initialized);

        if (!initialized) {
            PreferenceHelper.init(context, TAG, false);
            LocalString.init();
            try {
                Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (metaData != null) baseUrl = metaData.getString(BASE_URL_KEY, baseUrl);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "no application info", e);
            }

            initialized = true;
            authManager = new AuthManager(app_key, new AdvertisingIdManager(context));
            authManager.registerUser(context);

        }
        initAppkey(app_key);
    }

    static void init(String app_key, Context context, String baseUrl) {
        BuzzAd.baseUrl = baseUrl;
        init(app_key, context);
    }

    static void init(Context context) {
        init(null, context);
    }

    static void initAppkey(String app_key) {
        if (app_key == null) {
            app_key = PreferenceHelper.getString(PrefKey.APP_KEY, null);
        } else {
            PreferenceHelper.putString(PrefKey.APP_KEY, app_key);
        }
        APP_KEY = app_key;
    }

    public static void enableDoNotCollectPersonalData(){
        PreferenceHelper.putBoolean(PrefKey.DO_NOT_COLLECT_PERSONAL_DATA, true);
    }

    public static boolean doNotCollectPersonalData(){
        return PreferenceHelper.getBoolean(PrefKey.DO_NOT_COLLECT_PERSONAL_DATA, false);
    }

    public static OfferwallView getOfferwallView(Activity activity, String userId) {
        return new OfferwallView(activity, APP_KEY, userId);
    }

    /**
     * 오퍼월을 제공한다.
     */
    public static void showOfferWall(Activity activity, String title, String userId) {
        if (!initialized) {
            throw new RuntimeException("BuzzAd not correctly initialized. Please call BuzzAd.init prior to other methods.");
        }

        if (checkPlayServices(activity)) {
            startOfferWallActivity(activity, title, APP_KEY, userId, null);
        }
    }

    /**
     * 1:1 문의하기 페이지를 제공한다.
     */
    public static void showInquiryPage(Activity activity, String userId) {
        if (!initialized) {
            throw new RuntimeException("BuzzAd not correctly initialized. Please call BuzzAd.init prior to other methods.");
        }

        if (checkPlayServices(activity)) {
            startOfferWallActivity(activity, null, APP_KEY, userId, OfferWallActivity.INQUIRY_PAGE_URL);
        }
    }

    public static UserProfile getUserProfile() {
        if (!initialized) {
            throw new RuntimeException("BuzzAd not correctly initialized. Please call BuzzAd.init prior to other methods.");
        }
        return authManager.getUserProfile();
    }

    private static void startOfferWallActivity(Activity activity, String title, String app_key, String user_id, String pageUrl) {
        Intent intent = new Intent(activity, OfferWallActivity.class);
        intent.putExtra(OfferWallActivity.KEY_TITLE, title);
        intent.putExtra(OfferWallActivity.KEY_APP_KEY, app_key);
        intent.putExtra(OfferWallActivity.KEY_USER_ID, user_id);
        intent.putExtra(OfferWallActivity.KEY_PAGE_URL, pageUrl);
        activity.startActivity(intent);
    }

    static String makePageUrl(Context context, String title, String appKey, String userId, String pageUrl, String ifa, boolean hideHeader) {
        if (title == null) title = "";

        if (appKey == null) {
            Log.e(TAG, "app key is null");
            return null;
        }

        if (userId == null) {
            Log.e(TAG, "user id is null");
            return null;
        }

        String url = baseUrl;

        String params = "";

        if (pageUrl != null) {
            url += pageUrl;
        }

        String data = String.format("%s:%s:%s:%s", "buz", ifa, userId, appKey);
        String check = Utils.md5(data);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(params + "title=" + Utils.urlEncode(title));
        stringBuilder.append("&unit_id=" + Utils.urlEncode(appKey));
        stringBuilder.append("&ifa=" + Utils.urlEncode(ifa));
        stringBuilder.append("&custom=" + Utils.urlEncode(userId));
        stringBuilder.append("&check=" + Utils.urlEncode(check));
        stringBuilder.append("&sdk_version=" + Utils.urlEncode(Integer.toString(BuildConfig.VERSION_CODE)));
        stringBuilder.append("&android_version=" + Utils.urlEncode(Integer.toString(Utils.getSdkVersion())));
        stringBuilder.append("&carrier=" + Utils.urlEncode(Utils.getCarrierName(context)));
        stringBuilder.append("&device_name=" + Utils.urlEncode(Utils.getDeviceModel()));
        stringBuilder.append("&package=" + Utils.urlEncode(context.getPackageName()));
        stringBuilder.append("&timezone="+TimeZone.getDefault().getID());
        stringBuilder.append("&is_rooted="+(Utils.isRooted() ? 1 : 0));
        stringBuilder.append("&hide_header="+(hideHeader ? 1 : 0));

        if (!BuzzAd.doNotCollectPersonalData()){
            stringBuilder.append("&google_account_sha1=" + Utils.urlEncode(Utils.sha1(Utils.getGoogleAccountName(context.getApplicationContext()))));
            stringBuilder.append("&udid_sha1=" + Utils.urlEncode(Utils.sha1(Utils.getDeviceId2(context.getApplicationContext()))));
            stringBuilder.append("&android_id=" + Utils.urlEncode(Utils.getAndroidId(context.getApplicationContext())));
        }

        UserProfile userProfile = getUserProfile();
        if (!userProfile.getGender().equals("")) {
            stringBuilder.append("&sex=" + Utils.urlEncode(
                    userProfile.getGender()
            ));
        }

        if (userProfile.getBirthYear() > 0) {
            stringBuilder.append("&year_of_birth=" + Utils.urlEncode(
                    Integer.toString(
                            userProfile.getBirthYear()
                    )
            ));
        }

        if (!userProfile.getRegion().equals("")) {
            stringBuilder.append("&region=" + Utils.urlEncode(
                    userProfile.getRegion()
            ));
        }

        Map<String, String> buildParameters = Utils.getBuildInfo();
        for (String paramName : buildParameters.keySet()) {
            stringBuilder.append(String.format("&%s=", paramName)).append(Utils.urlEncode(buildParameters.get(paramName)));
        }

        String q = stringBuilder.toString();
        String urlEncode = Utils.urlEncode(Base64.encodeToString(q.getBytes(), Base64.NO_WRAP));
        params+=String.format("q=%s&is_first_page=1",urlEncode);
        url = String.format("%s?%s", url, params);
        return url;
    }

    private static boolean checkPlayServices(Activity activity) {
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        final int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                // If play services exists but is disabled or version is not up to date.
                googleAPI.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            }
            return false;
        }
        return true;
    }
}
