/*
 * Loads a banner ad into a row when the view model supplies a non-empty placement id and the
 * banner SDK is integrated. bind builds a loader whose listener swaps the loaded ad view into the
 * container, then requests the ad. Failures and clicks are only logged. The loader is kept in a
 * field, but unbind does nothing.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.view.View
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzsdkmediator.buzzbanner.AdError
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerAdLoaderWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.lib.BuzzLog

internal class DynamicBannerViewHolder(
    private val binding: ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding,
    private val viewModel: BenefitHubFragmentViewModel
) : BenefitHubListViewHolder(binding.root) {

    private var adLoader: BuzzBannerAdLoaderWrapper? = null

    override fun bind(item: FeedListItem, position: Int) {
        // A null placement id value skips loading, and the container keeps whatever it already
        // held.
        val placementId =
            viewModel.feedDynamicBannerPlacementId.value ?: return

        if (placementId.isEmpty()) {
            return
        }
        // If the banner SDK is not integrated, no loader is built and nothing is requested.
        if (BuzzBannerWrapper.isIntegrated()) {
            val context = binding.root.context
            adLoader = BuzzBannerAdLoaderWrapper(
                context,
                placementId,
                BuzzBannerWrapper.BannerSize.DYNAMIC,
                object : BuzzBannerAdLoaderWrapper.BuzzBannerAdLoaderListener {
                    override fun onLoaded(adView: View, size: BuzzBannerWrapper.BannerSize) {
                        BuzzLog.d(TAG, "onLoaded")
                        // Clearing first leaves only the newest ad view, so repeated loads into a
                        // reused row do not stack banners.
                        binding.feedDynamicBannerContainer.removeAllViews()
                        binding.feedDynamicBannerContainer.addView(adView)
                    }

                    override fun onFailed(error: AdError) {
                        BuzzLog.d(TAG, "onFailed: $error")
                    }

                    override fun onClicked() {
                        BuzzLog.d(TAG, "onClicked")
                    }
                }
            )
            adLoader?.requestAd()
        }
    }

    override fun unbind() {
    }

    companion object {
        private const val TAG = "DynamicBannerViewHolder"
    }
}
