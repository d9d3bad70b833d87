/*
 * Builds a daily reward repository that combines a local data source, created over the application
 * context, with a remote data source backed by a Retrofit client for the booster API. Each call to
 * getDailyRewardRepository creates a new OkHttpClient, Gson, Retrofit instance and pair of data
 * sources, and nothing is cached between calls. The unit id goes only to the remote source.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.DailyRewardRepositoryImpl
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.LocalDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local.LocalDailyRewardDataSourceImpl
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote.DailyRewardApi
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote.RemoteDailyRewardDataSourceRetrofit
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object DailyRewardProvider {
    private fun createLocalDataSource(): LocalDailyRewardDataSource {
        // The context is read from the BuzzAdBenefitBase singleton each time a repository is
        // built, not when this object loads.
        val context: Context = BuzzAdBenefitBase.getInstance().core.applicationContext
        return LocalDailyRewardDataSourceImpl(context)
    }

    private fun createRepository(unitId: String): DailyRewardRepository {
        val client = OkHttpClient.Builder().build()
        val endpoint = ServerUrlSettings.get(ServerDomain.BOOSTER_API, "/").url
        // Lenient parsing lets Gson accept slightly malformed JSON, such as unquoted names,
        // instead of failing.
        val gson: Gson = GsonBuilder().setLenient().create()
        // The RxJava 2 adapter lets DailyRewardApi methods return RxJava types, and Retrofit
        // rejects a base URL whose path does not end with a slash.
        val retrofit = Retrofit.Builder().baseUrl(endpoint).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val api = retrofit.create(DailyRewardApi::class.java)
        val remoteDataSource = RemoteDailyRewardDataSourceRetrofit(unitId, api)
        return DailyRewardRepositoryImpl(createLocalDataSource(), remoteDataSource)
    }

    fun getDailyRewardRepository(unitId: String): DailyRewardRepository {
        return createRepository(unitId)
    }
}
