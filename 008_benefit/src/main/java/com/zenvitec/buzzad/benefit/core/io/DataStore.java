/*
 * Key-value contract for SDK data, where set and delete report success as a boolean.
 */
package com.zenvitec.buzzad.benefit.core.io;

/**
 * SDK 동작에 필요한 데이터를 저장하기 위한 저장소
 */
public interface DataStore {

    boolean set(String key, Object data);
    <T> T get(String key, Class<T> type);
    boolean delete(String key);

}
