/*
 * Keeps values in a private SharedPreferences file, storing each one as the string its Serializer
 * produces, with GsonSerializer as the default. set, get and delete map straight onto preference
 * edits and reads, so a value must be read back with a Serializer that understands the format it
 * was written in.
 */
package com.zenvitec.buzzad.benefit.core.io;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.zenvitec.lib.BuzzLog;

public class PreferenceStore implements DataStore {

    private static final String TAG = "PreferenceStore";

    private final SharedPreferences preferences;
    private final Serializer serializer;

    public PreferenceStore(Context context, String name) {
        this(context, name, new GsonSerializer());
    }

    public PreferenceStore(Context context, String name, Serializer serializer) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.serializer = serializer;
    }

    @Override
    @Nullable
    public synchronized boolean set(String key, Object data) {
        try {
            final String byteString = serializer.serialize(data);

            preferences.edit()
                    .putString(key, byteString)
                    .apply();
            return true;
        } catch (Throwable t) {
            BuzzLog.e(TAG, "Failed to set the data.", t);
        }

        return false;
    }

    @Override
    @Nullable
    public <T> T get(String key, Class<T> type) {
        // A missing key gives null without calling the serializer, and a failed parse also gives
        // null.
        final String byteString = preferences.getString(key, null);
        if (byteString != null) {
            try {
                return (T) serializer.deserialize(byteString, type);
            } catch (Throwable t) {
                BuzzLog.e(TAG, "Failed to load data.", t);
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean delete(String key) {
        preferences.edit()
                .remove(key)
                .apply();
        return true;
    }

}
