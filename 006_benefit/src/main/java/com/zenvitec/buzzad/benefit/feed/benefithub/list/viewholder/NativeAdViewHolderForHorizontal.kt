/*
 * Binds a native ad inside a horizontal lucky box feed and reports its impression, click and
 * participation to the lucky box BI tracker. Each bind creates a new listener that captures the
 * row position and the feed title, attaches it to the ad, sets the launcher from the lucky box
 * feed config, and hands the ad to the adapter. unbind detaches the listener stored by the latest
 * bind and destroys the adapter view.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.view.View
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.BenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxHorizontalFeedFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

internal class NativeAdViewHolderForHorizontal(
    private val adViewAdapter: BenefitHubAdViewAdapter,
    private val view: View,
    private val viewModel: LuckyBoxHorizontalFeedFragmentViewModel,
    private val horizontalFeedTitleForBiEvent: String,
) : BenefitHubListViewHolder(view) {
    private var nativeAd: NativeAd? = null
    /**
     * Holds the listener from the latest bind. unbind needs this exact instance because each bind
     * creates a new one.
     */
    private var eventListener: NativeAdEventListener? = null

    override fun bind(item: FeedListItem, position: Int) {
        val nativeAd = when (item) {
            is FeedListItem.Ad -> item.nativeAd
            is FeedListItem.CpsAd -> item.nativeAd
            else -> throw IllegalArgumentException("item must be FeedListItem.Ad or FeedListItem.CpsAd")
        }
        this.nativeAd = nativeAd

        // The position captured here is the one passed to bind and is sent as the event index. For
        // example, an ad bound at position 3 reports index 3 for every later impression, click or
        // participation.
        eventListener = object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {
                viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxImpression_HorizontalFeed(
                    adId = nativeAd.id.toString(),
                    revenueType = nativeAd.revenueType ?: "unknown",
                    index = position,
                    horizontalFeedTitle = horizontalFeedTitleForBiEvent
                )
            }

            override fun onClicked(nativeAd: NativeAd) {
                viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxClick_HorizontalFeed(
                    adId = nativeAd.id.toString(),
                    revenueType = nativeAd.revenueType ?: "unknown",
                    index = position,
                    horizontalFeedTitle = horizontalFeedTitleForBiEvent
                )
            }

            override fun onRewardRequested(nativeAd: NativeAd) = Unit

            override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) = Unit

            override fun onParticipated(nativeAd: NativeAd) {
                viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxParticipated_HorizontalFeed(
                    adId = nativeAd.id.toString(),
                    revenueType = nativeAd.revenueType ?: "unknown",
                    index = position,
                    horizontalFeedTitle = horizontalFeedTitleForBiEvent
                )
            }
        }

        // nativeAd and eventListener were both assigned non-null values just above, so this add
        // always runs.
        eventListener?.let {
            this.nativeAd?.addNativeAdEventListener(it)
        }

        adViewAdapter.getNativeAdView().also {
            it.setLauncher(viewModel.luckyBoxFeedConfig.launcher)
        }

        adViewAdapter.onBindView(nativeAd)
    }

    override fun unbind() {
        eventListener?.let {
            nativeAd?.removeNativeAdEventListener(it)
        }
        adViewAdapter.onDestroyView()
    }
}
