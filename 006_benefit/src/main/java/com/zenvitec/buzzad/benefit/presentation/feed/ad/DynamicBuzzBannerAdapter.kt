/*
 * Shows a dynamically sized banner inside a feed row. Binding a ViewHolder builds a banner loader
 * for placementId and requests an ad. When the ad loads, the returned view replaces whatever the
 * row's container held. Binding does nothing while placementId is empty or when the banner wrapper
 * reports it is not integrated. Because getItemCount returns 0, a RecyclerView using this adapter
 * as written creates no rows.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedViewFeedDynamicBannerBinding
import com.zenvitec.buzzsdkmediator.buzzbanner.AdError
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerAdLoaderWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.lib.BuzzLog

/**
 * Zenvitec Feed에 Dynamic 크기의 배너를 보여주는 Adapter
 */
// [OUTPUT-2082] TODO Remove: Use BenefitHub instead
@Deprecated("[OUTPUT-2082] TODO Remove: Use BenefitHub instead")
class DynamicBuzzBannerAdapter : RecyclerView.Adapter<DynamicBuzzBannerAdapter.ViewHolder>() {
    /**
     * Banner 유닛 ID
     */
    var placementId: String = ""

    /**
     * A count of 0 means RecyclerView never calls onCreateViewHolder or onBindViewHolder here.
     */
    override fun getItemCount(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ZenvitecFeedViewFeedDynamicBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    inner class ViewHolder(private val binding: ZenvitecFeedViewFeedDynamicBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each bind overwrites this field with a new loader and issues a new request.
         */
        private var bannerLoader: BuzzBannerAdLoaderWrapper? = null

        fun bind() {
            if (placementId.isEmpty()) {
                return
            }

            // When the integration check fails, the row stays empty and nothing is requested.
            if (BuzzBannerWrapper.isIntegrated()) {
                bannerLoader = BuzzBannerAdLoaderWrapper(
                    context = binding.root.context,
                    placementId = placementId,
                    bannerSize = BuzzBannerWrapper.BannerSize.DYNAMIC,
                    listener = object : BuzzBannerAdLoaderWrapper.BuzzBannerAdLoaderListener {
                        override fun onLoaded(adView: View, size: BuzzBannerWrapper.BannerSize) {
                            BuzzLog.d("DynamicBuzzBannerAdapter", "onLoaded")
                            // Clearing the container first keeps a rebind from stacking a second
                            // banner beside the first.
                            binding.feedDynamicBannerContainer.removeAllViews()
                            binding.feedDynamicBannerContainer.addView(adView)
                        }

                        // A failure is only logged, and the container keeps its previous content.
                        override fun onFailed(error: AdError) {
                            BuzzLog.d("DynamicBuzzBannerAdapter", "onFailed: $error")
                        }

                        override fun onClicked() {
                            BuzzLog.d("DynamicBuzzBannerAdapter", "onClicked")
                        }
                    }
                ).also {
                    it.requestAd()
                }
            }
        }
    }
}
