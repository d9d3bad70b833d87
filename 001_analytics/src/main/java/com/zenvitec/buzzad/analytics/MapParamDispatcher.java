/*
 * Dispatcher with a String map body, used for CPA and CPE reports; requestPost queues an
 * ApiRequest with the base class's forwarding listeners.
 */
package com.zenvitec.buzzad.analytics;

import java.util.Map;

public class MapParamDispatcher extends Dispatcher {
    private Map<String, String> params;
    MapParamDispatcher(Map<String, String> params, Listener listener) {
        super(listener);
        this.params = params;
    }

    @Override
    void requestPost(String url) {
        RequestManager.addToRequestQueue(
                new ApiRequest(url, params, createRequestSuccessListener(), createRequestErrorListener()));
    }
}
