/*
 * Shows a horizontal strip of native ad items only: submitList drops every item whose view type is
 * not a native ad type before handing the list to ListAdapter's diffing with FeedListItemDiffUtil.
 * getItemViewType reports each item's own view type. onCreateViewHolder builds a
 * NativeAdViewHolderForHorizontal around a fresh DefaultBenefitHubAdViewAdapter and the view that
 * adapter creates. Binding and recycling are forwarded to the holder's bind and unbind.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.DefaultBenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.BenefitHubListViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.NativeAdViewHolderForHorizontal
import com.zenvitec.buzzad.benefit.presentation.feed.FeedListItemDiffUtil
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * The RecyclerView adapter of the lucky box horizontal feed.
 * It only shows items with a native ad view type.
 */
class LuckyBoxHorizontalFeedListAdapter(
    private val viewModel: LuckyBoxHorizontalFeedFragmentViewModel,
    private val horizontalFeedTitleForBiEvent: String,
) : ListAdapter<FeedListItem, BenefitHubListViewHolder>(FeedListItemDiffUtil) {
    /**
     * A null list is passed on as null; otherwise only native ad items survive, so a list of five
     * items with two native ads reaches the superclass as two items.
     */
    override fun submitList(list: List<FeedListItem>?) {
        super.submitList(
            list?.filter {
                FeedListItem.isNativeAdHolderViewType(it.viewType)
            },
        )
    }

    override fun getItemViewType(position: Int) = currentList[position].viewType

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BenefitHubListViewHolder {
        return viewType.let {
            when {
                FeedListItem.isNativeAdHolderViewType(it) -> {
                    // Each holder gets its own ad view adapter, which both creates the holder's
                    // view and is handed to the holder.
                    val adapter = DefaultBenefitHubAdViewAdapter()
                    return NativeAdViewHolderForHorizontal(
                        adapter,
                        adapter.onCreateView(parent.context, parent),
                        viewModel,
                        horizontalFeedTitleForBiEvent,
                    )
                }
                else -> {
                    // Any view type that is not a native ad type has no holder here and fails at
                    // creation.
                    throw NotImplementedError()
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BenefitHubListViewHolder,
        position: Int,
    ) {
        holder.bind(currentList[position], position)
    }

    override fun onViewRecycled(holder: BenefitHubListViewHolder) {
        // The holder is unbound before the superclass takes it back for reuse at another position.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }
}
