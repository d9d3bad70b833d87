package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig

// Bundles the remote feed config with the opt-in pop flag into a single list.
internal object OptInStateCombiner : (FeedRemoteConfig, Boolean) -> List<Any> {
    /**
     * Element order is fixed: the config at index 0, the opt-in pop flag at index 1.
     */
    override fun invoke(feedRemoteConfig: FeedRemoteConfig, isOptInPopEnabled: Boolean): List<Any> =
        listOf(feedRemoteConfig, isOptInPopEnabled)
}
