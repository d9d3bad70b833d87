/*
 * Single step that takes the feed's item list and returns the items to keep, in order.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/** One rule over the feed's items: what stays, in order. */
interface FeedItemFilter {
    fun filter(list: List<FeedListItem>): List<FeedListItem>
}
