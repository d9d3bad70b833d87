/*
 * Sends ApiRequests one at a time on a single background thread and hands each outcome back on the
 * main thread. init creates the thread and the delivery object once, and it must run before
 * addToRequestQueue, which uses both. A request goes through perform, then its own
 * parseNetworkResponse, then the delivery's postResponse, which calls deliverResponse or
 * deliverError on the main looper.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvitec.buzzad.analytics.volley.Request;
import com.zenvitec.buzzad.analytics.volley.Response;
import com.zenvitec.buzzad.analytics.volley.ResponseDelivery;
import com.zenvitec.buzzad.analytics.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The request queue: one network thread sends the requests in order, retrying as each request's
 * RetryPolicy allows, and the results are delivered on the main thread.
 */
class RequestManager {
    private static ExecutorService networkThread;
    private static ResponseDelivery delivery;

    static synchronized void init(Context context) {
        // This runs before the early return, so every init call reads the manifest's base URL
        // again even when the thread already exists.
        ApiRequest.initBaseUrl(context);
        if (networkThread != null) return;
        networkThread = Executors.newSingleThreadExecutor();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        delivery = new ResponseDelivery() {
            @Override
            public void postResponse(Request<?> request, Response<?> response) {
                postResponse(request, response, null);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void postResponse(final Request<?> request, final Response<?> response, final Runnable runnable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A body that fails to parse comes back from parseNetworkResponse as an
                        // error Response rather than a thrown VolleyError. It is therefore never
                        // retried and goes straight to deliverError.
                        if (response.isSuccess()) {
                            ((Request<Object>) request).deliverResponse(response.result);
                        } else {
                            request.deliverError(response.error);
                        }
                        if (runnable != null) runnable.run();
                    }
                });
            }

            @Override
            public void postError(Request<?> request, VolleyError error) {
                postResponse(request, Response.error(error));
            }
        };
    }

    static void addToRequestQueue(final ApiRequest request) {
        networkThread.execute(new Runnable() {
            @Override
            public void run() {
                // Loops until an attempt gets a reply or the retry policy gives up. Under the
                // default policy the first failure raises the count to 1 and the loop tries again;
                // the second raises it to 2, retry rethrows, and postError reports the error, so
                // there are two attempts in all.
                while (true) {
                    try {
                        delivery.postResponse(request, request.parseNetworkResponse(perform(request)));
                        return;
                    } catch (VolleyError error) {
                        try {
                            request.getRetryPolicy().retry(error);
                        } catch (VolleyError lastError) {
                            delivery.postError(request, lastError);
                            return;
                        }
                    }
                }
            }
        });
    }

    private static byte[] perform(Request<?> request) throws VolleyError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // The policy's current timeout bounds both the connect and each read, which is 2500 ms
            // under the default policy.
            connection.setConnectTimeout(request.getRetryPolicy().getCurrentTimeout());
            connection.setReadTimeout(request.getRetryPolicy().getCurrentTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
            OutputStream out = connection.getOutputStream();
            out.write(request.getBody());
            out.close();
            int status = connection.getResponseCode();
            // Any status outside 200 to 299 becomes a VolleyError, so a 500 is retried just like a
            // timeout.
            if (status < 200 || status > 299) {
                throw new VolleyError("HTTP " + status + " from " + request.getUrl());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                data.write(buffer, 0, n);
            }
            in.close();
            return data.toByteArray();
        } catch (IOException e) {
            // Timeouts, refused connections and a malformed URL all arrive as IOException and are
            // wrapped, so the retry loop treats them alike.
            throw new VolleyError(e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
