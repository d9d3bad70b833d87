/*
 * Splits the feed banner into a view, which supplies its Android view, context and a binder tied
 * to banner events, and a presenter that loads the banner and follows the host's lifecycle calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.banner

import android.content.Context
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider

interface FeedBannerAdContract {

    interface View {
        fun getView(): android.view.View
        fun getContext(): Context
        fun getBannerViewBinder(eventListener: SdkBannerProvider.BannerAdEventListener): AdnBannerViewBinder
    }

    interface Presenter {
        fun load(unitId: String, sessionId: String?, feedBannerAdEventListener: FeedBannerAdEventListener? = null)
        fun resume()
        fun pause()
        fun destroy()
    }
}
