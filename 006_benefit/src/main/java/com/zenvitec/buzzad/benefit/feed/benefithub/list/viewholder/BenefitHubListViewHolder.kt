/*
 * Defines the bind and unbind pair that every Benefit Hub row holder implements, so one adapter
 * can drive all row types.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

abstract class BenefitHubListViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: FeedListItem, position: Int)
    abstract fun unbind()
}
