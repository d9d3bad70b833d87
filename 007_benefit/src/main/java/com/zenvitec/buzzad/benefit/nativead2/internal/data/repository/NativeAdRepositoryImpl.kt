/*
 * Wraps a NativeAdLoader for one unit ID and turns an ad count and a first-request flag into a
 * loader request with image types and large SDK banners turned off. The request runs on the IO
 * scheduler and delivers on the Android main thread. It fails with a timeout error if no result
 * arrives within five seconds.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.data.repository

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.NativeAdRepository
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class NativeAdRepositoryImpl(unitId: String) : NativeAdRepository {

    private val loader: NativeAdLoader = NativeAdLoader(unitId)

    private fun loadAds(adCount: Int, isFirstRequest: Boolean): Single<List<NativeAd>> {
        val nativeAdLoaderParams = NativeAdLoaderParams.Builder()
            .count(adCount)
            .imageTypesEnabled(false)
            .sdkBannerLargeTypeEnabled(false)
            .refresh(isFirstRequest)
            .build()
        return loader
            .loadAds(nativeAdLoaderParams)
            .timeout(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loadNativeAds(adCount: Int, isFirstRequest: Boolean): Single<List<NativeAd>> {
        return loadAds(adCount, isFirstRequest)
    }

    companion object
}
