/*
 * Two-way conversion between objects and their stored string form.
 */
package com.zenvitec.buzzad.benefit.core.io;

public interface Serializer<T> {
    String serialize(T object);
    <T> T deserialize(String byteString, Class<T> classOfT);
}
