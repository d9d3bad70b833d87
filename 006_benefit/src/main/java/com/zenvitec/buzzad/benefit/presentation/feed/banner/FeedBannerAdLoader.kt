/*
 * Loads a feed banner in two RxJava Single stages: first one SDK-banner ad is fetched for a unit,
 * then that ad's creative is turned into an ad-network banner provider. An empty ad list or a null
 * provider ends its stage with an error instead of a value.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.banner

import android.content.Context
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.adnadloader.SdkBannerProviderFactory
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdType
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.CreativeBannerSdk
import com.zenvitec.buzzad.benefit.core.network.ApiException
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList

object FeedBannerAdLoader {

    /**
     * Asks for exactly one ad and only of the SDK banner type, since loadBannerAd keeps just the
     * first.
     */
    internal fun createRequestConfig(): AdRequestConfig {
        return AdRequestConfig.Builder()
                .count(1)
                .supportedTypes(listOf(AdType.SDK_BANNER))
                .build()
    }

    fun loadBannerAd(unitId: String): Single<Ad> {
        return Single.create { emitter ->
            AdsLoader(unitId)
                    .load(object : AdsLoader.OnAdsLoadedListener {
                        override fun onAdsLoaded(ads: Collection<Ad>) {
                            // The subscriber may have disposed while the request was in flight;
                            // emitting then is skipped.
                            if (emitter.isDisposed) {
                                return
                            }

                            if (ads.isEmpty()) {
                                emitter.onError(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
                            } else {
                                // Collection has no index access, so it is copied into a list to
                                // take the first ad; any extras are ignored.
                                val ad = ArrayList(ads)[0]
                                emitter.onSuccess(ad)
                            }
                        }

                        override fun onError(exception: AdError) {
                            if (!emitter.isDisposed) {
                                emitter.onError(exception)
                            }
                        }
                    }, createRequestConfig(), RequestTarget.V3_ADS)
        }
    }

    fun loadBannerProvider(context: Context, ad: Ad): Single<SdkBannerProvider> {
        return Single.create(BannerProviderSubscriber(ad, context))
    }

    /**
     * Runs on each subscription, so every subscriber triggers its own provider creation.
     */
    internal class BannerProviderSubscriber(
            private val ad: Ad,
            private val context: Context
    ) : SingleOnSubscribe<SdkBannerProvider> {

        override fun subscribe(emitter: SingleEmitter<SdkBannerProvider>) {
            // A creative of another type makes this cast throw, which Single.create passes to the
            // emitter as an error.
            val sdk: CreativeBannerSdk = ad.creative as CreativeBannerSdk
            val sdkProviderFactory = SdkBannerProviderFactory()
            sdkProviderFactory.create(context, AdnAdLoadData.Builder(sdk.adnNetwork, sdk.placementId).build())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bannerProvider ->
                        if (emitter.isDisposed) {
                            return@subscribe
                        }

                        // A null provider means the factory could not supply one for this network,
                        // and it is reported as an error naming the network.
                        bannerProvider?.let {
                            emitter.onSuccess(bannerProvider)
                        } ?: run {
                            val error = IllegalStateException("Missing SDK: ${sdk.adnNetwork}")
                            emitter.onError(error)
                        }
                    }, {
                        emitter.onError(it)
                    })
        }

    }

}
