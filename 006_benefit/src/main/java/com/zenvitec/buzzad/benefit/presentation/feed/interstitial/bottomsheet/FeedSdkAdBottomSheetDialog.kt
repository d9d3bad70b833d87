/*
 * Shows an SDK-rendered ad in the feed interstitial bottom sheet. It waits for the view model's
 * interstitialSdkAd value, a pair of an SdkRenderer and its Ad, then binds the sheet's views into
 * an AdnViewBinder and hands them to the renderer. Clicks on the rendered ad send the ad's click
 * beacons, and impressions are sent through a CampaignInteractor built for each emitted pair. Both
 * lifecycle hooks stop early when the UNIT_ID argument is missing or empty, and onCreate dismisses
 * the sheet if no SDK ad is present yet.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zenvitec.adnadloader.AdnViewBinder
import com.zenvitec.adnadloader.SdkAdClickListener
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView

class FeedSdkAdBottomSheetDialog : FeedInterstitialAdBottomSheetDialog() {
    /**
     * Uses requireView(), so it may only run after the view exists, which holds when it is called
     * from the view-lifecycle observer below. The holder, description and media container go to
     * the Builder; icon, title, CTA and sponsored views are set as optional extras.
     */
    private fun setAdView(renderer: SdkRenderer, ad: Ad, campaignInteractor: CampaignInteractor) {
        // Create an AdnViewBinder
        val viewBinder: AdnViewBinder = AdnViewBinder.Builder(
            requireView().findViewById<FrameLayout>(R.id.mediaViewContainerHolder),
            requireView().findViewById<TextView?>(R.id.descriptionTextView),
            requireView().findViewById<FrameLayout>(R.id.mediaViewContainer)
        )
            .setProfileIconView(requireView().findViewById<ImageView?>(R.id.iconView))
            .setProfileNameTextView(requireView().findViewById<TextView?>(R.id.titleTextView))
            .setCtaView(requireView().findViewById(R.id.ctaView))
            .setSponsoredLayout(requireView().findViewById(R.id.sponsoredLayout))
            .setSdkAdClickListener(object : SdkAdClickListener {
                override fun onAdClicked(view: View) {
                    // The renderer reports clicks here, and each click sends the ad's click
                    // beacons through the interactor passed to setAdView.
                    campaignInteractor.callClickBeacons(ad.clickBeacons)
                }
            })
            .build()

        // Render the ad with the SDK renderer and the view binder
        renderer.render(viewBinder, BuzzImageLoader(requireContext()))

        // Set a CTA text
        val callToActionText = ad.callToAction
        // A CTA text keeps the CTA view visible with that text, and null is passed for its reward
        // image and reward text; with no CTA text, the whole CTA view is set to GONE.
        if (callToActionText != null) {
            requireView().findViewById<DefaultCtaView>(R.id.ctaView).setCallToActionText(
                callToActionText
            )
            requireView().findViewById<DefaultCtaView>(R.id.ctaView).showRewardImage(null)
            requireView().findViewById<DefaultCtaView>(R.id.ctaView).setRewardText(null)
        } else {
            requireView().findViewById<DefaultCtaView>(R.id.ctaView).visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a unit id super.onCreate has dismissed the sheet without injecting it.
        if (arguments?.getString(UNIT_ID).isNullOrEmpty()) return
        // Reads the current value once, so a sheet created before an SDK ad was stored closes
        // immediately instead of waiting for one.
        if (viewModel.interstitialSdkAd.value == null) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getString(UNIT_ID).isNullOrEmpty()) return
        // Tied to viewLifecycleOwner, so each new view gets its own observation, and every emitted
        // pair is bound again.
        viewModel.interstitialSdkAd.observe(
            viewLifecycleOwner,
            object : Observer<Pair<SdkRenderer, Ad>> {
                override fun onChanged(value: Pair<SdkRenderer, Ad>) {
                    val renderer = value.first
                    val ad = value.second
                    val campaignInteractor =
                        CampaignInteractor(
                            requireContext(),
                            BuzzAdBenefitBase.getInstance()
                                .core.campaignEventDispatcher,
                            null,
                        )
                    setAdView(renderer, ad, campaignInteractor)
                    // A null savedInstanceState means a first creation, so a restored sheet
                    // renders the ad again without sending its impressions a second time.
                    if (savedInstanceState == null) {
                        campaignInteractor.impress(ad.impressionUrls)
                    }
                }
            },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
