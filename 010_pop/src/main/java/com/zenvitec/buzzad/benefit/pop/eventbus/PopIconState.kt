/*
 * Three states the pop icon can be told to take.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

/** What the pop's icon is to do: collapse to the icon, hide while the feed is open, or close. */
enum class PopIconState {
    COLLAPSE,
    HIDE,
    CLOSE,
}
