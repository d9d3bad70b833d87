/*
 * Each entry pairs the revenue types it covers with a string resource for its chip; ALL covers
 * EXCPS alone.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.category

import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType
import com.zenvitec.buzzad.benefit.presentation.feed.R

/** The ad tab's categories: the revenue types each one lists and its label. */
enum class CategoryType(val revenueTypes: List<AdRevenueType>, @StringRes val resourceId: Int) {
    /**
     * The entry's name must match the category tags, since the feed maps taps back with valueOf.
     */
    ALL(listOf(AdRevenueType.EXCPS), R.string.bz_feed_category_all),
}
