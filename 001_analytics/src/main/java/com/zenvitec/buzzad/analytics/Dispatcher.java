/*
 * Posts one request on a background thread and passes its outcome to a Listener. post calls
 * onRequestStarted on the caller's thread before starting the thread, so the caller's in-flight
 * flag is already set when post returns. The thread runs the subclass's requestPost and then
 * onRequestFinished. Subclasses build their request with the listeners from
 * createRequestSuccessListener and createRequestErrorListener, which forward to
 * onRequestSuccessful or onRequestFailure.
 */
package com.zenvitec.buzzad.analytics;

import com.zenvitec.buzzad.analytics.volley.Response;
import com.zenvitec.buzzad.analytics.volley.VolleyError;

import org.json.JSONObject;

abstract class Dispatcher {

    private final Listener listener;

    interface Listener {
        void onRequestStarted();

        void onRequestFinished();

        void onRequestSuccessful(JSONObject response);

        void onRequestFailure(VolleyError error);
    }

    Dispatcher(Listener listener) {
        this.listener = listener;
    }

    abstract void requestPost(String url);

    void post(String url) {
        listener.onRequestStarted();
        Thread requestThread = createRequestThread(url);
        requestThread.start();
    }

    private Thread createRequestThread(final String url) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                requestPost(url);
                // Runs as soon as requestPost returns, without waiting for the success or error
                // callbacks.
                listener.onRequestFinished();
            }
        });
    }

    Response.Listener<JSONObject> createRequestSuccessListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onRequestSuccessful(response);
            }
        };
    }

    Response.ErrorListener createRequestErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onRequestFailure(error);
            }
        };
    }
}
