/*
 * Builds the list of ad types a feed request asks for, based on the device and the FeedConfig.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.core.ad.AdType
import com.zenvitec.buzzad.benefit.presentation.common.CompatibilityChecker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig

/** The ad types the feed asks for: native and web always, video where the device plays it, images where the config enables them. */
class FeedAdTypeUseCase {
    /**
     * The order is fixed: NATIVE, WEB, then SDK_VIDEO, then IMAGE. With video playable and images
     * off the result is [NATIVE, WEB, SDK_VIDEO]. A new mutable list is built on each call.
     */
    fun getFeedAdTypes(feedConfig: FeedConfig): List<AdType> = mutableListOf(AdType.NATIVE, AdType.WEB).apply {
        // A new CompatibilityChecker is made on every call, so video support is checked again each
        // time.
        if (CompatibilityChecker().isVideoAvailable) add(AdType.SDK_VIDEO)
        if (feedConfig.isImageTypeEnabled) add(AdType.IMAGE)
    }
}
