package com.zenvitec.buzzsdkmediator.buzzbanner

import android.content.Context

/** A stand-in for the maker's banner mediation library (com.zenvitec.buzzsdkmediator.buzzbanner): the banner SDK as the benefit SDK sees it. */
interface BuzzBannerWrapper {
    /** Whether the banner SDK is in the app. */
    val isIntegrated: Boolean

    fun init(appKey: String, appSecret: String, context: Context)

    fun setBuzzBannerAgeVerifier(ageVerifier: BuzzBannerAgeVerifierWrapper)

    /** The banner sizes the feed asks for. */
    enum class BannerSize { W320XH50, W320XH100, DYNAMIC }

    companion object {
        /** The stand-in is the banner SDK in the app: the feed and the lucky box show, and its loads hear of no fill. */
        fun isIntegrated(): Boolean = true
    }
}
