/*
 * Loads and caches one SDK banner provider per NativeAd. On each subscription,
 * loadBannerProvider's Single either replays the cached outcome from bannerProviderMap or asks the
 * factory for a provider with a 5-second timeout. Any result is stored on the main thread. A key
 * mapped to null records a failed attempt, so hasAttemptedBannerLoad checks keys while isFilled
 * looks for a non-null value. clear destroys each cached provider, empties the map and disposes
 * in-flight loads.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.content.Context
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.adnadloader.SdkBannerProviderFactory
import com.zenvitec.buzzad.benefit.core.models.CreativeBannerSdk
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

// [OUTPUT-2082] TODO Remove: Use BenefitHub instead
@Deprecated("[OUTPUT-2082] TODO Remove: Use BenefitHub instead")
class FeedBannerProviderLoader(private val sdkBannerProviderFactory: SdkBannerProviderFactory) {
    private val disposables = CompositeDisposable()
    /**
     * A present key with a null value means the load was tried and produced no provider. It is
     * internal so the companion's emitBannerProvider can read and write it.
     */
    internal val bannerProviderMap = HashMap<NativeAd, SdkBannerProvider?>()

    fun hasAttemptedBannerLoad(nativeAd: NativeAd): Boolean {
        return bannerProviderMap.containsKey(nativeAd)
    }

    fun getBannerProvider(nativeAd: NativeAd): SdkBannerProvider? {
        return bannerProviderMap[nativeAd]
    }

    fun loadBannerProvider(context: Context, nativeAd: NativeAd): Single<SdkBannerProvider> {
        return Single.create { emitter -> emitBannerProvider(nativeAd, this, context, emitter) }
    }

    fun clear() {
        for (sdkBannerProvider in bannerProviderMap.values) {
            sdkBannerProvider?.onDestroy()
        }
        bannerProviderMap.clear()
        disposables.clear()
    }

    fun isFilled(): Boolean {
        return bannerProviderMap.values.filterNotNull().isNotEmpty()
    }

    /**
     * After this call, later loads for the same ad fail with "No fill", and isFilled no longer
     * counts the ad.
     */
    fun onBannerRefreshFailed(nativeAd: NativeAd) {
        bannerProviderMap[nativeAd] = null
    }

    companion object {
        private const val BANNER_LOAD_TIMEOUT_MILLIS = 5000L

        private fun emitBannerProvider(
            nativeAd: NativeAd,
            feedBannerProviderLoader: FeedBannerProviderLoader,
            context: Context,
            emitter: SingleEmitter<SdkBannerProvider>
        ) {
            // The ad's creative must be a CreativeBannerSdk; the cast runs before the cache is
            // consulted.
            val creative = nativeAd.ad.creative as CreativeBannerSdk
            // A cached outcome is replayed without calling the factory again. tryOnError lets the
            // error be dropped quietly if the subscriber has already gone.
            if (feedBannerProviderLoader.bannerProviderMap.containsKey(nativeAd)) {
                val bannerProvider = feedBannerProviderLoader.bannerProviderMap[nativeAd]
                if (emitter.isDisposed) {
                    return
                }
                if (bannerProvider == null) {
                    emitter.tryOnError(IllegalStateException("No fill"))
                } else {
                    emitter.onSuccess(bannerProvider)
                }
                return
            }
            // If the factory emits nothing within 5000 ms, the error branch runs and caches null.
            // Both branches run on the main thread because of observeOn, so bannerProviderMap is
            // only written there.
            val disposable = feedBannerProviderLoader.sdkBannerProviderFactory.create(
                context,
                creative.adnAdLoadData
            ).timeout(BANNER_LOAD_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { sdkBannerProvider: SdkBannerProvider? ->
                        feedBannerProviderLoader.bannerProviderMap[nativeAd] = sdkBannerProvider
                        if (sdkBannerProvider != null) {
                            emitter.onSuccess(sdkBannerProvider)
                        }
                    },
                    { throwable: Throwable ->
                        feedBannerProviderLoader.bannerProviderMap[nativeAd] = null
                        emitter.tryOnError(throwable)
                    }
                )
            // Tracking the subscription lets clear() cancel loads that are still pending.
            feedBannerProviderLoader.disposables.add(disposable)
        }
    }
}
