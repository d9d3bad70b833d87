package com.zenvitec.buzzsdkmediator.buzzbanner

/** A stand-in for the maker's banner mediation library (com.zenvitec.buzzsdkmediator.buzzbanner): told how a banner view's load went. */
interface BuzzBannerViewListener {
    fun onLoaded()
    fun onFailed(adError: AdError)
    fun onClicked()
}
