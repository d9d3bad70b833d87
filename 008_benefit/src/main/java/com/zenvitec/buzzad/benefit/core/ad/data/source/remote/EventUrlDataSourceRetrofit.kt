/*
 * Fires a beacon URL through Retrofit's asynchronous enqueue, so request returns at once. The
 * outcome is only logged, any status code at debug level and transport failures as warnings, and
 * nothing reaches the caller.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import com.zenvitec.buzzad.benefit.core.ad.data.source.EventUrlDataSource
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import com.zenvitec.lib.BuzzLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class EventUrlDataSourceRetrofit @Inject constructor(
    private val serviceApi: CampaignEventServiceApi,
) : EventUrlDataSource {
    override fun request(url: String) {
        // enqueue runs the call off the calling thread; on Android, Retrofit delivers these
        // callbacks on the main thread by default.
        serviceApi.requestEventUrl(url).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                BuzzLog.d(TAG, "event url ${response.code()}: $url")
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                BuzzLog.w(TAG, "event url failed: $url", t)
            }
        })
    }

    companion object {
        private const val TAG = "EventUrlDataSource"
    }
}
