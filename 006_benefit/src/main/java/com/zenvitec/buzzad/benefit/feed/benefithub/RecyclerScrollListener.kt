/*
 * Forwards two list signals to the hub view model: the last visible position when scrolling stops,
 * and the direction of each scroll step.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Tells the view model where the hub's list stopped (to load more at its end) and which way it scrolls. */
internal class RecyclerScrollListener(
    private val fragment: BenefitHubFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Only a LinearLayoutManager can report the last visible position; with any other
            // manager the idle event is dropped.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            fragment.viewModel.onItemListScrollStateIdle(layoutManager.findLastVisibleItemPosition())
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A positive dy means the content moved up (the finger swiped up); a zero dy, as in layout
        // passes, calls neither method.
        if (dy > 0) fragment.viewModel.onSwipeUpAndScrollDown() else if (dy < 0) fragment.viewModel.onSwipeDownAndScrollUp()
    }
}
