/*
 * Immutable description of one feed load: refresh and article flags, optional revenue type,
 * category and CPS category filters, the request target, ad network campaign types and forced
 * revenue types. A data class compares array properties by reference, so equals and hashCode are
 * written by hand to compare array contents instead.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.model

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import java.util.Arrays

data class FeedLoadRequest(
    val refresh: Boolean,
    val revenueTypes: Array<String>?,
    val categories: Array<String>?,
    val cpsCategories: Array<String>?,
    val loadArticles: Boolean,
    val requestTarget: RequestTarget,
    val adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
    val forceRevenueTypes: Array<String>?
) {
    /**
     * Compares the two flags and each array's contents; requestTarget is not compared, so requests
     * that differ only in target are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FeedLoadRequest

        if (refresh != other.refresh) return false
        // A null array never equals an empty one.
        if (!intArrayEqual(revenueTypes, other.revenueTypes)) return false
        if (!intArrayEqual(categories, other.categories)) return false
        if (!intArrayEqual(cpsCategories, other.cpsCategories)) return false
        if (loadArticles != other.loadArticles) return false
        if (!intArrayEqual(adnetworkCampaignTypes, other.adnetworkCampaignTypes)) return false
        if (!intArrayEqual(forceRevenueTypes, other.forceRevenueTypes)) return false

        return true
    }

    /**
     * Hashes a subset of the fields that equals compares, so equal requests always produce the
     * same hash.
     */
    override fun hashCode(): Int {
        var result = refresh.hashCode()
        // Null adds 0, while an empty array's contentHashCode is 1, so null and empty stay apart
        // here just as they do in equals.
        result = 31 * result + (revenueTypes?.contentHashCode() ?: 0)
        result = 31 * result + (categories?.contentHashCode() ?: 0)
        result = 31 * result + (cpsCategories?.contentHashCode() ?: 0)
        result = 31 * result + (loadArticles.hashCode())
        return result
    }

    // Content comparison that treats two null arrays as equal.
    private fun <T> intArrayEqual(one: Array<T>?, other: Array<T>?): Boolean {
        if (one != null && other != null) return Arrays.equals(one, other)
        return one == null && other == null
    }
}
