package com.zenvitec.buzzad.benefit.presentation.feed.category

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/**
 * Contract for sorting loaded native ads into feed categories, keeping per-category counts from
 * the latest load, with a hook for failed loads.
 */
interface AdCategorizer {
    fun categorize(nativeAds: List<NativeAd>)

    fun categories(): List<FeedCategory>

    fun getAds(category: FeedCategory?): List<NativeAd>

    fun getLastLoadedAdsCount(category: FeedCategory?): Int

    fun getDefaultCategory(): FeedCategory

    fun onFailedToLoadAds()
}
