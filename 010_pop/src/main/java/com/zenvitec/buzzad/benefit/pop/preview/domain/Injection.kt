/*
 * Builds a custom preview message repository by hand from a Retrofit client for the remote config,
 * two local sources sharing the same DataStore, and the pop remote config. Each call to
 * getCustomPreviewMessageRepository creates a new OkHttpClient and Retrofit instance.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.repository.CustomPreviewMessageRepositoryImpl
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig

import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Injection {

    @JvmStatic
    fun getCustomPreviewMessageRepository(dataStore: DataStore, popRemoteConfig: PopRemoteConfig): CustomPreviewMessageRepository {
        val httpClient = getRetrofit().create(CustomPreviewMessageHttpClient::class.java)

        return CustomPreviewMessageRepositoryImpl(
            CustomPreviewMessageConfigRemoteDataSource(httpClient),
            CustomPreviewMessageStateLocalDataSource(dataStore),
            CustomPreviewMessageConfigLocalDataSource(dataStore),
            popRemoteConfig
        )
    }

    /**
     * Header values are read from the core when each request is sent, not when the client is
     * built, so later changes to the core's headers apply to later requests.
     */
    private fun createHeaderInterceptor(): Interceptor = Interceptor { chain ->
        addRequestHeaders(chain)
    }

    private fun addRequestHeaders(chain: Interceptor.Chain): Response {
        val builder = chain.request()
            .newBuilder()
        // addHeader appends rather than replaces, so a header already on the request with the same
        // name ends up sent twice.
        BuzzAdBenefitBase.getInstance().core.requestHeader.forEach { (key, value) ->
            builder.addHeader(key, value)
        }

        return chain.proceed(builder.build())
    }

    @JvmStatic
    fun getRetrofit(): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor(createHeaderInterceptor())
            .build()

        // Retrofit needs the base URL to end with a slash, and the endpoint path is resolved under
        // this api/ prefix. Gson turns the JSON reply into CustomPreviewMessageConfig.
        return Retrofit.Builder()
            .baseUrl("${BuzzAdBenefitCore.getBaseUrl()}/api/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
