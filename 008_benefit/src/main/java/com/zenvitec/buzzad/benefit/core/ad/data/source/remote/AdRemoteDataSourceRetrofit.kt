/*
 * Implements AdDataSource over Retrofit. Both calls build the same query map from the request, the
 * device and the app, run the HTTP call on the io scheduler, switch to the main thread and unwrap
 * the response's result. fetchAds picks its endpoint by RequestTarget and turns the age-policy
 * code into an AdError. Both calls fail with an EMPTY_RESPONSE ApiException when the result is
 * null.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import android.content.Context
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdMetaResult
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.core.network.CampaignServiceApi
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder.Key
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory
import com.zenvitec.dagger.base.qualifier.AppId
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import javax.inject.Inject

/** Ads and ad meta of a unit from the campaign server (v3/ads or v3/contents, v3/ads/meta). */
internal class AdRemoteDataSourceRetrofit @Inject constructor(
    private val context: Context,
    @AppId private val appId: String,
    private val retrofit: Retrofit,
) : AdDataSource {

    /**
     * Created on first use, so the Retrofit proxy is built only once a request is made.
     */
    private val api: CampaignServiceApi by lazy { retrofit.create(CampaignServiceApi::class.java) }

    /**
     * A fresh ParamsBuilder is made on each call. The Anonymous key is set, before all the other
     * keys, only when the request is anonymous.
     */
    private fun buildParams(adRequest: AdRequest): Map<String, String> =
        ParamsBuilder(context).apply {
            if (adRequest.isAnonymous) add(Key.Anonymous, "true")
        }.add(Key.OsVersion)
            .add(Key.UserAgent)
            .add(Key.AppId, appId)
            .add(Key.UnitId, adRequest.unitId)
            .add(Key.SdkVersion)
            .add(Key.AppVersionCode)
            .add(Key.AppVersionName)
            .add(Key.Locale)
            .add(Key.TimeZone)
            .add(Key.DeviceName)
            .add(Key.NetworkType)
            .add(Key.Types, adRequest.supportedTypes)
            .add(Key.Size, adRequest.size?.toString())
            .add(Key.RevenueTypes, adRequest.revenueTypes)
            .add(Key.CpsCategory, adRequest.cpsCategories)
            .categories(adRequest.categories)
            .pagingKey(adRequest.pagingKey)
            .userProfile(adRequest.userProfile)
            .compact()
            .build()

    override fun fetchAds(adRequest: AdRequest, requestTarget: RequestTarget): Single<AdResult> {
        val params = buildParams(adRequest)
        // Only V3_CONTENTS goes to the contents endpoint; every other target uses the ads
        // endpoint.
        val request = if (requestTarget == RequestTarget.V3_CONTENTS) {
            api.requestContents(RetrofitFactory.TYPE_JSON, params)
        } else {
            api.requestAds(RetrofitFactory.TYPE_JSON, params)
        }
        // Results are delivered on the Android main thread, so subscribers may touch views but
        // should not block.
        return request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { response ->
                when {
                    // The age-policy code is checked before the result, so that code fails with
                    // GOOGLE_AGE_POLICY even when a result is present.
                    response.code == AdResponse.ERROR_CODE.ERROR_CODE_GOOGLE_AGE_POLICY.value ->
                        Single.error(AdError(AdError.AdErrorType.GOOGLE_AGE_POLICY))
                    // A null result with any other code becomes EMPTY_RESPONSE.
                    response.result == null -> Single.error(ApiException(ApiException.ErrorType.EMPTY_RESPONSE))
                    else -> Single.just(response.result)
                }
            }
    }

    /**
     * The meta call has no age-policy check; only a null result makes it fail.
     */
    override fun fetchAdsMeta(adRequest: AdRequest): Single<AdMetaResult> =
        api.requestAdsMeta(buildParams(adRequest))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { response ->
                response.result?.let { Single.just(it) }
                    ?: Single.error(ApiException(ApiException.ErrorType.EMPTY_RESPONSE))
            }
}
