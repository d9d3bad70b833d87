/*
 * Fetches the list of CPS category strings from the remote campaign API and wraps it in a Single.
 * The Single fails after five seconds, runs the request on the IO scheduler and delivers results
 * on the Android main thread.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import com.zenvitec.buzzad.benefit.core.ad.data.source.CpsCategoryDataSource
import com.zenvitec.buzzad.benefit.core.network.CampaignServiceApi

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import retrofit2.Retrofit

class CpsCategoryRemoteDataSourceRetrofit @Inject constructor(
    private val retrofit: Retrofit
) : CpsCategoryDataSource {
    override fun fetchCpsCategories(): Single<List<String>> =
        retrofit.create(CampaignServiceApi::class.java).run {
            getCpsCategories()

                .timeout(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
}
