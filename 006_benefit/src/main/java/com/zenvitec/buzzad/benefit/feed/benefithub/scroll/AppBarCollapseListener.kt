/*
 * Maps each AppBar offset to one of three coarse states, fully expanded, fully collapsed, or IDLE
 * in between, and calls onStateChanged only when that state differs from the last one seen. The
 * starting EXPANDED value means an initial zero offset triggers no callback.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.scroll

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarCollapseListener : AppBarLayout.OnOffsetChangedListener {
    private var currentState: AppBarCollapseState = AppBarCollapseState.EXPANDED

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val state: AppBarCollapseState = when {
            offset == 0 -> AppBarCollapseState.EXPANDED
            // The offset runs from 0 down to minus totalScrollRange, so abs lets the range be
            // compared directly; with a range of 300, -300 gives COLLAPSED and -150 gives IDLE.
            abs(offset) >= appBarLayout.totalScrollRange -> AppBarCollapseState.COLLAPSED
            else -> AppBarCollapseState.IDLE
        }

        if (currentState != state) {
            onStateChanged(appBarLayout, state)
            currentState = state
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarCollapseState)
}
