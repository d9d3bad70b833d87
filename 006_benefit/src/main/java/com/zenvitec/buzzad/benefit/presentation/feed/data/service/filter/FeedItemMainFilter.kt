/*
 * Narrows a feed list by options fixed at construction, applying successive steps: article
 * removal, ad network campaign type, revenue type with special EXCPS/CPS handling, then CPS
 * product category. An ad whose revenue type is in forceRevenueTypes passes the campaign, revenue
 * and category steps. Items that are not ad holders pass the revenue and category steps.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.BuzzLog

/**
 * 필터 옵션들이 파라미터로 주입되어
 * List<FeedListItem>에 대한 필터를 제공
 **/
class FeedItemMainFilter(
    private val revenueTypes: Array<String>?,
    private val cpsCategories: Array<String>?,
    private val loadArticles: Boolean,
    private val adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
    private val forceRevenueTypes: Array<String>?
) : FeedItemFilter {

    private fun FeedListItem.matchesForceRevenueTypes(
        forceRevenueTypes: Array<String>?
    ): Boolean {
        // Null or empty forceRevenueTypes match nothing, and only AdHolder items can match.
        return forceRevenueTypes?.isNotEmpty() == true && this is FeedListItem.AdHolder &&
                this.ad.revenueType in forceRevenueTypes
    }

    override fun filter(list: List<FeedListItem>): List<FeedListItem> {
        BuzzLog.d("TRACK_DEBUG", "FeedItemMainFilter.filter forceRevenueTypes: ${forceRevenueTypes?.contentToString()}")
        val includedFeedsByLoadingArticles = if (!loadArticles) {
            list.filter { it !is FeedListItem.Article }
        } else {
            list
        }

        // Non-AdHolder items count as ZENVITEC_AD, so they are dropped unless that type is listed.
        val includedFeedsByCampaignType =
            includedFeedsByLoadingArticles.filter { feedListItem ->
                val adnetworkCampaignType =
                    if (feedListItem is FeedListItem.AdHolder) {
                        feedListItem.ad.adnetworkCampaignType
                    } else {
                        AdnetworkCampaignType.ZENVITEC_AD
                    }
                adnetworkCampaignType in adnetworkCampaignTypes ||
                        feedListItem.matchesForceRevenueTypes(forceRevenueTypes)
            }

        val includedFeedsByRevenueType = revenueTypes?.toMutableSet() ?: mutableSetOf()
        var includedFeeds: List<FeedListItem> = includedFeedsByCampaignType
        // True when no revenue types were requested or CPS is among them; it also gates the
        // category step below.
        val isCpsReward =
            includedFeedsByRevenueType.isEmpty() || includedFeedsByRevenueType.contains(
                AdRevenueType.CPS.value
            )
        if (includedFeedsByRevenueType.isNotEmpty()) {
            if (includedFeedsByRevenueType.contains(AdRevenueType.EXCPS.value)) {
                // EXCPS without CPS removes CPS ads unless they are forced; with CPS as well, they
                // stay.
                if (!isCpsReward) {
                    includedFeeds = includedFeeds.filter {
                        it !is FeedListItem.CpsAd || it.matchesForceRevenueTypes(
                            forceRevenueTypes
                        )
                    }
                }
                // EXCPS && CPS 동시에 들어가는 것을 방지
                includedFeedsByRevenueType.remove(AdRevenueType.EXCPS.value)
                // With both removed, a request of only EXCPS, or of EXCPS and CPS, empties the
                // set, so the revenue step below is skipped. For example, [EXCPS] keeps all
                // non-CPS ads of any revenue type.
                includedFeedsByRevenueType.remove(AdRevenueType.CPS.value)
            }

            if (includedFeedsByRevenueType.isNotEmpty()) {
                // Keeps non-ad items, ads whose revenue type is still in the set, and forced ads.
                // For example, requesting CPS alone keeps only CPS ads among ad holders, since CPS
                // is removed only together with EXCPS.
                includedFeeds = includedFeeds.filter { feedListItem ->
                    if (feedListItem !is FeedListItem.AdHolder ||
                        feedListItem.ad.revenueType in includedFeedsByRevenueType ||
                        feedListItem.matchesForceRevenueTypes(forceRevenueTypes)
                    ) {
                        return@filter true
                    }
                    return@filter false
                }
            }
        }

        if (isCpsReward && cpsCategories?.isNotEmpty() == true) {
            includedFeeds = includedFeeds.filter { feedListItem ->
                if (feedListItem !is FeedListItem.CpsAd) {
                    return@filter true
                }
                // A CPS ad with no product or no category gets null, which is never in the list,
                // so it is dropped unless it is forced.
                val cpsCategory = feedListItem.ad.product?.category
                cpsCategory in cpsCategories || feedListItem.matchesForceRevenueTypes(
                    forceRevenueTypes
                )
            }
        }

        return includedFeeds
    }
}
