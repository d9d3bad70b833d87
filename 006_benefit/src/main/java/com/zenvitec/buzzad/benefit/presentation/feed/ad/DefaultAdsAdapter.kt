/*
 * Concrete AdsAdapter that inflates one fixed feed-ad layout for every row and binds each ad's
 * title, description, icon, media and CTA to it. Binding first runs the base bind, which wires the
 * launcher, session provider and event forwarding. It then finds the row's views, themes the CTA
 * from FeedThemeManager by the ad's unit ID, and builds a NativeAdViewBinder. The holder keeps
 * that binder so recycling can unbind it. Video errors that carry a message are shown as a short
 * toast.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener

@Deprecated(
    "DefaultAdsAdapter is Deprecated. Use AdsAdapter instead.",
    ReplaceWith("AdsAdapter()", "com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter")
)
open class DefaultAdsAdapter : AdsAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NativeAdViewHolder {
        val inflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with attachToRoot false lets RecyclerView add the view itself while still
        // using the parent's layout params. The cast throws if the layout's root is not a
        // NativeAdView.
        val nativeAdView: NativeAdView =
            inflater.inflate(R.layout.zenvitec_feed_view_feed_ad, parent, false) as NativeAdView
        return NativeAdViewHolder(nativeAdView)
    }

    override fun onBindViewHolder(
        holder: NativeAdViewHolder,
        nativeAd: NativeAd
    ) {
        // Required by @CallSuper: this registers the adapter as the ad's listener and passes the
        // launcher and session provider to the view.
        super.onBindViewHolder(holder, nativeAd)
        val nativeAdView = holder.itemView as NativeAdView
        val mediaView =
            nativeAdView.findViewById<MediaView>(R.id.mediaView)
        val textTitle =
            nativeAdView.findViewById<TextView>(R.id.textTitle)
        val imageIcon =
            nativeAdView.findViewById<ImageView>(R.id.imageIcon)
        val textDescription =
            nativeAdView.findViewById<TextView>(R.id.textDescription)
        // The CTA view may be missing from the layout. In that case no theme is set and the binder
        // gets a null CTA.
        val ctaView: DefaultCtaView? =
            nativeAdView.findViewById<View>(R.id.ctaView) as DefaultCtaView?

        if (ctaView != null) {
            val unitId = nativeAd.getUnitId()
            ctaView.setBuzzAdTheme(FeedThemeManager.get(unitId))
        }

        val nativeAdViewBinder =
            NativeAdViewBinder.Builder(nativeAdView, mediaView)
                .titleTextView(textTitle)
                .descriptionTextView(textDescription)
                .iconImageView(imageIcon)
                .ctaView(ctaView)
                .build()
        // A new binder is built on every bind and stored on the holder, so onViewRecycled can
        // unbind it.
        nativeAdViewBinder.bind(nativeAd)

        holder.setNativeAdViewBinder(nativeAdViewBinder)
        // A fresh listener is set on every bind. Every video event except onError is ignored.
        mediaView.setVideoEventListener(object : VideoEventListener {
            override fun onVideoEnded() {}
            override fun onVideoStarted() {}
            override fun onResume() {}
            override fun onPause() {}
            override fun onReplay() {}
            override fun onLanding() {}
            // Errors with a null message are ignored. The toast uses the media view's context.
            override fun onError(videoErrorStatus: VideoErrorStatus, errorMessage: String?) {
                if (errorMessage != null) {
                    Toast.makeText(mediaView.context, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /** Another look for this adapter's rows: the views it makes and how it binds an ad to them. */
    internal interface AdsAdapterDesign {
        fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): NativeAdViewHolder
        fun onBindViewHolder(holder: NativeAdViewHolder, nativeAd: NativeAd)
    }
}
