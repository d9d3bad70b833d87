/*
 * Fills the bottom sheet with the interstitial native ad held in the shared FeedViewModel and
 * reports ad events through an optional external-auth manager. onCreate gets that manager from the
 * EXTAUTH_PROVIDER feature config and dismisses when the view model has no ad. onViewCreated
 * observes the ad and, on each emission, bindNativeAd builds a new MediaView, fills the text, icon
 * and ticker, and registers the clickable views on the NativeAdView. When the ad has a call to
 * action, a CtaPresenter is attached whose listener rebinds the CTA and asks the manager to show a
 * point-history message on the stored content view. Both lifecycle overrides skip their work when
 * no unit id was passed, because the parent then never injected the factory.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.media.CtaPresenter
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.media.TickerView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

class FeedNativeAdBottomSheetDialog : FeedInterstitialAdBottomSheetDialog() {

    /**
     * Null when the feature config, its factory or the manager it returns is absent;
     * requestExtAuthPointHistorySnackBar then does nothing.
     */
    private var extauthManager: ExtauthProviderManager? = null
    /**
     * Kept from onCreateView as the view the point-history message is shown on.
     */
    private var contentView: View? = null

    private fun bindNativeAd(nativeAd: NativeAd) {
        val ad = nativeAd.ad

        // A new MediaView is created on every bind, and the container is cleared first, so a later
        // LiveData emission replaces the old media instead of stacking it.
        val mediaView = MediaView(context!!).apply {
            setCreative(ad.creative)
        }
        requireView().findViewById<FrameLayout>(R.id.mediaViewContainer).apply {
            removeAllViews()
            addView(mediaView)
        }

        val titleTextView = requireView().findViewById<TextView>(R.id.titleTextView).apply {
            text = ad.title
        }

        val descriptionTextView = requireView().findViewById<TextView>(R.id.descriptionTextView).apply {
            text = ad.description
        }

        val iconUrl = ad.iconUrl
        BuzzImageLoader(mediaView.context).displayImage(
            iconUrl,
            requireView().findViewById<ImageView>(R.id.iconView)
        )

        // The ticker is bound to the same NativeAdView that receives the ad below, so both track
        // one ad.
        requireView().findViewById<TickerView>(R.id.tickerView)
            .bind(
                requireView().findViewById<NativeAdView>(R.id.nativeAdView),
                nativeAd
            )

        requireView().findViewById<NativeAdView>(R.id.nativeAdView).apply {
            setMediaView(mediaView)
            // Taps on any of these five views are handled as ad clicks by the NativeAdView.
            setClickableViews(
                listOf(
                    mediaView,
                    titleTextView,
                    descriptionTextView,
                    requireView().findViewById(R.id.iconView),
                    requireView().findViewById(R.id.ctaView)
                )
            )

            // Without a call to action the CTA view is hidden and no event listener is added, so
            // clicks and participation never request a point-history message from this dialog.
            if (ad.callToAction == null) {
                requireView().findViewById<CtaView>(R.id.ctaView).visibility = View.GONE
            } else {
                bindCtaPresenter(nativeAd)
            }

            // Set last, after the media view and clickable views are registered.
            setNativeAd(nativeAd)
        }
    }

    private fun bindCtaPresenter(ad: NativeAd) {
        // The presenter binds once now and again on click and participation, so the CTA shows the
        // ad state carried by each event.
        CtaPresenter(requireView().findViewById(R.id.ctaView)).also { presenter ->
            presenter.bind(ad)
            requireView().findViewById<NativeAdView>(R.id.nativeAdView).addOnNativeAdEventListener(
                object : NativeAdView.OnNativeAdEventListener {
                    override fun onClicked(nativeAdView: NativeAdView, nativeAd: NativeAd) {
                        presenter.bind(nativeAd)
                        // On a click only action-type ads trigger the message; participation below
                        // always does.
                        if (nativeAd.ad.isActionType) {
                            requestExtAuthPointHistorySnackBar(nativeAd)
                        }
                    }

                    override fun onImpressed(
                        nativeAdView: NativeAdView,
                        nativeAd: NativeAd
                    ) {
                        // No Op
                    }

                    override fun onParticipated(
                        nativeAdView: NativeAdView,
                        nativeAd: NativeAd
                    ) {
                        presenter.bind(nativeAd)
                        requestExtAuthPointHistorySnackBar(nativeAd)
                    }

                    override fun onRewardRequested(
                        nativeAdView: NativeAdView,
                        nativeAd: NativeAd
                    ) {
                        // No Op
                    }

                    override fun onRewarded(
                        nativeAdView: NativeAdView,
                        nativeAd: NativeAd,
                        nativeAdRewardResult: RewardResult?
                    ) {
                        // No Op
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a unit id super.onCreate has dismissed the sheet without injecting it.
        if (arguments?.getString(UNIT_ID).isNullOrEmpty()) return
        // The manager receives this fragment's lifecycle.
        extauthManager = BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
            ConfigurableFeature.EXTAUTH_PROVIDER,
            ExtauthProviderConfig::class.java
        )?.extauthProviderManagerFactory?.getProviderManager(requireContext(), lifecycle)

        // This is the first viewModel access, after the parent's injection; with no ad loaded yet
        // the sheet closes before any binding.
        if (viewModel.interstitialNativeAd.value == null) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getString(UNIT_ID).isNullOrEmpty()) return
        // Tied to viewLifecycleOwner, so the observer is dropped with the view; a value already
        // held is delivered when the observer becomes active, which binds the current ad.
        viewModel.interstitialNativeAd.observe(viewLifecycleOwner) {
            bindNativeAd(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = super.onCreateView(inflater, container, savedInstanceState)
        return contentView
    }

    fun requestExtAuthPointHistorySnackBar(nativeAd: NativeAd) {
        // Either missing piece makes the request a silent no-op rather than an error.
        val targetView = contentView ?: return
        val extauthManager = extauthManager ?: return
        val ad = nativeAd.ad

        extauthManager.requestPointHistoryMessage(
            targetView,
            ad
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
