/*
 * Binds a native ad row. It takes the ad from either an Ad or a CpsAd item, registers itself as
 * that ad's event listener, sets the view model's tracker and launcher on the adapter's ad view,
 * and then lets the adapter render the ad. Of the callbacks, only a click has an effect: it marks
 * that the user interacted with an ad. unbind detaches the listener and tears down the adapter's
 * view.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.view.View
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.BenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

internal class NativeAdViewHolder(
    private val adViewAdapter: BenefitHubAdViewAdapter,
    private val view: View,
    private val viewModel: BenefitHubFragmentViewModel
) : BenefitHubListViewHolder(view), NativeAdEventListener {
    /**
     * Remembered so that unbind can detach from the ad that was bound last.
     */
    private var nativeAd: NativeAd? = null

    override fun bind(item: FeedListItem, position: Int) {
        // Any other item type throws IllegalArgumentException, so the adapter must send only ad
        // items to this holder.
        val nativeAd = when (item) {
            is FeedListItem.Ad -> item.nativeAd
            is FeedListItem.CpsAd -> item.nativeAd
            else -> throw IllegalArgumentException("item must be FeedListItem.Ad or FeedListItem.CpsAd")
        }
        this.nativeAd = nativeAd
        // Removing before adding keeps this holder registered only once when the same ad is bound
        // again.
        nativeAd.removeNativeAdEventListener(this)
        nativeAd.addNativeAdEventListener(this)
        adViewAdapter.getNativeAdView().also {
            it.setBiSessionProvider(viewModel.biEventTracker)
            it.setLauncher(viewModel.launcher)
        }

        adViewAdapter.onBindView(nativeAd)
    }

    override fun unbind() {
        nativeAd?.removeNativeAdEventListener(this)
        adViewAdapter.onDestroyView()
    }

    override fun onImpressed(nativeAd: NativeAd) = Unit

    override fun onClicked(nativeAd: NativeAd) {
        viewModel.setUserInteractedWithAd()
    }

    override fun onRewardRequested(nativeAd: NativeAd) = Unit

    override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) = Unit

    override fun onParticipated(nativeAd: NativeAd) = Unit
}
