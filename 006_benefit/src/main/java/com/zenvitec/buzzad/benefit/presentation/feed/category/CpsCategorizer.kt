/*
 * Sorts only CPS-revenue ads into an "all" category, one category per product category string, and
 * a spotlighted bucket, and counts how many ads each category gained in the latest categorize
 * call. Only the counts are cleared between calls, so ad lists accumulate, and updateAds can
 * replace a category's list outright. FeedCategory keys are data classes, so a key rebuilt with
 * the same tag and resolved string finds the same entry.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.category

import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

class CpsCategorizer(private val stringFetcher: StringFetcher) : AdCategorizer {

    companion object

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
        val cpsCategory = getDefaultCategory()
        // Counts cover just this batch, unlike adsByCategory. Example: CPS ads A (product "food",
        // spotlighted) and B (no product) give all=[A,B] count 2, food=[A] count 1, and
        // spotlighted=[A] with no count.
        countByCategory.clear()
        for (nativeAd in nativeAds) {
            if (AdRevenueType.CPS == AdRevenueType.getAdRevenueTypeFromName(nativeAd.ad.revenueType)) {
                addAd(cpsCategory, nativeAd)
                incrementCount(cpsCategory)
                nativeAd.ad.product?.let { product ->
                    val category = FeedCategory(product.category, product.category)
                    addAd(category, nativeAd)
                    incrementCount(category)
                    if (product.isSpotlighted) {
                        // Spotlighted ads are stored here but not counted.
                        addAd(getSpotlightedCategory(), nativeAd)
                    }
                }
            }
        }
    }

    override fun categories(): List<FeedCategory> {
        val allCategory = FeedCategory("all", stringFetcher.getString(R.string.bz_feed_category_all))
        // The spotlighted entry and any stored "all" entry are removed, then "all" is put first,
        // so it appears even when no ads were loaded.
        return adsByCategory.keys.toMutableList().apply {
            remove(allCategory)
            remove(getSpotlightedCategory())
            add(0, allCategory)
        }
    }

    override fun getAds(category: FeedCategory?): List<NativeAd> = adsByCategory[category]
        ?: emptyList()

    override fun getLastLoadedAdsCount(category: FeedCategory?): Int = countByCategory[category]
        ?: 0

    fun getSpotlightedAds(category: FeedCategory?): List<NativeAd> = adsByCategory[category]?.filter { it.ad.product?.isSpotlighted ?: false }
        ?: emptyList()

    override fun getDefaultCategory(): FeedCategory = FeedCategory("all", stringFetcher.getString(R.string.bz_feed_category_all))

    fun getSpotlightedCategory(): FeedCategory = FeedCategory("spotlighted", stringFetcher.getString(R.string.bz_feed_spotlighted_items_title))

    override fun onFailedToLoadAds() {
        countByCategory.clear()
    }

    /**
     * Replaces the stored list with a copy. A null category is ignored, and counts stay as they
     * are.
     */
    fun updateAds(category: FeedCategory?, list: List<NativeAd>) {
        category?.let {
            adsByCategory[it] = list.toMutableList()
        }
    }

    interface StringFetcher {
        fun getString(@StringRes resId: Int): String
    }
}
