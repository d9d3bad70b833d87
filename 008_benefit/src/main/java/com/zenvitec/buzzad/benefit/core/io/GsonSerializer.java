/*
 * Maps any object to and from JSON text with a new default Gson on each call. Parse failures are
 * logged and give null, while serialize lets its exceptions through.
 */
package com.zenvitec.buzzad.benefit.core.io;

import com.zenvitec.lib.BuzzLog;
import com.google.gson.Gson;

public class GsonSerializer implements Serializer<Object> {
    private static final String TAG = "GsonSerializer";

    @Override
    public String serialize(Object object) {
        return new Gson().toJson(object);
    }

    @Override
    public <T> T deserialize(String byteString, Class<T> classOfT) {
        try {
            return new Gson().fromJson(byteString, classOfT);
        } catch (RuntimeException e) {
            BuzzLog.e(TAG, "Failed to parse the value.", e);
        }

        return null;
    }
}
