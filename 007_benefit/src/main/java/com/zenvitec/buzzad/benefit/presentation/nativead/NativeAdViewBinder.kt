/*
 * Builds a binder that fills a native ad layout from a NativeAd and wires its click targets and
 * call-to-action refresh. The Builder takes the required NativeAdView and MediaView and optional
 * asset views, and build hands them all to the private constructor. bind sets the media creative,
 * shows or hides the text and icon views by creative type, and collects the clickable views. It
 * then passes the views and the ad to the NativeAdView and registers an event listener that
 * rebinds the call-to-action presenter. unbind detaches the ad and clickable views and removes the
 * listener saved by the most recent bind.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible

import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.media.CtaPresenter
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzad.benefit.presentation.theme.CtaView
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.imageLoaderOptions

/**
 * Binds [NativeAd] to a [NativeAdView].
 * Could use builder methods to explicitly set the association between [NativeAd] and assets.
 *
 * ```kotlin
 * val binder = NativeAdViewBinder.Builder(nativeAdView, mediaView)
 *      .titleTextView(titleTextView)
 *      .descriptionTextView(descriptionTextView)
 *      .iconImageView(iconImageView)
 *      .ctaView(ctaView)
 *      .sponsoredLayout(sponsoredLayout)
 *      .build()
 *
 * binder.bind(ad)
 * ```
 */
class NativeAdViewBinder private constructor(
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val ctaView: CtaView?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val sponsoredLayout: ViewGroup?,
    private val clickableViews: List<View>,
) {
    /**
     * Set at the end of bind and read by unbind, so unbind can remove the listener it registered.
     */
    private var nativeAd: NativeAd? = null
    private var eventListener: NativeAdEventListener? = null

    fun bind(nativeAd: NativeAd) {
        val ad = nativeAd.ad
        // Null when the ad has no creative, which falls through to the non-IMAGE branch and shows
        // the text views.
        val type = nativeAd.ad.creative?.type
        mediaView.setCreative(ad.creative)

        var ctaPresenter: CtaPresenter? = null
        ctaView?.let {
            ctaPresenter = CtaPresenter(it)
            // post defers the first presenter bind to the view's message queue instead of running
            // it inside bind.
            it.post {
                ctaPresenter?.bind(nativeAd)
            }
        }

        // Nullable so optional views that were never set can be added unconditionally;
        // filterNotNull drops them before registration.
        val clickableViews = mutableListOf<View?>()
        clickableViews.add(ctaView)
        clickableViews.add(mediaView)
        clickableViews.add(sponsoredLayout)
        clickableViews.addAll(this.clickableViews)

        // For IMAGE creatives the title, icon and description are hidden and left out of the
        // clickable list.
        if (type == Creative.Type.IMAGE) {
            titleTextView?.isVisible = false
            iconImageView?.isVisible = false
            descriptionTextView?.isVisible = false
        } else {
            titleTextView?.isVisible = true
            iconImageView?.isVisible = true
            descriptionTextView?.isVisible = true
            titleTextView?.text = ad.title
            // When descriptionTextView is non-null its maxLines is a non-null Int, so the
            // description gets a trailing newline, e.g. "Sale" becomes "Sale\n".
            descriptionTextView?.text =
                if (descriptionTextView?.maxLines != null) ad.description + "\n" else ad.description

            iconImageView?.let { iconView ->
                BuzzImageLoader(iconView.context)
                    .displayImage(ad.iconUrl, iconView, imageLoaderOptions {
                        // The icon stays INVISIBLE while loading, keeping its space, becomes
                        // VISIBLE on success and GONE on error, which removes its space.
                        imageLoaderListener = object : Options.ImageLoaderListener {
                            override fun onStart() {
                                iconView.visibility = View.INVISIBLE
                            }

                            override fun onSuccess() {
                                iconView.visibility = View.VISIBLE
                            }

                            override fun onError(e: Exception) {
                                iconView.visibility = View.GONE
                            }
                        }
                    })
            }
            clickableViews.add(titleTextView)
            clickableViews.add(iconImageView)
            clickableViews.add(descriptionTextView)
        }

        nativeAdView.mediaView = mediaView
        nativeAdView.setClickableViews(clickableViews.filterNotNull())
        // The ad is given last, after the media view and clickable views are in place.
        nativeAdView.setNativeAd(nativeAd)

        // Captures the local ctaPresenter, which stays null when no ctaView was set, so every
        // callback here then does nothing.
        val eventListener = object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {
            }

            override fun onClicked(nativeAd: NativeAd) {
                ctaPresenter?.bind(nativeAd)
            }

            override fun onRewardRequested(nativeAd: NativeAd) {
            }

            override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
            }

            override fun onParticipated(nativeAd: NativeAd) {
                // Handler() uses the calling thread's Looper and rebinds the presenter after 1000
                // ms. The listener then removes itself, so later clicks no longer rebind.
                Handler().postDelayed({
                    ctaPresenter?.bind(nativeAd)
                }, 1_000)
                nativeAd.removeNativeAdEventListener(this)
            }
        }
        nativeAd.addNativeAdEventListener(eventListener)
        this.nativeAd = nativeAd
        this.eventListener = eventListener
    }

    fun unbind() {
        nativeAdView.setNativeAd(null)
        nativeAdView.clearClickableViews()
        // Both fields are set together in bind, so both are cleared only when both are present.
        this.nativeAd?.let { ad ->
            eventListener?.let { listener ->
                ad.removeNativeAdEventListener(listener)
                this.nativeAd = null
                eventListener = null
            }
        }
    }

    /**
     * Builder class for [NativeAdViewBinder]
     * @param nativeAdView NativeAdView instance the nativeAd is bound to
     * @param mediaView MediaView instance to set as nativeAd media
     * @property ctaView CtaView instance to set as nativeAd default call to action.
     * @property titleTextView TextView instance to display the nativeAd title
     * @property descriptionTextView TextView instance to display the nativeAd description
     * @property iconImageView ImageView instance to display the nativeAd icon
     * @property sponsoredLayout ViewGroup instance to display the nativeAd AdChoice
     * @property clickableViews List of Views nativeAd should register as clickable
     */
    data class Builder(
        private val nativeAdView: NativeAdView,
        private val mediaView: MediaView,
    ) {
        private var ctaView: CtaView? = null
        private var titleTextView: TextView? = null
        private var descriptionTextView: TextView? = null
        private var iconImageView: ImageView? = null
        private var sponsoredLayout: ViewGroup? = null
        /**
         * build passes this same list object, so views added after build also reach binders that
         * were already built.
         */
        private val clickableViews = mutableListOf<View>()

        /**
         * The older CtaView type is stored in the same field as the current overload's value.
         */
        @Deprecated("Use com.zenvitec.buzzad.benefit.presentation.theme.CtaView instead.")
        fun ctaView(ctaView: com.zenvitec.buzzad.benefit.presentation.media.CtaView?) =
            apply { this.ctaView = ctaView }

        fun ctaView(ctaView: CtaView?) = apply { this.ctaView = ctaView }

        fun titleTextView(titleTextView: TextView?) =
            apply { this.titleTextView = titleTextView }

        fun descriptionTextView(descriptionTextView: TextView?) =
            apply { this.descriptionTextView = descriptionTextView }

        fun iconImageView(iconImageView: ImageView?) =
            apply { this.iconImageView = iconImageView }

        fun sponsoredLayout(adChoiceLayout: ViewGroup?) =
            apply { sponsoredLayout = adChoiceLayout }

        /**
         * Appends without checking, so adding a view twice keeps both entries.
         */
        fun addClickableView(view: View) = apply { clickableViews += view }

        fun build() = NativeAdViewBinder(
            nativeAdView,
            mediaView,
            ctaView,
            titleTextView,
            descriptionTextView,
            iconImageView,
            sponsoredLayout,
            clickableViews,
        )
    }
}
