/*
 * Supplies one item design for a native ad feed list. onCreateViewHolder inflates the feed ad
 * layout as a NativeAdView and wraps it in a holder. onBindViewHolder then finds that view's
 * media, title, CTA and reward children, themes the reward view for the ad's unit, and passes them
 * to NativeAdViewBinderNew to bind the NativeAd. The cast in onBindViewHolder holds only for
 * holders whose root view is a NativeAdView, such as those made here.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.media.DefaultRewardView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinderNew
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener

/**
 * [DefaultAdsAdapter]에서 사용할 수 있는 기본 광고 디자인.
 */
internal class DefaultAdsAdapterNew : DefaultAdsAdapter.AdsAdapterDesign {

    /**
     * The view is inflated with attachToRoot false, so the list, not the inflater, adds it to the
     * parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdsAdapter.NativeAdViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.bz_view_feed_ad_new, parent, false) as NativeAdView

        return AdsAdapter.NativeAdViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdsAdapter.NativeAdViewHolder, nativeAd: NativeAd) {
        val nativeAdView = (holder.itemView as NativeAdView)
        val mediaView = nativeAdView.findViewById<MediaView>(R.id.mediaView)
        val titleTextView = nativeAdView.findViewById<TextView>(R.id.textTitle)
        val ctaTextView = nativeAdView.findViewById<TextView>(R.id.textCta)
        // The reward view is nullable, so a layout without it skips theming and passes null to the
        // builder.
        val rewardView: DefaultRewardView? = nativeAdView.findViewById(R.id.rewardView)

        rewardView?.setBuzzAdTheme(FeedThemeManager.get(unitId = nativeAd.unitId))

        NativeAdViewBinderNew.Builder(nativeAdView, mediaView)
            .titleTextView(titleTextView)
            .ctaTextView(ctaTextView)
            .rewardView(rewardView)
            .build()
            .bind(nativeAd)

        // The listener is set again on every bind, so a recycled holder's media view reports
        // errors through the listener from the latest bind.
        mediaView.setVideoEventListener(object : VideoEventListener {
            override fun onVideoStarted() {}
            override fun onVideoEnded() {}
            override fun onResume() {}
            override fun onPause() {}
            override fun onReplay() {}
            override fun onError(videoErrorStatus: VideoErrorStatus, errorMessage: String?) {
                // A toast appears only when the error carries a message, and a null message is
                // ignored.
                errorMessage?.let {
                    Toast.makeText(mediaView.context, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
            override fun onLanding() {}
        })
    }
}
