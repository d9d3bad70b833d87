/*
 * Contract for supplying feed list items for a FeedLoadRequest, either from cache or by fetching,
 * each delivered as an RxJava Single, plus a reset.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.repository

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import io.reactivex.Single

interface FeedItemRepository {
    fun loadCache(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>>

    fun fetchItems(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>>

    fun reset()
}
