/*
 * Shows the benefit hub's filter chips in a RecyclerView, with one text view for each
 * BenefitHubFilterItem. Colors are set once per created holder as state lists keyed on the
 * selected state. The global theme's primary-color flag picks which colors are used, so binding
 * only has to flip the view's selected flag. Each bind passes the shared view model to the holder,
 * which reads its state for the label and sends clicks back to it. refresh rebinds the rows so
 * labels that depend on that state are worked out again without submitting a new list.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubFilterItemBinding
import com.zenvitec.buzzresource.R

internal class BenefitHubFilterListAdapter(
    private val viewModel: BenefitHubFragmentViewModel,
) : ListAdapter<BenefitHubFilterItem, BenefitHubFilterViewHolder>(FilterItemDiffUtil) {
    /**
     * Identity uses full data-class equality, so a changed name, index or isSelected makes
     * DiffUtil treat the row as removed and inserted, not as a content change.
     */
    object FilterItemDiffUtil : DiffUtil.ItemCallback<BenefitHubFilterItem>() {
        override fun areItemsTheSame(
            oldItem: BenefitHubFilterItem,
            newItem: BenefitHubFilterItem,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BenefitHubFilterItem,
            newItem: BenefitHubFilterItem,
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BenefitHubFilterViewHolder {
        val binding =
            ZenvitecFeedFragmentBenefitHubFilterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

        val usePrimaryColorInFilter = BuzzAdTheme.globalTheme.usePrimaryColorInFilter
        val textColor: ColorStateList =
            if (usePrimaryColorInFilter) {
                createColorStateList(
                    parent.context,
                    R.color.zenvitec_benefit_hub_text_overlay,
                    R.color.zenvitec_benefit_hub_text_subtle,
                )
            } else {
                createColorStateList(
                    parent.context,
                    R.color.zenvitec_benefit_hub_filter_overlay,
                    R.color.zenvitec_benefit_hub_text_subtle,
                )
            }
        binding.root.setTextColor(textColor)
        // The background is wrapped and mutated so that tinting it does not change the drawable
        // state shared with other views inflated from the same resource.
        val wrappedDrawable = DrawableCompat.wrap(binding.root.background)
        val mutWrappedDrawable = wrappedDrawable.mutate()
        binding.root.background = mutWrappedDrawable

        val bgColor: ColorStateList =
            if (usePrimaryColorInFilter) {
                createColorStateList(
                    parent.context,
                    R.color.zenvitec_benefit_hub_brand_primary,
                    R.color.zenvitec_benefit_hub_background_subtle,
                )
            } else {
                createColorStateList(
                    parent.context,
                    R.color.zenvitec_benefit_hub_text_default,
                    R.color.zenvitec_benefit_hub_background_subtle,
                )
            }
        // SRC mode makes the tint color replace the background's own colors instead of blending
        // with them; the state list picks the brand or text color when selected and the subtle
        // background otherwise.
        DrawableCompat.setTintMode(mutWrappedDrawable, PorterDuff.Mode.SRC)
        DrawableCompat.setTintList(mutWrappedDrawable, bgColor)

        return BenefitHubFilterViewHolder(binding.root)
    }

    override fun onBindViewHolder(
        holder: BenefitHubFilterViewHolder,
        position: Int,
    ) {
        holder.bind(currentList[position], viewModel)
    }

    fun refresh() {
        // The count comes from the view model's list, not currentList; when that value is null,
        // nothing is rebound. With 5 items, positions 0 through 4 are rebound.
        notifyItemRangeChanged(0, viewModel.filterItemList.value?.size ?: 0)
    }

    override fun submitList(list: MutableList<BenefitHubFilterItem>?) {
        super.submitList(list)
    }

    // Selected state maps to the first color, unselected to the second
    private fun createColorStateList(
        context: Context,
        @ColorRes selectedColorRes: Int,
        @ColorRes defaultColorRes: Int,
    ): ColorStateList {
        // The two arrays pair by index and Android uses the first state set that matches, so the
        // states and colors must keep the same order and length.
        val intArrayState = listOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected))
        val colors =
            intArrayOf(
                ContextCompat.getColor(context, selectedColorRes),
                ContextCompat.getColor(context, defaultColorRes),
            )

        return ColorStateList(intArrayState.toTypedArray(), colors)
    }
}
