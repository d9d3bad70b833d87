/*
 * Serves as the abstract base for each feed tab page. Subclasses supply init, scroll listener
 * wiring, refresh and app bar offset handling, while this class relays native ad events. It
 * implements NativeAdView.OnNativeAdEventListener and forwards each of the five callbacks
 * unchanged to the one listener set through setOnNativeAdEventListener. Until that listener is
 * set, the events are dropped.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab

import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

/**
 * [Fragment] for Feed page
 */
public abstract class FeedTabFragment : Fragment(), NativeAdView.OnNativeAdEventListener {

    public var sessionId: String? = null

    /**
     * Holds only one listener, so a later call to setOnNativeAdEventListener replaces the earlier
     * one instead of adding to it.
     */
    private var eventListener: NativeAdView.OnNativeAdEventListener? = null

    public abstract fun init(feedConfig: FeedConfig?, feedScrollListener: FeedFragment.FeedScrollListener?,
                             feedViewModelFactory: FeedViewModelFactory)

    public abstract fun setFeedScrollListener(feedScrollListener: FeedFragment.FeedScrollListener)

    public abstract fun refresh()

    public abstract fun notifyAppBarOffsetChanged()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    public fun setOnNativeAdEventListener(listener: NativeAdView.OnNativeAdEventListener) {
        this.eventListener = listener
    }

    public override fun onImpressed(view: NativeAdView, nativeAd: NativeAd) {
        eventListener?.onImpressed(view, nativeAd)
    }

    public override fun onClicked(view: NativeAdView, nativeAd: NativeAd) {
        eventListener?.onClicked(view, nativeAd)
    }

    public override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {
        eventListener?.onRewardRequested(view, nativeAd)
    }

    public override fun onRewarded(view: NativeAdView, nativeAd: NativeAd,
                                   nativeAdRewardResult: RewardResult?) {
        // The reward result may be null and is passed on as it is.
        eventListener?.onRewarded(view, nativeAd, nativeAdRewardResult)
    }

    public override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
        eventListener?.onParticipated(view, nativeAd)
    }

    public companion object {

        /**
         * A fully qualified string constant for callers; this class itself never reads it.
         */
        public const val CONTAINER_TAG: String = "com.zenvitec.buzzad.benefit.presentation.feed.tab.CONTAINER_TAG"
    }
}
