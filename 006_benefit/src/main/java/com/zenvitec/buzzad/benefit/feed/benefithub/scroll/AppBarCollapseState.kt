/*
 * A plain enum with no data, compared by value.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.scroll

/** Where the hub's app bar is: fully open, fully closed, or in between. */
enum class AppBarCollapseState {
    EXPANDED,
    COLLAPSED,
    IDLE,
}
