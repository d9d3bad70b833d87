/*
 * Builds and fills the feed ad view for a native ad and relays its ad and video events to
 * caller-set listeners. getView must run first: it inflates and stores the layout and registers
 * this holder as its event listener. bind then reads the child views, sets creative, texts and
 * icon, and hands the ad to the view. Ad events pass through the overridable callbacks to one
 * stored listener, and media view video events reach one stored video listener.
 */
package com.zenvitec.buzzad.benefit.pop.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.CallSuper
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.media.CtaPresenter
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener

open class DefaultPopNativeAdViewHolder(private val context: Context) : NativeAdView.OnNativeAdEventListener {

    /**
     * Set only by getView; calling bind before it throws because the lateinit property is still
     * uninitialized.
     */
    private lateinit var adView: NativeAdView

    private var nativeAdEventListener: NativeAdView.OnNativeAdEventListener? = null
    private var videoEventListener: VideoEventListener? = null

    /**
     * Hook for subclasses, called with the layout's CTA view each time getView inflates one; the
     * default does nothing.
     */
    open fun initCtaView(ctaView: CtaView) {}

    fun getView(): NativeAdView {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the caller must add the returned view to its own layout.
        adView = inflater.inflate(R.layout.bz_view_feed_ad, null, false) as NativeAdView
        adView.addOnNativeAdEventListener(this)
        // The safe call skips the hook if the layout has no view with this id.
        adView.findViewById<CtaView>(R.id.ctaView)?.run { initCtaView(this) }
        return adView
    }

    fun bind(nativeAd: NativeAd) {
        val creative = nativeAd.ad
        val type = creative.creative?.type
        val mediaView = adView.findViewById<MediaView>(R.id.mediaView)
        val titleLayout = adView.findViewById<LinearLayout>(R.id.titleLayout)
        val title = adView.findViewById<TextView>(R.id.textTitle)
        val icon = adView.findViewById<ImageView>(R.id.imageIcon)
        val description = adView.findViewById<TextView>(R.id.textDescription)
        val ctaView = adView.findViewById<CtaView>(R.id.ctaView)

        mediaView.run {
            setCreative(creative.creative)
            // Each callback forwards to the stored video listener; the elvis to Unit keeps every
            // override returning Unit when no listener is set.
            setVideoEventListener(object : VideoEventListener {
                override fun onVideoStarted() = this@DefaultPopNativeAdViewHolder.videoEventListener?.onVideoStarted() ?: Unit
                override fun onResume() = this@DefaultPopNativeAdViewHolder.videoEventListener?.onResume() ?: Unit
                override fun onPause() = this@DefaultPopNativeAdViewHolder.videoEventListener?.onPause() ?: Unit
                override fun onReplay() = this@DefaultPopNativeAdViewHolder.videoEventListener?.onReplay() ?: Unit
                override fun onLanding() = this@DefaultPopNativeAdViewHolder.videoEventListener?.onLanding() ?: Unit
                override fun onError(videoErrorStatus: VideoErrorStatus, errorMessage: String?) {
                    // A non-null error message is first shown as a short toast, then the error is
                    // passed on even when the message is null.
                    errorMessage?.run {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    this@DefaultPopNativeAdViewHolder.videoEventListener?.onError(videoErrorStatus, errorMessage)
                }
                override fun onVideoEnded() = this@DefaultPopNativeAdViewHolder.videoEventListener?.onVideoEnded() ?: Unit
            })
        }
        title.text = creative.title
        // Image creatives hide the title row and description, while every other type, and a
        // missing creative, shows them.
        titleLayout.visibility = if (type == Creative.Type.IMAGE) View.GONE else View.VISIBLE
        BuzzImageLoader(context).displayImage(creative.iconUrl, icon)
        description.text = creative.description
        description.visibility = if (type == Creative.Type.IMAGE) View.GONE else View.VISIBLE
        bindCtaView(nativeAd, ctaView)

        val clickableViews = arrayListOf<View>(ctaView, mediaView, titleLayout, description)
        adView.run {
            setMediaView(mediaView)
            setClickableViews(clickableViews)
            setNativeAd(nativeAd)
        }
    }

    /**
     * Overridable so subclasses can bind the CTA differently; by default a new CtaPresenter is
     * created on each bind.
     */
    open fun bindCtaView(nativeAd: NativeAd, ctaView: CtaView) =
        CtaPresenter(ctaView).bind(nativeAd)

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnNativeAdListener(nativeAdEventListener: NativeAdView.OnNativeAdEventListener) {
        this.nativeAdEventListener = nativeAdEventListener
    }

    fun setVideoEventListener(videoEventListener: VideoEventListener) {
        this.videoEventListener = videoEventListener
    }

    /**
     * Subclass overrides must call super, or the event no longer reaches the listener from
     * setOnNativeAdListener; the same holds for the callbacks below.
     */
    @CallSuper
    override fun onImpressed(view: NativeAdView, nativeAd: NativeAd) {
        nativeAdEventListener?.onImpressed(view, nativeAd)
    }

    @CallSuper
    override fun onClicked(view: NativeAdView, nativeAd: NativeAd) {
        nativeAdEventListener?.onClicked(view, nativeAd)
    }

    @CallSuper
    override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
        nativeAdEventListener?.onParticipated(view, nativeAd)
    }

    @CallSuper
    override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {
        nativeAdEventListener?.onRewardRequested(view, nativeAd)
    }

    @CallSuper
    override fun onRewarded(
        view: NativeAdView,
        nativeAd: NativeAd,
        nativeAdRewardResult: RewardResult?
    ) {
        nativeAdEventListener?.onRewarded(view, nativeAd, nativeAdRewardResult)
    }
}
