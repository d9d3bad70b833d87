package com.zenvitec.adnadloader

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.Single

/**
 * A stand-in for the maker's ad network loader library (com.zenvitec.adnadloader): banners of third-party ad
 * network SDKs. No ad network SDK can be in this build, so the factory never gives a provider: it reports the
 * network as absent.
 */
interface SdkBannerProvider {
    fun bind(context: Context, viewBinder: AdnBannerViewBinder)
    fun onResume()
    fun onPause()
    fun onDestroy()

    interface BannerAdEventListener {
        fun onAdLoaded()
        fun onAdFailed(throwable: Throwable)
        fun onAdClicked()
    }
}

class SdkBannerProviderFactory {
    fun create(context: Context, adnAdLoadData: AdnAdLoadData?): Single<SdkBannerProvider> =
        Single.error(IllegalStateException("Missing SDK: ${adnAdLoadData?.adnNetwork}"))
}

/** The views a banner is drawn into. */
class AdnBannerViewBinder private constructor(val builder: Builder) {
    class Builder(val adView: ViewGroup, val mediaViewContainer: ViewGroup?) {
        var titleTextView: TextView? = null
        var bodyTextView: TextView? = null
        var iconView: ImageView? = null
        var ctaView: View? = null
        var bannerAdEventListener: SdkBannerProvider.BannerAdEventListener? = null
        fun setTitleTextView(view: TextView?) = apply { titleTextView = view }
        fun setBodyTextView(view: TextView?) = apply { bodyTextView = view }
        fun setIconView(view: ImageView?) = apply { iconView = view }
        fun setCtaView(view: View?) = apply { ctaView = view }
        fun setBannerAdEventListener(listener: SdkBannerProvider.BannerAdEventListener?) = apply { bannerAdEventListener = listener }
        fun build() = AdnBannerViewBinder(this)
    }
}
