/*
 * Groups one feed request's ad, article and rewarded-content settings and its target, mapped from
 * JSON by Gson names. Its computed properties re-read the nested configs on every access and turn
 * nullable lists into arrays. A null list stays null, except for the campaign types.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.google.gson.annotations.SerializedName

data class FeedRequestData(
    @SerializedName("ad") val adConfig: FeedRequestAdConfig,
    @SerializedName("article") val articleConfig: FeedRequestArticleConfig,
    @SerializedName("rewarded_content") val rewardedContentConfig: FeedRequestRewardedContentConfig,
    @SerializedName("request_target") val requestTarget: RequestTarget,
) {
    /**
     * Each read builds a new array, so callers can change it without touching the list.
     */
    val revenueTypes get() = adConfig.queryParams.revenueTypes?.toTypedArray()
    val categories get() = adConfig.queryParams.categories?.toTypedArray()
    val cpsCategories get() = adConfig.queryParams.cpsCategories?.toTypedArray()
    /**
     * A null list falls back to ZENVITEC_AD alone; an empty list stays an empty array.
     */
    val adnetworkCampaignTypes get() = rewardedContentConfig.adnetworkCampaignTypes?.toTypedArray() ?: arrayOf(AdnetworkCampaignType.ZENVITEC_AD)
    val forceRevenueTypes get() = rewardedContentConfig.forceRevenueTypes?.toTypedArray()
    val shouldLoadArticle: Boolean get() = articleConfig.enabled
}
