/*
 * Hand-built wiring for the pop domain repositories. getRetrofit builds a new OkHttp client and
 * Retrofit instance on each call. That instance points at the core base URL plus "/api/", uses
 * Gson, and has an interceptor that copies the core request headers onto every outgoing request.
 * getCustomPreviewMessageRepository joins a remote source built from that Retrofit with two local
 * sources on the same DataStore and the remote config. getTutorialRepository needs only local
 * state and the remote config.
 */
package com.zenvitec.buzzad.benefit.pop.domain

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.PopRemoteConfig
import com.zenvitec.buzzad.benefit.pop.data.repository.CustomPreviewMessageRepositoryImpl
import com.zenvitec.buzzad.benefit.pop.data.repository.TutorialRepositoryImpl
import com.zenvitec.buzzad.benefit.pop.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.data.source.local.CustomPreviewMessageStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.data.source.local.TutorialStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.data.source.remote.CustomPreviewMessageConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.pop.data.source.remote.CustomPreviewMessageHttpClient

import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Injection {
    @JvmStatic
    fun getRetrofit(): Retrofit {
        val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

        clientBuilder.addInterceptor(createHeaderInterceptor())
        val okHttpClient: OkHttpClient = clientBuilder.build()

        // The trailing slash in "/api/" lets Retrofit resolve relative endpoint paths beneath it.
        // Without it, the last path segment would be replaced.
        val retrofit = Retrofit.Builder()
            .baseUrl("${BuzzAdBenefitCore.getBaseUrl()}/api/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit
    }

    /**
     * Returns one shared object, so every client built here uses the same interceptor instance.
     */
    private fun createHeaderInterceptor(): Interceptor {
        return HeaderInterceptor
    }

    /**
     * Each call builds a new repository backed by a new Retrofit and client. Both local data
     * sources wrap the same DataStore passed in.
     */
    @JvmStatic
    fun getCustomPreviewMessageRepository(
        dataStore: DataStore,
        popRemoteConfig: PopRemoteConfig
    ): CustomPreviewMessageRepository {
        return CustomPreviewMessageRepositoryImpl(
            CustomPreviewMessageConfigRemoteDataSource(
                getRetrofit().create(
                    CustomPreviewMessageHttpClient::class.java
                )
            ),
            CustomPreviewMessageStateLocalDataSource(dataStore),
            CustomPreviewMessageConfigLocalDataSource(dataStore),
            popRemoteConfig
        )
    }

    @JvmStatic
    fun getTutorialRepository(
        dataStore: DataStore,
        popRemoteConfig: PopRemoteConfig
    ): TutorialRepository {
        return TutorialRepositoryImpl(
            TutorialStateLocalDataSource(dataStore),
            popRemoteConfig
        )
    }

    private object HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val newRequestBuilder = chain.request().newBuilder()

            newRequestBuilder.apply {
                // Headers are read from the core when each request is made, not when the client is
                // built, so later header changes apply to later requests. addHeader appends, so a
                // key already on the request ends up with both values.
                val requestHeader = BuzzAdBenefitBase.getInstance().core.requestHeader

                for ((key, value) in requestHeader) {
                    addHeader(key, value)
                }
            }

            return chain.proceed(newRequestBuilder.build())
        }
    }
}
