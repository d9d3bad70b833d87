/*
 * Reports app launches and CPA/CPE completions to a server, with each report tagged by the
 * device's advertising ID. init sets up RequestManager and PreferenceHelper, stores the app key
 * and resends any CPA or CPE report whose retry flag was persisted. Each report method builds the
 * default parameters, looks up the advertising ID on a new thread, and then posts through a
 * Dispatcher whose listener updates the static in-flight flags and the persisted Checker state.
 * Launch events that fail to send are queued by Checker and resent in the next launch batch. init
 * must run first, or every report method logs an error and returns.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.analytics.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BATracker {
    static final String LOG_TAG = "buzzad-analytics";

    /**
     * Endpoint paths given to Dispatcher.post; IFA is the parameter key under which the
     * advertising ID is sent.
     */
    static final String LAUNCH_URL = "tracking/sdk/batch_event/";
    static final String CPA_URL = "action/pb/cpa/";
    static final String CPE_URL = "action/pb/cpe/";
    static final String IFA = "ifa";

    /**
     * Both stay null until init; report methods check appKey first, so paramsCreator is never used
     * before init sets it.
     */
    static ParamsCreator paramsCreator;
    static String appKey;
    /**
     * In-memory guards set and cleared by the Dispatcher listeners; while one is true, a new call
     * of that kind returns at once. Unlike Checker's flags, they do not survive a process restart.
     */
    static boolean isProcessingCpa = false;
    static boolean isProcessingCpe = false;
    static boolean isProcessingLaunch = false;

    /**
     * Initializes the tracker and retries any pending CPA/CPE reports.
     *
     * @param context
     * @param appId your application id that issued when registered to buzzad
     */

    public static void init(Context context, String appId) {
        RequestManager.init(context);
        // Must come before retryIfRequired, because the Checker calls it triggers read these
        // preferences.
        PreferenceHelper.init(context, "ZENVITEC_CHECKER", false);

        paramsCreator = new ParamsCreator();
        appKey = appId;
        // Runs after appKey is set, since the report methods it may call return early without a
        // valid key.
        retryIfRequired(context);
    }

    private static void retryIfRequired(Context context) {
        if (Checker.isCpaRetryRequired()) {
            Log.d(LOG_TAG, "retry cpa");
            cpaCompleted(context);
        }

        if (Checker.isCpeRetryRequired()) {
            Log.d(LOG_TAG, "retry cpe");
            cpeCompleted(context);
        }

        // The legacy flag goes through actionCompleted, which reaches cpeCompleted only while the
        // legacy result flag is unset.
        if (Checker.isNeedRetry()) {
            Log.d(LOG_TAG, "retry");
            actionCompleted(context);
        }
    }

    private static boolean isAppKeyValid() {

        // An empty key is rejected just like a missing one.
        if (appKey == null || appKey.isEmpty()) {
            Log.e(LOG_TAG, "You must call init(Context, String) before this call");
            return false;
        }
        return true;
    }
    public static void launch(Context context) {
        if (isAppKeyValid() == false) return;
        if (isProcessingLaunch) return;

        // The map is built on the caller's thread and gets ifa later on the lookup thread; it is
        // captured as a final local for that reason.
        final Map<String, String> params = paramsCreator.createDefaultParams(context, appKey);
        getGaidAsynchronously(context, new GaidListener() {
            @Override
            public void onSuccess(@NonNull String googleAdId) {
                // Runs on the worker thread started by getGaidAsynchronously, not on the caller's
                // thread.
                params.put(IFA, googleAdId);
                try {
                    // The body copies the default entries, then gains data and client_at, e.g.
                    // {app_id, os:"android", version:"1100", package, ifa, data:[queued..., new
                    // event], client_at:"<seconds>"}.
                    JSONObject jsonParams = new JSONObject(params);
                    JSONObject event = paramsCreator.createEventParam();

                    addLaunchParams(jsonParams, event);
                    postLaunch(jsonParams, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                // When no ID is found, nothing is sent or queued for this launch.
                Log.d(LOG_TAG, "Google Advertising Identifier is null");
            }
        });
    }

    private static void addLaunchParams(JSONObject params, JSONObject event) throws JSONException {
        // The stored queue comes first and the new event is appended last, so one request resends
        // every earlier failure.
        paramsCreator.addEventsToParams(params, event);
        paramsCreator.addRequestTimeToParams(params);
    }

    private static void postLaunch(JSONObject params, final JSONObject event) {
        // Only the new event is captured; older queued events remain stored because the queue is
        // cleared only on success.
        Dispatcher dispatcher = new JsonParamDispatcher(params, new Dispatcher.Listener() {
            @Override
            public void onRequestStarted() {
                isProcessingLaunch = true;
            }

            @Override
            public void onRequestFinished() {
                isProcessingLaunch = false;
                // After the first launch request finishes, whatever its outcome, FIRST_CALL
                // becomes 0, so later events carry is_first 0.
                if (Checker.isFirst() == 1) {
                    Checker.setFirstCall();
                }
            }

            @Override
            public void onRequestSuccessful(JSONObject response) {
                // Any response that has a code key counts as delivered, whatever the code's value;
                // the whole queue is then cleared.
                if (response.has("code")) {
                    handleSuccessfulResponse(response);
                    Checker.clearEventQueue();
                } else {
                    Log.d(LOG_TAG, "api call fail");
                    // Without a code, only this event is appended to the queue, and the next
                    // launch sends it again with the others.
                    Checker.saveEvent(event);
                }

            }

            @Override
            public void onRequestFailure(VolleyError error) {
                handleErrorResponse(error);
                Checker.saveEvent(event);
            }
        });
        dispatcher.post(LAUNCH_URL);
    }

    /**
     * Kept for backwards compatibility; reports a CPE completion unless a result was already received.
     * Use {@link #cpaCompleted(Context)} or {@link #cpeCompleted(Context)} instead.
     *
     * @param context Your activity context
     */
    @Deprecated
    public static void actionCompleted(Context context) {
        // Falls back to the CPE report; cpeCompleted applies its own in-flight and result checks
        // after this one.
        if (Checker.isResultReceived() == false) {
            cpeCompleted(context);
        }
    }

    public static void cpaCompleted(Context context) {
        if (isAppKeyValid() == false) return;
        if (isProcessingCpa) return;
        // Once a CPA result is stored, later calls send nothing.
        if (Checker.isCpaResultReceived()) return;

        final Map<String, String> params = paramsCreator.createDefaultParams(context, appKey);
        getGaidAsynchronously(context, new GaidListener() {
            @Override
            public void onSuccess(@NonNull String googleAdId) {
                params.put(IFA, googleAdId);
                Dispatcher dispatcher = new MapParamDispatcher(params, new Dispatcher.Listener() {

                    @Override
                    public void onRequestStarted() {
                        isProcessingCpa = true;
                    }

                    @Override
                    public void onRequestFinished() {
                        isProcessingCpa = false;
                    }

                    @Override
                    public void onRequestSuccessful(JSONObject response) {
                        // A response with a code ends retries and stores the result; any other
                        // outcome sets the retry flag so the next init resends the CPA report.
                        if (response.has("code")) {
                            Checker.setCpaRetry(false);
                            Checker.receivedCpaResult();
                            handleSuccessfulResponse(response);
                        } else {
                            Checker.setCpaRetry(true);
                        }
                    }

                    @Override
                    public void onRequestFailure(VolleyError error) {
                        handleErrorResponse(error);
                        Checker.setCpaRetry(true);
                    }
                });
                dispatcher.post(CPA_URL);
            }

            @Override
            public void onFailure() {
                Log.d(LOG_TAG, "Google Advertising Identifier is null");
            }
        });
    }

    /**
     * Follows the same steps as cpaCompleted, but with the CPE flags, the CPE result key and
     * CPE_URL.
     */
    public static void cpeCompleted(Context context) {
        if (isAppKeyValid() == false) return;
        if (isProcessingCpe) return;
        if (Checker.isCpeResultReceived()) return;

        final Map<String, String> params = paramsCreator.createDefaultParams(context, appKey);
        getGaidAsynchronously(context, new GaidListener() {
            @Override
            public void onSuccess(@NonNull String googleAdId) {
                params.put(IFA, googleAdId);
                Dispatcher dispatcher = new MapParamDispatcher(params, new Dispatcher.Listener() {

                    @Override
                    public void onRequestStarted() {
                        isProcessingCpe = true;
                    }

                    @Override
                    public void onRequestFinished() {
                        isProcessingCpe = false;
                    }

                    @Override
                    public void onRequestSuccessful(JSONObject response) {
                        if (response.has("code")) {
                            Checker.setCpeRetry(false);
                            Checker.receivedCpeResult();
                            handleSuccessfulResponse(response);
                        } else {
                            Checker.setCpeRetry(true);
                        }
                    }

                    @Override
                    public void onRequestFailure(VolleyError error) {
                        handleErrorResponse(error);
                        Checker.setCpeRetry(true);
                    }
                });
                dispatcher.post(CPE_URL);
            }

            @Override
            public void onFailure() {
                Log.d(LOG_TAG, "Google Advertising Identifier is null");
            }
        });
    }

    private static void handleSuccessfulResponse(JSONObject response) {
        Log.d(LOG_TAG, "api call success");
        // The code is compared as text; optString turns a numeric 200 into "200", so {"code":200}
        // and {"code":"200"} both log a received reward, while {"code":400} logs code:400.
        if (response.optString("code", "0").equals("200")) {
            Log.d(LOG_TAG, "reward is received");
        } else {
            Log.d(LOG_TAG, String.format("reward is not received(code:%s)",
                    response.optString("code", "0")));
        }
    }

    private static void handleErrorResponse(VolleyError error) {
        error.printStackTrace();
        Log.d(LOG_TAG, "api call fail");
    }

    private static void getGaidAsynchronously(
            final Context context, @NonNull final GaidListener callback) {

        // Each call starts its own thread, so GaidManager.getId runs off the caller's thread, and
        // exactly one callback then runs on that new thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final String googleAdId = GaidManager.getId(context);
                if (googleAdId != null) {
                    callback.onSuccess(googleAdId);
                } else {
                    callback.onFailure();
                }
            }
        });
        thread.start();
    }

    interface GaidListener {
        void onSuccess(@NonNull String googleAdId);

        void onFailure();
    }
}
