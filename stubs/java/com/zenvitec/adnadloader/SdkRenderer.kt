package com.zenvitec.adnadloader

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import io.reactivex.Single

/**
 * A stand-in for the maker's ad network loader library (com.zenvitec.adnadloader): native ads of third-party
 * ad network SDKs drawn into the host's views. No ad network SDK can be in this build, so a renderer is never
 * made: the factory reports each network as absent.
 */
interface SdkRenderer {
    fun render(viewBinder: AdnViewBinder, imageLoader: BuzzImageLoader)
}

class SdkRendererFactory(private val context: Context) {
    fun create(adnAdLoadData: AdnAdLoadData?): Single<SdkRenderer> =
        Single.error(IllegalStateException("Missing SDK: ${adnAdLoadData?.adnNetwork}"))
}

interface SdkAdClickListener {
    fun onAdClicked(view: View)
}

/** The views a native SDK ad is drawn into. */
class AdnViewBinder private constructor(val builder: Builder) {
    class Builder(val adView: ViewGroup, val bodyTextView: TextView?, val mediaViewContainer: ViewGroup) {
        var profileIconView: ImageView? = null
        var profileNameTextView: TextView? = null
        var ctaView: View? = null
        var sponsoredLayout: View? = null
        var sdkAdClickListener: SdkAdClickListener? = null
        fun setProfileIconView(view: ImageView?) = apply { profileIconView = view }
        fun setProfileNameTextView(view: TextView?) = apply { profileNameTextView = view }
        fun setCtaView(view: View?) = apply { ctaView = view }
        fun setSponsoredLayout(view: View?) = apply { sponsoredLayout = view }
        fun setSdkAdClickListener(listener: SdkAdClickListener?) = apply { sdkAdClickListener = listener }
        fun build() = AdnViewBinder(this)
    }
}
