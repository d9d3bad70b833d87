/*
 * Receives the view model's filter list and submits it to the hub's filter adapter.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.feed.benefithub.filter.BenefitHubFilterItem

/** Puts the view model's filters in the hub's filter bar. */
internal class FilterItemListObserver(
    private val fragment: BenefitHubFragment,
) : (List<BenefitHubFilterItem>) -> Unit {
    override operator fun invoke(filterItems: List<BenefitHubFilterItem>) {
        // A fresh mutable copy is submitted each time, so the adapter never holds the caller's own
        // list.
        fragment.filterListAdapter.submitList(filterItems.toMutableList())
    }
}
