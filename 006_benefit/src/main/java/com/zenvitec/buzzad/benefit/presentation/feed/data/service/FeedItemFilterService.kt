package com.zenvitec.buzzad.benefit.presentation.feed.data.service

import com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter.FeedItemFilter
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * List<FeedListItem>에 대한 확장함수로 처리
 **/
internal fun List<FeedListItem>.applyFilter(filter: FeedItemFilter): List<FeedListItem> {
    // Delegates entirely to the given filter, so every inclusion rule lives there.
    return filter.filter(this)
}
