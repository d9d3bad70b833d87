/*
 * Dispatcher with a JSONObject body, used for launch batches; requestPost queues an ApiRequest
 * built from it with the base class's forwarding listeners.
 */
package com.zenvitec.buzzad.analytics;

import org.json.JSONObject;

class JsonParamDispatcher extends Dispatcher {
    private JSONObject params;

    JsonParamDispatcher(JSONObject params, Listener listener) {
        super(listener);
        this.params = params;
    }

    @Override
    void requestPost(String url) {
        RequestManager.addToRequestQueue(
                new ApiRequest(url, params, createRequestSuccessListener(), createRequestErrorListener()));
    }
}
