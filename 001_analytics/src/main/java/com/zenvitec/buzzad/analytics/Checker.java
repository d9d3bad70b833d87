/*
 * Keeps the tracker's persistent state through PreferenceHelper under PrefKey keys: CPA and CPE
 * result and retry flags, the legacy result and retry flags, a first-call marker, and a queue of
 * unsent launch events. Missing booleans read as false, and FIRST_CALL reads as 1 until
 * setFirstCall stores 0. The queue is a single string of JSON objects joined by semicolons;
 * saveEvent appends to it, getEventQueue parses it into an array, and clearEventQueue empties it.
 */
package com.zenvitec.buzzad.analytics;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Checker {
    static boolean isResultReceived() {
        return PreferenceHelper.getBoolean(PrefKey.RESULT_RECEIVED, false);
    }

    static boolean isNeedRetry() {
        return PreferenceHelper.getBoolean(PrefKey.NEED_RETRY, false);
    }

    static boolean isCpaResultReceived() {
        return PreferenceHelper.getBoolean(PrefKey.CPA_RESULT_RECEIVED, false);
    }

    static boolean isCpeResultReceived() {
        return PreferenceHelper.getBoolean(PrefKey.CPE_RESULT_RECEIVED, false);
    }

    static void receivedCpaResult() {
        PreferenceHelper.putBoolean(PrefKey.CPA_RESULT_RECEIVED, true);
    }

    static void receivedCpeResult() {
        PreferenceHelper.putBoolean(PrefKey.CPE_RESULT_RECEIVED, true);
    }

    static boolean isCpaRetryRequired() {
        return PreferenceHelper.getBoolean(PrefKey.NEED_CPA_RETRY, false);
    }

    static void setCpaRetry(boolean needRetry) {
        PreferenceHelper.putBoolean(PrefKey.NEED_CPA_RETRY, needRetry);
    }

    static boolean isCpeRetryRequired() {
        return PreferenceHelper.getBoolean(PrefKey.NEED_CPE_RETRY, false);
    }

    static void setCpeRetry(boolean needRetry) {
        PreferenceHelper.putBoolean(PrefKey.NEED_CPE_RETRY, needRetry);
    }

    /**
     * Returns an int rather than a boolean because the value is sent as is_first inside events.
     */
    static int isFirst() {
        return PreferenceHelper.getInt(PrefKey.FIRST_CALL, 1);
    }

    static void setFirstCall() {
        PreferenceHelper.putInt(PrefKey.FIRST_CALL, 0);
    }

    static JSONArray getEventQueue() {
        // Both a missing key (null) and a cleared queue ("") give an empty array.
        String eventQueue = PreferenceHelper.getString(PrefKey.EVENT_QUEUE, null);
        JSONArray jsonArray = new JSONArray();
        if (eventQueue != null && eventQueue.isEmpty() == false) {
            // Each piece is parsed on its own, so "{a};{b}" yields two objects; a piece that fails
            // to parse is logged and skipped without losing the others.
            for (String s : eventQueue.split(";")) {
                try {
                    JSONObject obj = new JSONObject(s);
                    jsonArray.put(obj);
                } catch (JSONException e) {
                    Log.e("getEventQueue", "error parsing JSON");
                }
            }
        }
        return jsonArray;
    }

    static void saveEvent(JSONObject jsonObject) {
        String eventQueue = PreferenceHelper.getString(PrefKey.EVENT_QUEUE, null);
        // Null means nothing was ever stored and "" means the queue was cleared; both store just
        // this event, while a non-empty queue gets ";" plus the event, e.g. "{x}" becomes
        // "{x};{y}".
        if (eventQueue != null) {
            if (eventQueue.isEmpty()) {
                eventQueue = jsonObject.toString();
            } else {
                eventQueue = eventQueue.concat(";").concat(jsonObject.toString());
            }
            PreferenceHelper.putString(PrefKey.EVENT_QUEUE, eventQueue);
        } else {
            PreferenceHelper.putString(PrefKey.EVENT_QUEUE, jsonObject.toString());
        }
    }

    static void clearEventQueue() {
        // Stores an empty string instead of removing the key; getEventQueue and saveEvent both
        // treat it as an empty queue.
        PreferenceHelper.putString(PrefKey.EVENT_QUEUE, "");
    }
}
