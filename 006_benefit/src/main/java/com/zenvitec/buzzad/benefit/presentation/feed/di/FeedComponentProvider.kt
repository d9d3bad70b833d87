/*
 * Gives out a FeedComponent by unit id or by FeedConfig; getLastFeedComponent can return null.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig

/** What the SDK registers in the provider map to give each feed unit its component. */
interface FeedComponentProvider {
    fun getFeedComponent(unitId: String): FeedComponent
    fun getFeedComponent(feedConfig: FeedConfig): FeedComponent
    fun getLastFeedComponent(unitId: String): FeedComponent?
}
