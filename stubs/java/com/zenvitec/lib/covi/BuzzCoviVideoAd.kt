package com.zenvitec.lib.covi

/** A stand-in for the maker's video ad library (Covi): a loaded ad, as the Covi server described it. */
class BuzzCoviVideoAd internal constructor(
    val title: String?,
    val description: String?,
    val iconUrl: String?,
    val cta: String?,
    internal val durationMillis: Long,
)
