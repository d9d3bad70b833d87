/*
 * Builds a full request URL by resolving the given path under "/api/v3/" on the base server domain
 * and appending each collected parameter as a query parameter. Repeated params calls merge into
 * one map, and later values replace earlier ones for the same key.
 */
package com.zenvitec.buzzad.benefit.core.network;

import android.net.Uri;

import com.zenvitec.lib.endpoint.ServerDomain;
import com.zenvitec.lib.endpoint.ServerUrlSettings;

import java.util.HashMap;
import java.util.Map;

public class UrlBuilder {

    private final String path;
    private final Map<String, String> params;

    public UrlBuilder(String path) {
        this.path = path;
        this.params = new HashMap<>();
    }

    public UrlBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public String build() {
        Uri.Builder builder = Uri.parse(ServerUrlSettings.get(ServerDomain.BASE, "/api/v3/" + path).getUrl())
                .buildUpon();
        // Query parameters follow HashMap iteration order, so their order in the URL is not fixed.
        for (String key: this.params.keySet()) {
            builder.appendQueryParameter(key, this.params.get(key));
        }
        return builder
                .build()
                .toString();
    }
}
