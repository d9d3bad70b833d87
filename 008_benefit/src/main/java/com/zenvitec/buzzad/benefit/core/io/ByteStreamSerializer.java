/*
 * Turns any Serializable into Base64 text of its Java object-stream bytes and back, so the value
 * fits wherever only strings can be kept, such as a string preference. Failures are logged and
 * come back as null instead of being thrown.
 */
package com.zenvitec.buzzad.benefit.core.io;

import android.util.Base64;

import com.zenvitec.lib.BuzzLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ByteStreamSerializer implements Serializer<Serializable> {

    private static final String TAG = "ByteStreamSerializer";

    @Override
    public String serialize(Serializable object) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutput objectOutput = new ObjectOutputStream(byteArrayOutputStream);
            objectOutput.writeObject(object);
            // Flushing pushes buffered object data into the byte array before it is read below;
            // without it the encoded bytes could be cut short.
            objectOutput.flush();

            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            BuzzLog.e(TAG, "Failed to serialize the value.", e);
        }
        return null;
    }

    @Override
    public <T> T deserialize(String byteString, Class<T> classOfT) {
        try {
            byte[] bytes = Base64.decode(byteString, Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast is unchecked and classOfT is never consulted, so an object of another type
            // shows up only where the caller uses the result.
            return (T)objectInputStream.readObject();
        } catch (IOException e) {
            BuzzLog.e(TAG, "Failed to deserialize the value.", e);
        } catch (ClassNotFoundException e) {
            BuzzLog.e(TAG, "Failed to deserialize the value.", e);
        }

        return null;
    }
}
