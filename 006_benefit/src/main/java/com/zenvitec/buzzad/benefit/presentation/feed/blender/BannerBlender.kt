/*
 * Inserts FeedDynamicBanner markers into a feed list, first after a given item and then at a fixed
 * interval, or returns the input list itself when the arguments do not fit it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.blender

import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

class BannerBlender(private val benefitSettings: BenefitSettings) {
    operator fun invoke(adList: List<FeedListItem>, bannerFirstPosition: Int, feedListItemCount: Int): List<FeedListItem> {
        val feedItems = arrayListOf<FeedListItem>()

        // This check also keeps the modulo below from dividing by zero.
        if (feedListItemCount == 0) {
            return adList
        }
        if (bannerFirstPosition < 0) {
            return adList
        }
        if (bannerFirstPosition > adList.size) {
            return adList
        }
        if (feedListItemCount > adList.size) {
            return adList
        }

        var count = 0
        for (i in adList.indices) {
            feedItems.add(adList[i])
            // Counting starts at index bannerFirstPosition - 1, so positions 0 and 1 behave alike;
            // e.g. five items, position 2, count 2 give a0 a1 B a2 a3 B a4.
            if (i >= bannerFirstPosition - 1) {
                if (count % feedListItemCount == 0) {
                    feedItems.add(FeedListItem.FeedDynamicBanner)
                }
                count++
            }
        }

        return feedItems
    }
}
