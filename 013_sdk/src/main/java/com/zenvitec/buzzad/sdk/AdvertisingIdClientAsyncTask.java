/*
 * Runs AdvertisingIdClient.getAdvertisingIdInfo off the main thread. onPostExecute then reports
 * the result to a TaskListener on the main thread. Any exception becomes a null result, which
 * notifyResult turns into onFail.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

class AdvertisingIdClientAsyncTask extends AsyncTask<Void, Void, AdvertisingIdClient.Info> {
    Context context = null;
    TaskListener listener = null;

    public interface TaskListener {
        void onSuccess(AdvertisingIdClient.Info info);
        void onFail();
    }

    AdvertisingIdClientAsyncTask(Context context, TaskListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected AdvertisingIdClient.Info doInBackground(Void... params) {
        return fetchAdvertisingId(params);
    }

    @Override
    protected void onPostExecute(AdvertisingIdClient.Info info) {
        notifyResult(info);
    }

    /**
     * Returns null instead of throwing, so every failure reaches the listener as onFail and the
     * background work does not end with an exception.
     */
    protected AdvertisingIdClient.Info fetchAdvertisingId(Void... params) {
        AdvertisingIdClient.Info idInfo = null;
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
            idInfo = null;
        }
        return idInfo;
    }

    protected void notifyResult(AdvertisingIdClient.Info info) {
        // With no listener the result is dropped.
        if (listener != null) {
            if (info == null) {
                listener.onFail();
            } else {
                listener.onSuccess(info);
            }
        }
    }
}
