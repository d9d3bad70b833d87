/*
 * Decides, for the current item list, whether a scroll reached the end and another page should be
 * fetched.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

import io.reactivex.Single
import io.reactivex.SingleSource

internal class ScrollEndFetchFunction(
    private val lastVisiblePosition: Int,
    private val viewModel: BenefitHubFragmentViewModel
) : (List<FeedListItem>) -> SingleSource<out List<FeedListItem>> {
    override operator fun invoke(itemList: List<FeedListItem>): SingleSource<out List<FeedListItem>> {
        // Example: with 10 items the last index is 9, so lastVisiblePosition 10 triggers a fetch,
        // while 9 or less yields a not-at-end error.
        return when {
            itemList.isEmpty() -> Single.error(
                Exception("The list can not be scrolled because it is empty.")
            )
            (itemList.size - 1) < lastVisiblePosition -> {
                // ListLoading is set when invoke runs, before the fetch for the selected filter
                // without refresh is subscribed.
                viewModel.setState(BenefitHubState.ListLoading)
                viewModel.fetchItemList(
                    filterIndex = viewModel.selectedFilterIndex,
                    refresh = false
                )
            }
            else -> {
                Single.error(Exception("Not reached to the end of the list"))
            }
        }
    }
}
