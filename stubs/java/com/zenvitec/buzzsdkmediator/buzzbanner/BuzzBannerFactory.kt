package com.zenvitec.buzzsdkmediator.buzzbanner

import android.content.Context
import com.zenvitec.lib.BuzzLog

/**
 * A stand-in for the maker's banner mediation library (com.zenvitec.buzzsdkmediator.buzzbanner): the wrapper
 * of the banner SDK. No banner SDK can be in this build: the stand-in takes its place, with no banners
 * to fill (its loads fail), and has nothing to hand the key or the age check to.
 */
object BuzzBannerFactory {
    @JvmStatic
    fun create(): BuzzBannerWrapper = object : BuzzBannerWrapper {
        override val isIntegrated: Boolean = true

        override fun init(appKey: String, appSecret: String, context: Context) {
            BuzzLog.d("BuzzBanner", "no banner SDK to initialise")
        }

        override fun setBuzzBannerAgeVerifier(ageVerifier: BuzzBannerAgeVerifierWrapper) {
            BuzzLog.d("BuzzBanner", "no banner SDK to verify ages for")
        }
    }
}
