package com.zenvitec.buzzbanner

/** A stand-in for the maker's older banner library (com.zenvitec.buzzbanner): which banner placement to show, and its size. */
class BuzzBannerConfig private constructor(val placementId: String?, val bannerSize: BuzzBanner.BannerSize?) {
    class Builder {
        private var placementId: String? = null
        private var bannerSize: BuzzBanner.BannerSize? = null

        fun placementId(placementId: String?) = apply { this.placementId = placementId }
        fun bannerSize(bannerSize: BuzzBanner.BannerSize) = apply { this.bannerSize = bannerSize }
        fun build() = BuzzBannerConfig(placementId, bannerSize)
    }
}
