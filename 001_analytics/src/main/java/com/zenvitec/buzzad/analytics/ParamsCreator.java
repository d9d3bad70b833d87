/*
 * Builds the request parameters: a default string map that identifies the app key, OS, SDK version
 * code and package; a launch event object; and the launch-body additions of the queued-event array
 * and a client timestamp. Timestamps are Unix seconds stored in an int.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamsCreator {
    static final String OS = "android";

    Map<String, String> createDefaultParams(Context context, String appKey) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appKey);
        params.put("os", OS);
        params.put("version", Integer.toString(BuildConfig.VERSION_CODE));
        params.put("package", context.getPackageName());
        return params;
    }

    JSONObject createEventParam() throws JSONException {
        JSONObject event = new JSONObject()
                .put("event_at", getCurrentTimestamp())
                .put("is_first", Checker.isFirst())
                .put("action", "open");
        return event;
    }

    void addEventsToParams(JSONObject params, JSONObject event) throws JSONException {
        JSONArray eventArray = Checker.getEventQueue();
        eventArray.put(event);
        params.put("data", eventArray);
    }

    void addRequestTimeToParams(JSONObject params) throws JSONException {
        // client_at is sent as a string, whereas event_at is sent as a number.
        params.put("client_at", Integer.toString(getCurrentTimestamp()));
    }

    private static int getCurrentTimestamp() {
        // Milliseconds are divided down to whole seconds, e.g. 1,700,000,000,123 ms gives
        // 1,700,000,000.
        return (int) (System.currentTimeMillis() / 1000L);
    }

}
