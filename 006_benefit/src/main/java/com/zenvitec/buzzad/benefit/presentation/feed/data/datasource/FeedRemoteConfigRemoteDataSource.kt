/*
 * Fetches the feed remote config for the injected unit ID from the server through a Retrofit API,
 * sending only the SDK version as a parameter. The response's config and expiry are then wrapped
 * into a FeedRemoteConfigRecord.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import android.content.Context

import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.data.network.FeedRemoteConfigApi
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.dagger.base.qualifier.UnitId

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Retrofit

internal class FeedRemoteConfigRemoteDataSource @Inject constructor(
    private val context: Context,
    @UnitId private val unitId: String,
    private val retrofit: Retrofit,
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
) : FeedRemoteConfigReadOnlyDataSource {
    override fun load(): Single<FeedRemoteConfigRecord> {
        // The families-policy check runs when load is called, before any request is built, and
        // fails the stream instead of sending a request.
        if (isRestrictedByFamiliesPolicyUseCase()) {
            return Single.error(
                Throwable("$GOOGLE_AGE_POLICY FeedRemoteConfig is unavailable because families policy mode is enabled and the user is a child."),
            )
        }

        // The request runs on the IO scheduler and delivers on the Android main thread. The record
        // takes its unitId from this class, not from the response.
        return retrofit.create(FeedRemoteConfigApi::class.java).requestConfig(
            unitId = unitId,
            params = buildParams(context),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { Single.just(FeedRemoteConfigRecord(unitId, it.config, it.expiresAt)) }
    }

    private fun buildParams(context: Context): Map<String, String> {
        return ParamsBuilder(context)
            .add(ParamsBuilder.Key.SdkVersion)
            .compact()
            .build()
    }

    companion object {
        private const val GOOGLE_AGE_POLICY = "[GOOGLE_AGE_POLICY]"
    }
}
