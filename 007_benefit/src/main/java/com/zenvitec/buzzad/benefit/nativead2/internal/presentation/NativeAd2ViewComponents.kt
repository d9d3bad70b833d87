/*
 * Binds one ad at a time onto a NativeAd2View and its child views, and undoes that binding.
 * Binding fills the views, gives the host view its clickable views and the ad, then registers
 * ctaListener so the CTA is redrawn on clicks, reward steps and participation. boundNativeAd
 * remembers the current ad so dispose can unbind it without being told which one.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2View
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.media.CtaPresenter
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.imageloader.imageLoaderOptions

/**
 * The views a [com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2ViewBinder] fills with an ad:
 * texts, icon, media and CTA, with the overlay placed in [nativeOverlayContainerView] (or over the
 * view itself).
 */
internal class NativeAd2ViewComponents(
    val nativeAd2View: NativeAd2View,
    private val mediaView: MediaView,
    private val ctaTextView: CtaView,
    private val titleTextView: TextView,
    private val descriptionTextView: TextView,
    private val iconImageView: ImageView,
    private val nativeOverlayContainerView: ViewGroup?,
    private val sponsoredContainerView: ViewGroup?,
    private val clickableViews: List<View>,
) {
    /**
     * One presenter for the lifetime of these views; each bind and each ad event re-binds it to
     * the ad.
     */
    private val ctaPresenter = CtaPresenter(ctaTextView)
    /**
     * Set by bindNativeAd and cleared by unbindNativeAd; dispose reads it.
     */
    private var boundNativeAd: NativeAd? = null

    /** The CTA follows the ad's state. */
    private val ctaListener = object : NativeAdEventListener {
        // Impressions leave the CTA as it is.
        override fun onImpressed(nativeAd: NativeAd) {}
        override fun onClicked(nativeAd: NativeAd) = ctaPresenter.bind(nativeAd)
        override fun onRewardRequested(nativeAd: NativeAd) = ctaPresenter.bind(nativeAd)
        override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) = ctaPresenter.bind(nativeAd)
        override fun onParticipated(nativeAd: NativeAd) = ctaPresenter.bind(nativeAd)
    }

    /**
     * Sets the view model and the overlay container first, then the content, and hands the ad to
     * the host view only after the media and clickable views are set. An ad that was bound before
     * should be unbound first, because this method does not remove ctaListener from it.
     */
    fun bindNativeAd(nativeAd: NativeAd, viewModel: NativeAd2ViewModel) {
        nativeAd2View.setViewModel(viewModel)
        nativeAd2View.setNativeOverlay(nativeOverlayContainerView)

        titleTextView.text = nativeAd.ad.title
        descriptionTextView.text = nativeAd.ad.description
        // A new loader is built on each bind from the icon view's context, with default options.
        BuzzImageLoader(iconImageView.context).displayImage(nativeAd.ad.iconUrl, iconImageView, imageLoaderOptions {})
        mediaView.setCreative(nativeAd.ad.creative)
        ctaPresenter.bind(nativeAd)

        nativeAd2View.setMediaView(mediaView)
        // listOfNotNull drops the sponsored container when it is null; the caller's extra
        // clickable views come after the built-in ones.
        nativeAd2View.setClickableViews(
            listOfNotNull(ctaTextView, mediaView, titleTextView, descriptionTextView, iconImageView, sponsoredContainerView) +
                clickableViews
        )
        nativeAd2View.setNativeAd(nativeAd)
        // The one shared listener ties CTA redraws to this ad's events until unbindNativeAd
        // removes it.
        nativeAd.addNativeAdEventListener(ctaListener)
        boundNativeAd = nativeAd
    }

    /**
     * Takes the ad as an argument rather than reading boundNativeAd. Passing another ad removes
     * the listener from that ad, yet still clears the host view and boundNativeAd.
     */
    fun unbindNativeAd(nativeAd: NativeAd) {
        nativeAd.removeNativeAdEventListener(ctaListener)
        nativeAd2View.clearClickableViews()
        nativeAd2View.setNativeAd(null)
        boundNativeAd = null
    }

    /**
     * Does nothing when no ad is bound; a second call finds boundNativeAd null and returns.
     */
    fun dispose() {
        boundNativeAd?.let { unbindNativeAd(it) }
    }
}
