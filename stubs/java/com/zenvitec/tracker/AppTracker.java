package com.zenvitec.tracker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A stand-in for the maker's tracker library (com.zenvitec.tracker), with the members the offerwall SDK calls:
 * sync() reports this install (app key, advertising id, package) to the tracking server, whose base URL is the
 * host app's manifest meta-data BASE_URL_KEY.
 */
public class AppTracker {
    static final String TAG = "AppTracker";
    static final String BASE_URL_KEY = "com.zenvitec.tracker.BASE_URL";

    private final Context context;
    private final String appKey;
    private final String adid;

    public AppTracker(Context context, String appKey, String adid) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.adid = adid;
    }

    public void sync() {
        String baseUrl = null;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) baseUrl = metaData.getString(BASE_URL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no application info", e);
        }
        if (baseUrl == null) {
            Log.e(TAG, "meta-data " + BASE_URL_KEY + " is missing from the manifest");
            return;
        }
        final String url = baseUrl + "sync/";
        final byte[] body = new Uri.Builder()
                .appendQueryParameter("app_key", appKey)
                .appendQueryParameter("adid", adid)
                .appendQueryParameter("package", context.getPackageName())
                .build().getEncodedQuery().getBytes(StandardCharsets.UTF_8);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                    Log.i(TAG, "sync: HTTP " + connection.getResponseCode());
                } catch (IOException e) {
                    Log.e(TAG, "sync failed", e);
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
        }, TAG).start();
    }
}
