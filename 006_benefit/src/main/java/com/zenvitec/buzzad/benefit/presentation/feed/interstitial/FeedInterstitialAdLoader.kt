/*
 * Wraps the callback-based native ad loader in an RxJava Single, so callers subscribe to a single
 * native ad for a unit. loadNativeAd defers the request until subscription. The listener then
 * completes that Single with the loaded ad or with the load error.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import io.reactivex.Single
import io.reactivex.SingleEmitter

object FeedInterstitialAdLoader {
    private fun requestNativeAd(unitId: String, emitter: SingleEmitter<NativeAd>) {
        // Requests exactly one ad, with refresh turned on.
        val params = NativeAdLoaderParams.Builder()
            .count(1)
            .refresh(true)
            .build()
        NativeAdLoader(unitId).loadAd(
            object : NativeAdLoader.OnAdLoadedListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    emitter.onSuccess(nativeAd)
                }

                override fun onLoadError(error: AdError) {
                    // tryOnError drops the error rather than throwing when the Single is already
                    // disposed or finished.
                    emitter.tryOnError(error)
                }

            },
            params
        )
    }

    fun loadNativeAd(unitId: String): Single<NativeAd> {
        // Single.create runs requestNativeAd again for each subscriber, so each subscription
        // starts its own load.
        return Single.create { requestNativeAd(unitId, it) }
    }
}
