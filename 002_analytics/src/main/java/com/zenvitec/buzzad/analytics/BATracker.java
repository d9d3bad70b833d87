/*
 * Sends a one-time completion report carrying the app id, OS name, version number and advertising
 * id, and records the outcome in Checker's stored flags. init must run first: it prepares
 * RequestManager, stores the app key, and resends at once if the last attempt left the retry flag
 * set. actionCompleted stops early if a result was already recorded, no key was set, or a send is
 * under way. Otherwise a worker thread looks up the advertising id and queues the request, and its
 * reply and error listeners set the flags that later calls and later init calls read.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;
import android.util.Log;

import com.zenvitec.buzzad.analytics.volley.Response;
import com.zenvitec.buzzad.analytics.volley.VolleyError;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BATracker {

    static final String LOG_TAG = "buzzad-analytics";
    // attributes
    static final String OS = "android";
    /**
     * Sent as the "version" parameter in its decimal string form, "1010".
     */
    static final int VERSION = 1010;
    /**
     * An empty value means init has not run, and actionCompleted refuses to send while it stays
     * empty.
     */
    static String APP_KEY = "";

    /**
     * Set before the worker starts and cleared once the request is queued, not when the reply
     * arrives.
     */
    static boolean isProcessing = false;

    public static void init(Context context, String appId){
        RequestManager.init(context);
        APP_KEY = appId;
        // The flag comes from an earlier run whose reply lacked "code" or failed, so the report is
        // resent right after setup.
        if (Checker.isNeedRetry(context)) {
            Log.d(LOG_TAG, "retry");
            actionCompleted(context);
        }
    }
    public static void actionCompleted(final Context context) {
        // Once a reply with "code" has been recorded, every later call does nothing, whatever that
        // code was.
        if (Checker.isResultReceived(context)) {
            return;
        }
        if (APP_KEY.equals("")) {
            Log.e(LOG_TAG, "You must call init(Context, String) before actionCompleted(Context)");
            return;
        }
        // if tracking is processing, ignore additional actionCompleted
        if (isProcessing) {
            return;
        }
        isProcessing = true;
        try {
            // move to background thread
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String adid = "";
                        // getting google ad id
                        try {
                            // This lookup blocks, which is one reason it runs on the worker
                            // thread; if it throws, adid stays empty and the request is still
                            // sent.
                            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                            adid = adInfo.getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // making parameters for request
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("app_id", APP_KEY);
                        params.put("os", OS);
                        params.put("version", Integer.toString(VERSION));
                        params.put("ifa", adid);

                        // queue the request to volley request manager
                        RequestManager.addToRequestQueue(new ApiRequest("action/pb/cpe/", // url
                                params,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d(LOG_TAG, "api call success");
                                        // Only a reply with a "code" key counts as final: it sets
                                        // result_received and clears the retry flag, while any
                                        // other reply asks for a resend on the next init.
                                        if (response.has("code")) {
                                            Checker.resultReceived(context);
                                            Checker.setNeedRetry(context, false);
                                            // optString turns a numeric 200 into "200" as well, so
                                            // both forms match, and a missing value falls back to
                                            // "0".
                                            if (response.optString("code", "0").equals("200"))
                                                Log.d(LOG_TAG, "reward is received");
                                            else
                                                Log.d(LOG_TAG, String.format("reward is not received(code:%s)", response.optString("code", "0")));
                                        } else {
                                            Checker.setNeedRetry(context, true);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                Log.d(LOG_TAG, "fail");
                                // Network or server failures leave result_received unset, so the
                                // next init call sends again.
                                Checker.setNeedRetry(context, true);
                            }
                        }
                        ));
                        isProcessing = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            worker.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
