/*
 * Lists the placements a feed promotion can take.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

/** Where a feed promotion is placed; a carousel slide is the one that leads to the feed. */
enum class PlacementType {
    CAROUSEL,
}
