/*
 * Supplies the device advertising id to a callback. A non-empty id cached in Prefs is returned at
 * once while it is fresh; otherwise AdvertisingIdClientAsyncTask fetches a new one. Prefs must
 * already be initialized, as BuzzAd.init does.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

class AdIdProvider {
    Context context;

    public AdIdProvider(Context context) {
        this.context = context;
    }

    public void requestAdId(final AdIdCallback callback) {
        // Seconds since the epoch, cast to int to match the int stored under
        // adid_last_request_time.
        int requestTime = (int)(System.currentTimeMillis() / 1000);
        String adid = Prefs.getString2("adid", "");
        int lastRequestTime = Prefs.getInt2("adid_last_request_time", 0);
        // The stored id is reused for a day after the last request.
        if (requestTime < lastRequestTime + 86400 && ! adid.equals("")) {
            callback.onAdIdReceived(adid);
            return;
        }
        // The timestamp is written before the fetch starts, so a fetch that fails still counts as
        // a request, and an older non-empty id is then served for another day.
        Prefs.putInt("adid_last_request_time", requestTime);

        AdvertisingIdClientAsyncTask task = new AdvertisingIdClientAsyncTask(context, new AdvertisingIdClientAsyncTask.TaskListener() {
            @Override
            public void onSuccess(AdvertisingIdClient.Info idInfo) {
                try {
                    String adid = idInfo.getId();
                    // Only a non-empty id is stored and delivered; an empty id, or any exception
                    // such as a null id, is reported as onAdIdFailed.
                    if (!adid.equals("")) {
                        Prefs.putString("adid", adid);
                        callback.onAdIdReceived(adid);
                    } else {
                        callback.onAdIdFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onAdIdFailed();
                }
            }

            @Override
            public void onFail() {
                callback.onAdIdFailed();
            }
        });
        task.execute();
    }

    interface AdIdCallback {
        void onAdIdReceived(String adId);
        void onAdIdFailed();
    }

}
