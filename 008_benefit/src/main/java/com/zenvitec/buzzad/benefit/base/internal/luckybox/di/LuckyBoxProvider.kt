/*
 * Builds a new lucky box repository on each call. It creates a Retrofit-backed LuckyBoxApi for the
 * remote source and a LocalDataSource bound to the SDK's application context. Nothing is cached,
 * so every call allocates a fresh OkHttpClient, Gson and Retrofit instance.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.di

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.LuckyBoxRepositoryImpl
import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.local.LocalDataSource
import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote.LuckyBoxApi
import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote.RemoteDataSourceImpl
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.repository.LuckyBoxRepository
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object LuckyBoxProvider {

    fun getLuckyBoxRepository(): LuckyBoxRepository {
        // The Brotli interceptor asks for brotli-encoded responses and decodes them before Gson
        // sees the body.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(BrotliInterceptor)
            .build()
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        // Resolves the BASE server domain with path "/". Retrofit requires a base URL that ends in
        // a slash.
        val baseUrl = ServerUrlSettings.get(ServerDomain.BASE, "/").url

        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(LuckyBoxApi::class.java)

        // The repository receives the local store first and the remote source second.
        return LuckyBoxRepositoryImpl(
            LocalDataSource(
                context = BuzzAdBenefitBase.getInstance().core.applicationContext
            ),
            RemoteDataSourceImpl(
                luckyBoxApi = api
            )
        )
    }
}
