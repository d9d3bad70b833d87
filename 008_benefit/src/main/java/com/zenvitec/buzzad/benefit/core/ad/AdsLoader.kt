/*
 * Loads ads and ad metadata for one unit. Each call turns an AdRequestConfig into AdRequestParams
 * and passes them to an injected FetchAdUseCase, returning RxJava Singles. The init block fills
 * the lateinit fields through the component, so they are set before any load call. A successful ad
 * load stores the returned paging key, and the next request sends it unless the config asks for a
 * refresh.
 */
package com.zenvitec.buzzad.benefit.core.ad

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.zenvitec.adnadloader.SdkIntegrationChecker
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent
import com.zenvitec.dagger.base.qualifier.AppId
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AdsLoader @VisibleForTesting constructor(
    private val unitId: String,
    private val anonymousUsecase: IsAnonymousUsecase,
    benefitComponent: BuzzAdBenefitBaseComponent
) {

    /**
     * Throws if no AD feature config is registered (the !!) or if it is not an AdConfig.
     */
    constructor(unitId: String) : this(
        unitId,
        BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
            ConfigurableFeature.AD,
            AdConfig::class.java
        )!!
    )

    /**
     * Takes the anonymous check from the given config and the component from the SDK singleton.
     */
    constructor(unitId: String, adConfig: AdConfig) : this(
            unitId,
            adConfig.isAnonymousUsecase,
            BuzzAdBenefitBase.getInstance().benefitBaseComponent
    )

    @Inject
    lateinit var context: Context

    @Inject
    @AppId
    lateinit var appId: String

    @Inject
    lateinit var buzzAdSessionRepository: BuzzAdSessionRepository

    @Inject
    internal lateinit var fetchAdUseCase: FetchAdUseCase

    // Paging key from the last response; sent with the next request unless the config asks for a refresh.
    private var pagingKey: String? = null
    /**
     * Holds the subscriptions made by the listener-based load.
     */
    private val disposables = CompositeDisposable()

    interface OnAdsLoadedListener {
        fun onAdsLoaded(ads: Collection<Ad>)
        fun onError(error: AdError)
    }

    init {
        // Property initializers and init blocks run in declaration order, so pagingKey and
        // disposables are already set when injection fills the lateinit fields here.
        benefitComponent.inject(this)
    }

    fun load(
        listener: OnAdsLoadedListener,
        adRequestConfig: AdRequestConfig,
        requestTarget: RequestTarget
    ) {
        // Every throwable from the Single is wrapped in AdError, so the listener only ever
        // receives AdError values through onError.
        disposables.add(
            load(adRequestConfig, requestTarget).subscribe({ ads ->
                listener.onAdsLoaded(ads)
            }, { throwable ->
                listener.onError(AdError(throwable))
            })
        )
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun load(
        adRequestConfig: AdRequestConfig,
        requestTarget: RequestTarget
    ): Single<List<Ad>> {
        return fetchAd(adRequestConfig, requestTarget)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun loadTotalReward(adRequestConfig: AdRequestConfig): Single<Int> {
        return fetchTotalReward(adRequestConfig)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun loadIsModifiedIfa(adRequestConfig: AdRequestConfig): Single<Boolean> {
        return fetchIsModifiedIfa(adRequestConfig)
    }

    /**
     * Runs again for each request built, so a change in anonymous state affects the next request.
     */
    @VisibleForTesting
    fun isAnonymousRequest() = anonymousUsecase.execute()

    private fun fetchAd(
        adRequestConfig: AdRequestConfig,
        requestTarget: RequestTarget
    ): Single<List<Ad>> {
        return fetchAdUseCase.fetchAds(buildRequestParams(adRequestConfig), requestTarget).flatMap {
            val (ads, nextPagingKey) = it

            // A null ad list becomes an EMPTY_RESPONSE error and leaves pagingKey unchanged, so
            // the next non-refresh request reuses the previous key.
            if (ads == null) {
                Single.error(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
            } else {
                // This runs inside flatMap, so the key is only updated when the Single is
                // subscribed and the fetch succeeds.
                pagingKey = nextPagingKey
                Single.just(ads.toList())
            }
        }
    }

    private fun fetchTotalReward(adRequestConfig: AdRequestConfig): Single<Int> {
        // The metadata result destructures into total reward and modified-IFA flag; this path
        // keeps only the first.
        return fetchAdUseCase.fetchAdMeta(buildRequestParams(adRequestConfig)).flatMap {
            val (totalReward, _) = it

            Single.just(totalReward)
        }
    }

    private fun fetchIsModifiedIfa(adRequestConfig: AdRequestConfig): Single<Boolean> {
        return fetchAdUseCase.fetchAdMeta(buildRequestParams(adRequestConfig)).flatMap {
            val (_, isModifiedIfa) = it

            // A missing flag is reported as false.
            Single.just(isModifiedIfa ?: false)
        }
    }

    private fun buildSupportedTypesJson(supportedTypes: List<AdType>): String {
        // A new SdkIntegrationChecker is created for every request.
        return AdType.buildJsonString(supportedTypes.toTypedArray(), SdkIntegrationChecker())
    }


    /**
     * Built fresh per request. For example, if the last load returned key "k", count is 20 and
     * shouldRefresh() is false, the params carry size 20 and key "k". If shouldRefresh() is true,
     * the key is null and paging starts over.
     */
    private fun buildRequestParams(config: AdRequestConfig) =
        AdRequestParams.Builder(unitId, buildSupportedTypesJson(config.supportedTypes))
            .isAnonymous(isAnonymousRequest())
            .size(config.count)
            .pagingKey(if (config.shouldRefresh()) null else pagingKey)
            .revenueTypes(config.revenueTypes)
            .categories(config.categories)
            .cpsCategories(config.cpsCategories)
            .build()

    companion object
}
