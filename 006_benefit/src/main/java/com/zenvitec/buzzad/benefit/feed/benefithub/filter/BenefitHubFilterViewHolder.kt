/*
 * Shows one filter item as a selectable text view and reports clicks to the view model by the
 * item's index. scrollToCenter scrolls the parent list so this chip sits in the middle of it.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState

internal class BenefitHubFilterViewHolder(
    private val filterView: TextView,
) : RecyclerView.ViewHolder(filterView) {
    fun bind(
        filterItem: BenefitHubFilterItem,
        viewModel: BenefitHubFragmentViewModel,
    ) {
        // The name stays hidden while the configs are loaded or the privacy policy is not granted
        filterView.text = if (viewModel.state.value is BenefitHubState.ConfigsLoaded || viewModel.state.value is BenefitHubState.PrivacyPolicyNotGrantedError) "" else filterItem.name
        // The adapter's color state lists react to this flag, which switches the text and
        // background colors.
        filterView.isSelected = filterItem.isSelected
        // This is set on every bind so that a recycled view reports the index of the item it now
        // shows.
        filterView.setOnClickListener { onFilterItemClick(viewModel, filterItem, it) }
    }

    private fun onFilterItemClick(
        viewModel: BenefitHubFragmentViewModel,
        filterItem: BenefitHubFilterItem,
        view: View,
    ) {
        viewModel.onFilterClicked(filterItem.index)
    }

    fun scrollToCenter() {
        // This only works when the RecyclerView is the direct parent; otherwise nothing scrolls.
        val parent = filterView.parent as? RecyclerView ?: return
        val itemWidth = filterView.width
        val parentWidth = parent.width
        val centerPosition = parentWidth / 2

        // Example: parent 1000 wide, item 200 wide at left 600; the target left is 500 - 100 =
        // 400, so the list scrolls by 200 and the item's center lands at 500.
        parent.smoothScrollBy(filterView.left - (centerPosition - (itemWidth / 2)), 0)
    }
}
