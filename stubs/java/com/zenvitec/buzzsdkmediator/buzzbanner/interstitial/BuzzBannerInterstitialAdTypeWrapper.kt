package com.zenvitec.buzzsdkmediator.buzzbanner.interstitial

/** A stand-in for the maker's banner mediation library (com.zenvitec.buzzsdkmediator.buzzbanner): the kind of interstitial loaded. */
enum class BuzzBannerInterstitialAdTypeWrapper { VIDEO, IMAGE }
