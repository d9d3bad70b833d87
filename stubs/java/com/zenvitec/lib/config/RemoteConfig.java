package com.zenvitec.lib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvitec.lib.config.domain.model.Config;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A stand-in for the maker's remote config library (com.zenvitec.lib.config): values set on the server for
 * an app, or for one of its units, fetched from {baseUrl}/api/remote-configs/{appId}[/units/{unitId}]
 * (answer: {"configs": {key: value}}), kept on the device, and read back with a default for absent keys.
 * A fetch is needed again an hour after the last one.
 */
public class RemoteConfig {
    static final long UPDATE_INTERVAL_MS = 60 * 60 * 1000L;
    private static final String KEY_UPDATED_AT = "__updated_at";
    private static final String VALUE_PREFIX = "value.";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final ConfigParams params;
    private final SharedPreferences store;

    public RemoteConfig(Context context, ConfigParams params) {
        this.params = params;
        this.store = context.getSharedPreferences(params.storeName(), Context.MODE_PRIVATE);
    }

    public boolean isUpdateRequired() {
        return System.currentTimeMillis() - store.getLong(KEY_UPDATED_AT, 0) > UPDATE_INTERVAL_MS;
    }

    /** Fetches the values unless the kept ones are recent enough. */
    public Completable update() {
        return Completable.defer(() -> isUpdateRequired() ? fetchConfigs().ignoreElement() : Completable.complete());
    }

    public Single<Config> fetchConfigs() {
        return Single.fromCallable(this::fetch).subscribeOn(Schedulers.io());
    }

    private Config fetch() throws IOException {
        Uri.Builder url = Uri.parse(params.baseUrl).buildUpon().appendEncodedPath("api/remote-configs").appendPath(params.appId);
        if (params.unitId != null) url.appendPath("units").appendPath(params.unitId);
        if (params.ifa != null) url.appendQueryParameter("ifa", params.ifa);
        if (params.sdkName != null) url.appendQueryParameter("sdk_name", params.sdkName);
        if (params.sdkVersion != null) url.appendQueryParameter("sdk_version", params.sdkVersion);
        url.appendQueryParameter("sdk_version_code", String.valueOf(params.sdkVersionCode));
        Request.Builder request = new Request.Builder().url(url.build().toString());
        if (params.authToken != null) request.header("Authorization", "Token " + params.authToken);

        Map<String, String> values = new LinkedHashMap<>();
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("remote config: HTTP " + response.code());
            }
            JsonObject configs = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("configs");
            if (configs != null) {
                for (Map.Entry<String, JsonElement> e : configs.entrySet()) {
                    JsonElement v = e.getValue();
                    values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException e) {
            throw new IOException("remote config: unreadable answer", e);
        }
        SharedPreferences.Editor editor = store.edit().clear();
        for (Map.Entry<String, String> e : values.entrySet()) editor.putString(VALUE_PREFIX + e.getKey(), e.getValue());
        editor.putLong(KEY_UPDATED_AT, System.currentTimeMillis()).apply();
        return new Config(values);
    }

    public String getString(String key, String defaultValue) {
        return store.getString(VALUE_PREFIX + key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public long getLong(String key, long defaultValue) {
        try {
            String value = getString(key, null);
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double getDouble(String key, double defaultValue) {
        try {
            String value = getString(key, null);
            return value == null ? defaultValue : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
