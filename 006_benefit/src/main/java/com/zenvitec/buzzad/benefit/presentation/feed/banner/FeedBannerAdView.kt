/*
 * A FrameLayout that shows a feed banner ad by handing loading and lifecycle to a
 * FeedBannerAdPresenter, which is built with this view as its contract. The host calls load with a
 * unit id and forwards onResume, onPause and onDestroy from its own lifecycle. getBannerViewBinder
 * inflates the banner layout and supplies its title, body, icon, CTA and media views.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider.BannerAdEventListener
import com.zenvitec.buzzad.benefit.presentation.feed.R

class FeedBannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), FeedBannerAdContract.View {

    private val presenter = FeedBannerAdPresenter(this)

    override fun getView(): View = this

    override fun getBannerViewBinder(eventListener: BannerAdEventListener): AdnBannerViewBinder {
        // Inflating with this as root attaches the layout to this view and returns the root, so
        // adnView is this FrameLayout and the lookups below search its newly added children.
        val adnView = LayoutInflater.from(context).inflate(R.layout.bz_view_feed_adn_banner_rect, this) as FrameLayout
        val mediaViewContainer = adnView.findViewById<ViewGroup>(R.id.mediaViewContainer)

        return AdnBannerViewBinder.Builder(adnView, mediaViewContainer)
            .setTitleTextView(adnView.findViewById<TextView>(R.id.textTitle))
            .setBodyTextView(adnView.findViewById<TextView>(R.id.textDescription))
            .setIconView(adnView.findViewById<ImageView>(R.id.imageIcon))
            .setCtaView(adnView.findViewById<TextView>(R.id.ctaTextView))
            .setBannerAdEventListener(eventListener)
            .build()
    }

    @JvmOverloads
    fun load(unitId: String, eventListener: FeedBannerAdEventListener? = null, sessionId: String? = null) {
        presenter.load(unitId, sessionId, eventListener)
    }

    fun onResume() {
        presenter.resume()
    }

    fun onPause() {
        presenter.pause()
    }

    fun onDestroy() {
        presenter.destroy()
    }
}
