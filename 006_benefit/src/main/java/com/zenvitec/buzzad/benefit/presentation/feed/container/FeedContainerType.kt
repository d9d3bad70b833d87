/*
 * Names the two kinds of screen a feed can be opened in.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.container

/** Where a feed opens: in the pop's own feed screen, or in a full-screen feed. */
enum class FeedContainerType {
    Pop,
    FullScreen,
}
