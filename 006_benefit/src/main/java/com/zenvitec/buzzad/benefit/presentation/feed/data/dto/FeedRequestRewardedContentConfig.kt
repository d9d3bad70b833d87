/*
 * Gson-parsed rewarded-content settings for a feed request: campaign type codes and forced revenue
 * types, each null when absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedRequestRewardedContentConfig(
    @SerializedName("adnetwork_campaign_types")
    val adnetworkCampaignTypes: List<Int>? = null,
    @SerializedName("force_revenue_types")
    val forceRevenueTypes: List<String>? = null,
)
