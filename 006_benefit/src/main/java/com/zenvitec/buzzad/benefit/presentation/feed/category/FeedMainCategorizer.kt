/*
 * Adds each ad to every CategoryType whose revenue types include the ad's resolved revenue type,
 * labels each category with its resource string, and counts how many ads each category gained in
 * the latest categorize call. Ad lists are never cleared, so repeated loads append to them. The
 * categories method lists only the types that hold ads, in enum order, and falls back to ALL when
 * none do.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.category

import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

class FeedMainCategorizer(private val stringFetcher: StringFetcher) : AdCategorizer {

    private val adsByCategory: MutableMap<FeedCategory, MutableList<NativeAd>> = mutableMapOf()
    private val countByCategory: MutableMap<FeedCategory, Int> = mutableMapOf()

    private fun addAd(key: FeedCategory, nativeAd: NativeAd) {
        adsByCategory[key]?.apply {
            add(nativeAd)
        } ?: run {
            adsByCategory[key] = mutableListOf(nativeAd)
        }
    }

    private fun incrementCount(key: FeedCategory) {
        countByCategory[key]?.let {
            countByCategory[key] = it + 1
        } ?: run {
            countByCategory[key] = 1
        }
    }

    override fun categorize(nativeAds: List<NativeAd>) {
        countByCategory.clear()
        for (nativeAd in nativeAds) {
            // Ads whose revenue type name does not resolve are skipped entirely.
            AdRevenueType.getAdRevenueTypeFromName(nativeAd.ad.revenueType)?.let { adRevenueType ->
                CategoryType.values().forEach {
                    val category = FeedCategory(it.name, stringFetcher.getString(it.resourceId))
                    // One ad can land in several categories. For example, a revenue type listed by
                    // both ALL and one other CategoryType adds and counts the ad in both.
                    if (it.revenueTypes.contains(adRevenueType)) {
                        addAd(category, nativeAd)
                        incrementCount(category)
                    }
                }
            }
        }
    }

    override fun categories(): List<FeedCategory> {
        return CategoryType.values()
            .filter {
                // The key is rebuilt with the current string, so it matches only if the resource
                // resolves to the same text as when the ad was added.
                adsByCategory.keys.contains(
                    FeedCategory(
                        it.name,
                        stringFetcher.getString(it.resourceId)
                    )
                )
            }
            .map {
                FeedCategory(it.name, stringFetcher.getString(it.resourceId))
            }.let { filteredCategories ->
                when {
                    // Never returns an empty list: with no categorized ads, the result is just
                    // ALL.
                    filteredCategories.isEmpty() -> listOf(getDefaultCategory())
                    else -> filteredCategories
                }
            }
    }

    override fun getAds(category: FeedCategory?): List<NativeAd> = adsByCategory[category]
        ?: emptyList()

    override fun getLastLoadedAdsCount(category: FeedCategory?): Int = countByCategory[category]
        ?: 0

    /**
     * Filters a raw list by ALL's revenue types without touching stored state; ads with unresolved
     * types are dropped.
     */
    fun getDefaultAdsFromList(nativeAds: List<NativeAd>): List<NativeAd> =
        nativeAds.filter { ad ->
            AdRevenueType.getAdRevenueTypeFromName(ad.ad.revenueType)?.let { adRevenueType ->
                CategoryType.ALL.revenueTypes.contains(adRevenueType)
            } ?: false
        }

    override fun getDefaultCategory(): FeedCategory = CategoryType.ALL.let {
        FeedCategory(it.name, stringFetcher.getString(it.resourceId))
    }

    override fun onFailedToLoadAds() {
        countByCategory.clear()
    }

    interface StringFetcher {
        fun getString(@StringRes resId: Int): String
    }
}
