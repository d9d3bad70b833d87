package com.zenvitec.lib.config.domain.model;

import java.util.Collections;
import java.util.Map;

/** A stand-in for the maker's remote config library (com.zenvitec.lib.config): the values one fetch returned. */
public final class Config {
    private final Map<String, String> values;

    public Config(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public String getValue(String key) {
        return values.get(key);
    }
}
