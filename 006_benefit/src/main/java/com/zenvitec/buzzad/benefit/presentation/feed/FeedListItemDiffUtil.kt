/*
 * Gives the feed list's DiffUtil its two checks, and both rely on equals alone.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import androidx.recyclerview.widget.DiffUtil
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/** Items are the same when equal: the data classes compare their ad or article, the objects themselves. */
internal object FeedListItemDiffUtil : DiffUtil.ItemCallback<FeedListItem>() {
    /**
     * Because identity also uses equals, a changed item counts as a different item: DiffUtil
     * removes and inserts it instead of updating it in place.
     */
    override fun areItemsTheSame(oldItem: FeedListItem, newItem: FeedListItem) = oldItem == newItem

    override fun areContentsTheSame(oldItem: FeedListItem, newItem: FeedListItem) = oldItem == newItem
}
