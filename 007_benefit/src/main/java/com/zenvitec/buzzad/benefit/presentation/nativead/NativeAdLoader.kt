/*
 * Loads native ads for one unit through AdsLoader from the V3_ADS target and turns each result
 * into a NativeAd. Params are first turned into an AdRequestConfig, and an empty result becomes an
 * EMPTY_RESPONSE error. The callback forms deliver results on the Android main thread and add each
 * subscription to a shared CompositeDisposable. The single-ad form is built on the list form and
 * passes on only the first ad.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdType
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.presentation.common.CompatibilityChecker
import com.zenvitec.dagger.base.qualifier.UnitId

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class NativeAdLoader @Inject constructor(
        @UnitId private val unitId: String
) {

    private val adsLoader: AdsLoader = AdsLoader(unitId)
    private val compatibilityChecker: CompatibilityChecker = CompatibilityChecker()
    /**
     * Holds the subscription from every callback-based load made through this loader.
     */
    private val disposables = CompositeDisposable()

    /**
     * NATIVE is always requested and the other types depend on device and params: video available,
     * images enabled and large banner disabled give [NATIVE, SDK_VIDEO, IMAGE].
     */
    private fun createRequestConfig(params: NativeAdLoaderParams): AdRequestConfig {
        val supportedTypes = mutableListOf<AdType>().apply {
            add(AdType.NATIVE)
            if (compatibilityChecker.isVideoAvailable) {
                add(AdType.SDK_VIDEO)
            }
            if (params.isImageTypeEnabled) {
                add(AdType.IMAGE)
            }
            if (params.isSdkBannerLargeTypeEnabled) {
                add(AdType.SDK_BANNER_LARGE)
            }
        }

        return AdRequestConfig.Builder()
                .count(params.count)
                .supportedTypes(supportedTypes)
                .refresh(params.shouldRefresh())
                .revenueTypes(params.revenueTypes)
                .categories(params.categories)
                .cpsCategories(params.cpsCategories)
                .build()
    }

    fun loadAd(listener: OnAdLoadedListener, params: NativeAdLoaderParams? = null) {
        loadAds(object : OnAdsLoadedListener {

            override fun onLoadError(error: AdError) {
                listener.onLoadError(error)
            }

            override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                // Index 0 always exists, because empty results arrive as errors; any ads after the
                // first are dropped.
                val nativeAd = ArrayList(nativeAds)[0]
                listener.onAdLoaded(nativeAd)
            }
        }, params)
    }

    fun loadAds(listener: OnAdsLoadedListener, params: NativeAdLoaderParams? = null) {
        // Null params fall back to the builder's defaults.
        val loaderParams = params ?: NativeAdLoaderParams.Builder().build()

        // Any failure, including the EMPTY_RESPONSE error, is passed to onLoadError wrapped by the
        // AdError constructor.
        disposables.add(loadAds(loaderParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { listener.onAdsLoaded(it) },
                        Consumer { listener.onLoadError(AdError(it)) }
                ))
    }

    /**
     * Returns the Single without subscribing, so callers choose the threading and lifetime
     * themselves.
     */
    internal fun loadAds(params: NativeAdLoaderParams): Single<List<NativeAd>> {
        return adsLoader.load(createRequestConfig(params), RequestTarget.V3_ADS)
                .flatMap { ads ->
                    ads.mapTo(ArrayList(ads.size)) { NativeAd.fromAd(it, unitId) }.let {
                        // Turning an empty list into an error means success callbacks never get an
                        // empty collection.
                        if (it.isEmpty()) {
                            Single.error(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
                        } else {
                            Single.just(it)
                        }
                    }
                }
    }

    interface OnAdLoadedListener {
        fun onLoadError(error: AdError)
        fun onAdLoaded(nativeAd: NativeAd)
    }

    interface OnAdsLoadedListener {
        fun onLoadError(error: AdError)
        fun onAdsLoaded(nativeAds: Collection<NativeAd>)
    }
}
