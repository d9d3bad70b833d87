/*
 * Only fetchConfig does work here: it enqueues a Retrofit call and reports to the listener. The
 * load, save and delete members always throw IllegalStateException, so callers must send those to
 * another source.
 */
package com.zenvitec.buzzad.benefit.pop.data.source.remote

import com.zenvitec.buzzad.benefit.pop.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.domain.model.CustomPreviewMessageConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/** Fetches a unit's custom preview message config from the server; keeping it is the local data source's part. */
class CustomPreviewMessageConfigRemoteDataSource @Inject constructor(private val httpClient: CustomPreviewMessageHttpClient) :
    CustomPreviewMessageConfigDataSource {

    override fun fetchConfig(unitId: String, onUpdatedListener: CustomPreviewMessageConfigDataSource.OnFetchedListener) {
        // enqueue runs the request off the calling thread and calls back later; on Android,
        // Retrofit delivers the callback on the main thread by default.
        httpClient.fetchConfig(unitId).enqueue(object : Callback<CustomPreviewMessageConfig> {
            override fun onResponse(call: Call<CustomPreviewMessageConfig>, response: Response<CustomPreviewMessageConfig>) {
                // A 2xx reply passes on its body, which can be null when the body is empty; any
                // other status calls onFail.
                if (response.isSuccessful) onUpdatedListener.onSuccess(response.body()) else onUpdatedListener.onFail()
            }

            // Network and parsing failures also end in onFail, and the cause is dropped.
            override fun onFailure(call: Call<CustomPreviewMessageConfig>, t: Throwable) = onUpdatedListener.onFail()
        })
    }

    override fun loadConfig(): CustomPreviewMessageConfig? {
        throw IllegalStateException("Can't loadConfig")
    }

    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig) {
        throw IllegalStateException("Can't saveConfig")
    }

    override fun deleteConfig() {
        throw IllegalStateException("Can't deleteConfig")
    }
}
