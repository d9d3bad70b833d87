/*
 * Gives feed item types a shared integer identifier.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.blender

interface ItemType {
    val id: Int
}
