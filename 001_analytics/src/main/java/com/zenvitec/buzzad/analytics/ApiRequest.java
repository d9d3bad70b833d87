/*
 * Builds the POST requests the tracker sends. One constructor encodes a JSON object and the other
 * a string map as a form, and both fix the body bytes and content type once, so RequestManager's
 * network thread only reads them. The reply is parsed on that thread into a JSONObject and given
 * to the listener on the main thread. baseUrl is a static set by initBaseUrl, so it must be set
 * before any request is built.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.zenvitec.buzzad.analytics.volley.Request;
import com.zenvitec.buzzad.analytics.volley.Response;
import com.zenvitec.buzzad.analytics.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A POST to the tracking server, with a JSON body or form params, whose reply is a JSON object.
 * The server's base URL is the host app's manifest meta-data BASE_URL_KEY.
 */
class ApiRequest extends Request<JSONObject> {
    static final String BASE_URL_KEY = "com.zenvitec.buzzad.analytics.BASE_URL";
    /**
     * Shared by every request and joined to the path by plain string concatenation, so the
     * separating slash belongs on one side only.
     */
    static String baseUrl;

    private final String contentType;
    private final byte[] body;
    private final Response.Listener<JSONObject> listener;

    ApiRequest(String url, JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(baseUrl + url, errorListener);
        this.contentType = "application/json; charset=utf-8";
        this.body = params.toString().getBytes(StandardCharsets.UTF_8);
        this.listener = listener;
    }

    ApiRequest(String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(baseUrl + url, errorListener);
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.appendQueryParameter(param.getKey(), param.getValue());
        }
        this.contentType = "application/x-www-form-urlencoded; charset=utf-8";
        // Uri.Builder percent-encodes each key and value in the map's iteration order, so a map of
        // a to "x y" and b to "1" gives "a=x%20y&b=1".
        this.body = form.build().getEncodedQuery().getBytes(StandardCharsets.UTF_8);
        this.listener = listener;
    }

    static void initBaseUrl(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle, a missing key and an unknown package all leave baseUrl
            // null, which the log line below reports.
            baseUrl = metaData == null ? null : metaData.getString(BASE_URL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            baseUrl = null;
        }
        if (baseUrl == null) {
            Log.e(BATracker.LOG_TAG, "meta-data " + BASE_URL_KEY + " is missing from the manifest");
        }
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(byte[] data) {
        try {
            return Response.success(new JSONObject(new String(data, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
