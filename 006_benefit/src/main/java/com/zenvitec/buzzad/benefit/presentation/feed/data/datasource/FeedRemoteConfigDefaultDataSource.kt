/*
 * Supplies a built-in feed remote config that needs neither network nor storage. load always
 * succeeds with a record tagged with a placeholder unit ID. The record is the same
 * FeedRemoteConfigRecord type that the remote and cache sources return. It holds a single tab of
 * seven filters, and each filter describes one request with its own revenue-type list, content
 * switch, campaign-type list and request target.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedAdQueryParamsConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedFilterConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestAdConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestContentConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestData
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestRewardedContentConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedTabConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord

import io.reactivex.Single

import javax.inject.Inject

/**
 * Takes no dependencies and holds no state, so every instance builds its config from the same
 * literals.
 */
internal class FeedRemoteConfigDefaultDataSource @Inject constructor() : FeedRemoteConfigReadOnlyDataSource {

    /**
     * buildDefaultConfig runs when load is called, not when the Single is subscribed. Each call
     * builds a new record, and the returned Single never errors.
     */
    override fun load(): Single<FeedRemoteConfigRecord> {
        return Single.just(buildDefaultConfig())
    }

    /**
     * FeedRemoteConfig receives its first three values positionally (true, null, null), so
     * reordering that class's constructor parameters would silently change what these values mean
     * here.
     */
    private fun buildDefaultConfig(): FeedRemoteConfigRecord {
        // Every filter passes its revenue-type list as the first positional argument of
        // FeedAdQueryParamsConfig, with the other two arguments null. The first filter's list is
        // the single string -cps and the last one's is cps. The lists overlap: cpm and cpc appear
        // in the second and sixth filters, and cpcquiz in the third and sixth. Only the first
        // filter enables content. Only the sixth targets api/v3/contents and sets
        // forceRevenueTypes. Campaign-type lists are 0 to 3 for the first two filters, 2 and 3 for
        // the sixth, and 0 and 1 for the rest.
        return FeedRemoteConfigRecord(
            unitId = DEFAULT_UNIT_ID,
            config = FeedRemoteConfig(
                true,
                null,
                null,
                listOf(
                    FeedTabConfig(
                        name = "광고 적립",
                        filters = listOf(
                            FeedFilterConfig(
                                name = "전체",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            listOf("-cps"),
                                            null,
                                            null,
                                        ),
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = true,
                                    ),
                                    rewardedContentConfig = FeedRequestRewardedContentConfig(
                                        adnetworkCampaignTypes = listOf(0, 1, 2, 3),
                                    ),
                                    requestTarget = "api/v3/ads",
                                ),
                            ),
                            FeedFilterConfig(
                                name = "클릭적립",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            listOf("cpm", "cpc"),
                                            null,
                                            null,
                                        ),
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    ),
                                    rewardedContentConfig = FeedRequestRewardedContentConfig(
                                        adnetworkCampaignTypes = listOf(0, 1, 2, 3),
                                    ),
                                    requestTarget = "api/v3/ads",
                                ),
                            ),
                            FeedFilterConfig(
                                name = "참여적립",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            listOf("cpi", "cpa", "cpq", "cpe", "cpqlite", "cpcquiz"),
                                            null,
                                            null,
                                        ),
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    ),
                                    rewardedContentConfig = FeedRequestRewardedContentConfig(
                                        adnetworkCampaignTypes = listOf(0, 1),
                                    ),
                                    requestTarget = "api/v3/ads",
                                ),
                            ),
                            FeedFilterConfig(
                                name = "SNS적립",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            listOf("cpk", "cpl", "cpinsta", "cpyoutube", "cpylike", "cptiktok", "cpnstore"),
                                            null,
                                            null,
                                        ),
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    ),
                                    rewardedContentConfig = FeedRequestRewardedContentConfig(
                                        adnetworkCampaignTypes = listOf(0, 1),
                                    ),
                                    requestTarget = "api/v3/ads",
                                ),
                            ),
                            FeedFilterConfig(
                                name = "영상적립",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            listOf("cpy"),
                                            null,
                                            null,
                                        ),
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    ),
                                    rewardedContentConfig = FeedRequestRewardedContentConfig(
                                        adnetworkCampaignTypes = listOf(0, 1),
                                    ),
                                    requestTarget = "api/v3/ads",
                                ),
                            ),
                            FeedFilterConfig(
                                name = "콘텐츠적립",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            listOf("cpm", "cpc", "cpcquiz"),
                                            null,
                                            null,
                                        ),
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    ),
                                    rewardedContentConfig = FeedRequestRewardedContentConfig(
                                        adnetworkCampaignTypes = listOf(2, 3),
                                        forceRevenueTypes = listOf("cpcquiz"),
                                    ),
                                    requestTarget = "api/v3/contents",
                                ),
                            ),
                            FeedFilterConfig(
                                name = "쇼핑적립",
                                data = FeedRequestData(
                                    adConfig = FeedRequestAdConfig(
                                        queryParams = FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            null,
                                        ),
                                    ),
                                    contentConfig = FeedRequestContentConfig(
                                        enabled = false,
                                    ),
                                    rewardedContentConfig = FeedRequestRewardedContentConfig(
                                        adnetworkCampaignTypes = listOf(0, 1),
                                    ),
                                    requestTarget = "api/v3/ads",
                                ),
                            ),
                        ),
                    ),
                ),
            ),
        )
    }

    companion object {
        /**
         * The record carries this fixed value as its unitId whichever unit asked.
         * FeedRemoteConfigRemoteDataSource instead uses its injected unit ID.
         */
        private const val DEFAULT_UNIT_ID = "DEFAULT_UNIT_ID"
    }
}
