package com.zenvitec.buzzsdkmediator.buzzbanner

/** A stand-in for the maker's banner mediation library (com.zenvitec.buzzsdkmediator.buzzbanner): tells the banner SDK whether the user may see its banners. */
interface BuzzBannerAgeVerifierWrapper {
    fun isVerified(): Boolean
}
