/*
 * Gathers the views of one feed promotion slot through a builder and manages a single
 * FeedPromotionView over them. bind() marks the NativeAdView as a feed promotion, clears its
 * creative and builds a FeedPromotionView that does all wiring. unbind() resets the flag and
 * clears and drops that instance.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView

class FeedPromotionViewBinder private constructor(
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val ctaView: CtaView?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val sponsoredLayout: ViewGroup?,
    private val customClickableViews: List<View>
) {

    /**
     * As a data class, its equality and copy() cover only nativeAdView and mediaView, not the
     * optional views set later.
     */
    data class Builder(
        private val nativeAdView: NativeAdView,
        private val mediaView: MediaView
    ) {

        private var ctaView: CtaView? = null
        private var titleTextView: TextView? = null
        private var descriptionTextView: TextView? = null
        private var iconImageView: ImageView? = null
        private var sponsoredLayout: ViewGroup? = null
        /**
         * This same list instance is handed to the binder, so addClickableView calls made after
         * build() still change what later bind() calls see.
         */
        private val clickableViews = ArrayList<View>()

        fun ctaView(ctaView: CtaView?) = apply {
            this.ctaView = ctaView
        }

        fun titleTextView(titleTextView: TextView?) = apply {
            this.titleTextView = titleTextView
        }

        fun descriptionTextView(descriptionTextView: TextView?) = apply {
            this.descriptionTextView = descriptionTextView
        }

        fun iconImageView(iconImageView: ImageView?) = apply {
            this.iconImageView = iconImageView
        }

        /**
         * The adChoiceLayout argument is stored as the sponsored layout, which also becomes
         * clickable.
         */
        fun sponsoredLayout(adChoiceLayout: ViewGroup?) = apply {
            this.sponsoredLayout = adChoiceLayout
        }

        fun addClickableView(view: View) = apply {
            this.clickableViews.add(view)
        }

        fun build() = FeedPromotionViewBinder(
            nativeAdView,
            mediaView,
            ctaView,
            titleTextView,
            descriptionTextView,
            iconImageView,
            sponsoredLayout,
            clickableViews
        )

    }

    private var feedPromotionView: FeedPromotionView? = null

    /**
     * An existing FeedPromotionView is replaced here without clear(), because its teardown happens
     * only in unbind().
     */
    fun bind(feedPromotion: FeedPromotion) {
        nativeAdView.isFeedPromotionView = true
        // Removes any previous creative before FeedPromotionView sets the promotion drawable.
        mediaView.setCreative(null)

        feedPromotionView = FeedPromotionView(
            feedPromotion= feedPromotion,
            nativeAdView = nativeAdView,
            mediaView = mediaView,
            ctaView = ctaView,
            titleTextView = titleTextView,
            descriptionTextView = descriptionTextView,
            iconImageView = iconImageView,
            sponsoredLayout = sponsoredLayout,
            customClickableViews = customClickableViews,
        )
    }

    fun unbind() {
        nativeAdView.isFeedPromotionView = false
        // Removes any click listener left on nativeAdView before the inner view is cleared.
        nativeAdView.setOnClickListener(null)
        feedPromotionView?.clear()
        feedPromotionView = null
    }

}
