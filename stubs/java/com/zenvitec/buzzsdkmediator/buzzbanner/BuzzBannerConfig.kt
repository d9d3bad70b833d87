package com.zenvitec.buzzsdkmediator.buzzbanner

/** A stand-in for the maker's banner mediation library (com.zenvitec.buzzsdkmediator.buzzbanner): which banner placement to show, and its size. */
class BuzzBannerConfig private constructor(val placementId: String?, val bannerSize: BuzzBannerWrapper.BannerSize?) {
    class Builder {
        private var placementId: String? = null
        private var bannerSize: BuzzBannerWrapper.BannerSize? = null

        fun placementId(placementId: String?) = apply { this.placementId = placementId }
        fun bannerSize(bannerSize: BuzzBannerWrapper.BannerSize) = apply { this.bannerSize = bannerSize }
        fun build() = BuzzBannerConfig(placementId, bannerSize)
    }
}
