package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType

/**
 * A null adnetworkCampaignTypes defaults to ZENVITEC_AD downstream; an empty list does not.
 */
data class FeedRequestRewardedContentConfig(
    val adnetworkCampaignTypes: List<AdnetworkCampaignType>?,
    val forceRevenueTypes: List<String>? = null,
)
