/*
 * Says which toolbar item a badge belongs to.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar

/** The menu items of the pop's toolbar that carry a notification badge. */
enum class PopMenuItemType {
    Potto,
    Pedometer,
    Roulette,
}
