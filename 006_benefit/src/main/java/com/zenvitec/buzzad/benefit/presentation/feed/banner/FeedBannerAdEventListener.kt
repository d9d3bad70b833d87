/*
 * Callbacks a host gets for a feed banner's load, impression and click.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.banner

interface FeedBannerAdEventListener {
    fun onAdLoaded()
    fun onAdLoadFailed(throwable: Throwable)
    fun onImpressed()
    fun onClicked()
}
