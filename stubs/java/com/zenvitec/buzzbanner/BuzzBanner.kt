package com.zenvitec.buzzbanner

/** A stand-in for the maker's older banner library (com.zenvitec.buzzbanner): the banner sizes a config names. */
object BuzzBanner {
    enum class BannerSize { W320XH50, W320XH100 }
}
