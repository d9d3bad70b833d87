/*
 * Converts the Gson-parsed feed remote configuration into domain value objects. transform is the
 * entry point: it maps the top-level request data, filters and tabs, and every tab and filter goes
 * through the same request-data conversion. Missing lists and missing request data stay null.
 * Inside request data that does exist, missing ad, article and rewarded-content sections become
 * objects whose fields are null or false. The mapper holds no state, so its calls can come in any
 * order.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.mapper

import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedFilterConfig as FeedFilterConfigDto
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig as FeedRemoteConfigDto
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestAdConfig as FeedRequestAdConfigDto
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestContentConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestData as FeedRequestDataDto
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestRewardedContentConfig as FeedRequestRewardedContentConfigDto
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedTabConfig as FeedTabConfigDto
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedAdQueryParamsConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedFilterConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestAdConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestArticleConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestData
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestRewardedContentConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedTabConfig
import javax.inject.Inject

class FeedRemoteConfigMapper @Inject constructor() {
    /**
     * A missing autoLoadingEnabled falls back to DEFAULT_AUTOLOADING_ENABLED, so a config without
     * that key turns auto-loading on.
     */
    fun transform(dto: FeedRemoteConfigDto): FeedRemoteConfig =
        FeedRemoteConfig(
            autoLoadingEnabled = dto.autoLoadingEnabled ?: DEFAULT_AUTOLOADING_ENABLED,
            data = toRequestData(dto.data),
            filters = toFilterConfigs(dto.filters),
            tabs = toTabConfigs(dto.tabs),
        )

    /**
     * A null tab list stays null instead of becoming empty, and an empty list maps to an empty
     * list.
     */
    private fun toTabConfigs(dto: List<FeedTabConfigDto>?): List<FeedTabConfig>? =
        dto?.map {
            FeedTabConfig(
                name = it.name,
                data = toRequestData(it.data),
                filters = toFilterConfigs(it.filters),
            )
        }

    private fun toFilterConfigs(dto: List<FeedFilterConfigDto>?): List<FeedFilterConfig>? =
        dto?.map {
            FeedFilterConfig(
                name = it.name,
                data = toRequestData(it.data),
            )
        }

    /**
     * Returns null only for a null DTO. A missing request target is replaced by the V3_ADS path
     * before RequestTarget.map, so it maps the same way as an explicit V3_ADS path.
     */
    private fun toRequestData(dto: FeedRequestDataDto?): FeedRequestData? =
        dto?.let {
            FeedRequestData(
                adConfig = toAdConfig(it.adConfig),
                articleConfig = toArticleConfig(it.contentConfig),
                rewardedContentConfig = toRewardedContentConfig(it.rewardedContentConfig),
                requestTarget = RequestTarget.map(it.requestTarget ?: RequestTarget.V3_ADS.path),
            )
        }

    /**
     * Always returns an ad config, even for a null DTO; in that case every query-param list is
     * null.
     */
    private fun toAdConfig(dto: FeedRequestAdConfigDto?): FeedRequestAdConfig =
        FeedRequestAdConfig(
            queryParams =
                FeedAdQueryParamsConfig(
                    revenueTypes = dto?.queryParams?.revenueTypes,
                    categories = dto?.queryParams?.categories,
                    cpsCategories = dto?.queryParams?.cpsCategories,
                ),
        )

    /**
     * Articles stay disabled unless the content config exists and sets enabled to true.
     */
    private fun toArticleConfig(dto: FeedRequestContentConfig?): FeedRequestArticleConfig =
        FeedRequestArticleConfig(enabled = dto?.enabled ?: false)

    /**
     * Each integer code goes through AdnetworkCampaignType.from in list order, so two codes give
     * two values in the same order. A missing list stays null.
     */
    private fun toRewardedContentConfig(dto: FeedRequestRewardedContentConfigDto?): FeedRequestRewardedContentConfig =
        FeedRequestRewardedContentConfig(
            adnetworkCampaignTypes = dto?.adnetworkCampaignTypes?.map { AdnetworkCampaignType.from(it) },
            forceRevenueTypes = dto?.forceRevenueTypes,
        )

    companion object {
        // Visible to tests so they can compare a mapped config against this default.
        @VisibleForTesting
        const val DEFAULT_AUTOLOADING_ENABLED = true
    }
}
