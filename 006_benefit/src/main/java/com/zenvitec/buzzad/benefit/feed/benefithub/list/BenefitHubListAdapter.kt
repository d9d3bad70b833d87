/*
 * Feeds a RecyclerView with benefit hub feed items, dropping filter and HTML ad entries before
 * they reach the list differ. Each item's view type is the ordinal of FeedListItem.ViewType.
 * onCreateViewHolder maps that ordinal back to the enum and builds a matching holder. Ad holders
 * get a view produced by an ad view adapter; the other types get an inflated binding. Binding
 * passes the current item and its position to the holder, and recycling calls unbind before the
 * base class runs. The theme, config and view model are handed to the holders that need them.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.BenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.DefaultBenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.ArticleViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.BenefitHubFooterViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.BenefitHubListViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.DynamicBannerViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.ErrorViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.NativeAdViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.SkeletonViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedListItemDiffUtil
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubErrorViewBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemAdBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemArticleBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemFooterBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzresource.R
import kotlin.NotImplementedError

/**
 * Lists are diffed with FeedListItemDiffUtil, so a new submission is compared item by item with
 * the previous one.
 */
internal class BenefitHubListAdapter(
    private val buzzAdFeedTheme: BuzzAdFeedTheme,
    private val feedConfig: FeedConfig,
    private val viewModel: BenefitHubFragmentViewModel
) : ListAdapter<FeedListItem, BenefitHubListViewHolder>(FeedListItemDiffUtil) {

    /**
     * Filtering here keeps FILTER and HTML_AD items out of currentList, which onCreateViewHolder
     * has no branch for. For example, [ARTICLE, FILTER, AD] becomes [ARTICLE, AD]. A null list
     * stays null and is passed on as is.
     */
    override fun submitList(list: List<FeedListItem>?) {
        val newList = list?.filter {
            it.viewType != FeedListItem.ViewType.FILTER.ordinal && it.viewType != FeedListItem.ViewType.HTML_AD.ordinal
        }
        super.submitList(newList)
    }

    /**
     * The stored viewType ordinal is returned as is, and onCreateViewHolder decodes it with
     * ViewType.values(), so both sides depend on the same enum order.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BenefitHubListViewHolder {

        // A value outside the enum's range throws here, and any enum value without a branch below
        // reaches NotImplementedError.
        val viewTypeEnum = FeedListItem.ViewType.values()[viewType]
        return when (viewTypeEnum) {
            FeedListItem.ViewType.AD, FeedListItem.ViewType.CPS_AD -> {
                // A config-built adapter wins. When buildBenefitHubAdViewAdapter returns null, the
                // default adapter is used. A fresh adapter is created for each holder, not for
                // each bind.
                val feedAdViewAdapter: BenefitHubAdViewAdapter =
                    (feedConfig.buildBenefitHubAdViewAdapter()) ?: DefaultBenefitHubAdViewAdapter()
                val dynamicAdView = feedAdViewAdapter.onCreateView(parent.context, parent)
                // Only the default adapter's view gets side padding from zenvitec_spacing_side.
                // Views from a config-built adapter keep their own padding.
                if (feedAdViewAdapter is DefaultBenefitHubAdViewAdapter) {
                    val padding =
                        parent.context.resources.getDimension(R.dimen.zenvitec_spacing_side).toInt()
                    dynamicAdView.setPadding(padding, 0, padding, 0)
                }
                NativeAdViewHolder(
                    feedAdViewAdapter,
                    dynamicAdView,
                    viewModel
                )
            }
            // Each binding is inflated with attachToParent false because RecyclerView attaches
            // holder views itself.
            FeedListItem.ViewType.ARTICLE -> {
                val binding =
                    ZenvitecFeedFragmentBenefitHubItemArticleBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                ArticleViewHolder(binding, viewModel)
            }
            FeedListItem.ViewType.FEED_DYNAMIC_BANNER -> {
                val binding =
                    ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                DynamicBannerViewHolder(binding, viewModel)
            }
            FeedListItem.ViewType.ERROR_VIEW -> {
                val binding =
                    ZenvitecFeedFragmentBenefitHubErrorViewBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                ErrorViewHolder(
                    buzzAdFeedTheme,
                    binding,
                    viewModel
                )
            }
            FeedListItem.ViewType.FOOTER -> {
                val binding =
                    ZenvitecFeedFragmentBenefitHubItemFooterBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                BenefitHubFooterViewHolder(binding, viewModel)
            }
            // Skeleton placeholders reuse the ad item layout and take no view model.
            FeedListItem.ViewType.SKELETON_VIEW -> {
                val binding =
                    ZenvitecFeedFragmentBenefitHubItemAdBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                SkeletonViewHolder(binding)
            }
            else -> {
                throw NotImplementedError()
            }
        }
    }

    /**
     * Reading from the filtered currentList keeps positions in line with what getItemViewType
     * reported.
     */
    override fun onBindViewHolder(holder: BenefitHubListViewHolder, position: Int) {
        val data = currentList[position]
        holder.bind(data, position)
    }

    /**
     * Every recycled holder gets unbind before its view can be reused for another item.
     */
    override fun onViewRecycled(holder: BenefitHubListViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    /**
     * The count is the size of the filtered list, not the size of the list last passed to
     * submitList.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    companion object
}
