/*
 * Defines the view and presenter pair for the feed interstitial. The presenter is initialized with
 * a unit, loads an ad, reports clicks and decides whether the dialog may close. The view shows
 * loading, an ad from a native ad or an SDK renderer, or an error.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import android.content.Context
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

interface FeedInterstitialContract {
    interface View {
        val interstitialView: android.view.View
        val interstitialContext: Context
        fun showLoading()
        fun hideLoading()
        fun showAd(sdkRenderer: SdkRenderer, ad: Ad)
        fun showAd(nativeAd: NativeAd)
        fun showError()
    }

    interface Presenter {
        fun init(unitId: String, launcher: Launcher)
        fun isInitialized(): Boolean
        fun load()
        fun onClicked(ad: Ad)
        fun onDestroy()
        fun canCloseDialog(): Boolean
    }
}
