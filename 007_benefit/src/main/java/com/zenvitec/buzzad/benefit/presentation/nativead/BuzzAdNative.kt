package com.zenvitec.buzzad.benefit.presentation.nativead

import com.zenvitec.buzzad.benefit.core.ad.AdError

/**
 * Loads Native ads for an ad unit.
 */
class BuzzAdNative(val unitId: String) {

    /**
     * One loader serves both loadAd and loadAds, so every request uses this unitId.
     */
    private var loader = NativeAdLoader(unitId)

    /**
     * Method to load Native ad.
     *
     * @param nativeAdRequest config to exclude certain media types.
     * @param adLoadListener to be notified when an ad has been loaded or failed to load.
     */
    fun loadAd(nativeAdRequest: NativeAdRequest, adLoadListener: AdLoadListener) {
        // Loader errors are passed on as onLoadFailed. The request always sets refresh(true) and
        // leaves count at the builder default.
        loader.loadAd(object : NativeAdLoader.OnAdLoadedListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                adLoadListener.onAdLoaded(nativeAd)
            }

            override fun onLoadError(error: AdError) {
                adLoadListener.onLoadFailed(error)
            }
        }, NativeAdLoaderParams.Builder().imageTypesEnabled(nativeAdRequest.imageTypeEnabled).refresh(true).build())
    }

    /**
     * Method to load a list of Native ads.
     *
     * @param nativeAdRequest config to exclude certain media types or define ad count.
     * @param adsLoadListener to be notified when ads have been loaded or failed to load.
     */
    fun loadAds(nativeAdRequest: NativeAdsRequest, adsLoadListener: AdsLoadListener) {
        // The ad count comes from the request, and the loaded collection is copied into a List for
        // the listener.
        loader.loadAds(object : NativeAdLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                adsLoadListener.onAdsLoaded(nativeAds.toList())
            }

            override fun onLoadError(error: AdError) {
                adsLoadListener.onLoadFailed(error)
            }
        }, NativeAdLoaderParams.Builder().count(nativeAdRequest.adCount).imageTypesEnabled(nativeAdRequest.imageTypeEnabled).refresh(true).build())
    }

    interface AdLoadListener {
        /**
         * Called when an ad has been loaded.
         *
         * @param nativeAd the loaded Native ad
         */
        fun onAdLoaded(nativeAd: NativeAd)

        /**
         * Called when an ad has failed to load.
         *
         * @param error contains information about ad error
         */
        fun onLoadFailed(error: AdError)
    }

    interface AdsLoadListener {
        /**
         * Called when ads have been loaded.
         *
         * @param ads the loaded Native ads
         */
        fun onAdsLoaded(ads: List<NativeAd>)

        /**
         * Called when ads have failed to load.
         *
         * @param error contains information about ad error
         */
        fun onLoadFailed(error: AdError)
    }
}
