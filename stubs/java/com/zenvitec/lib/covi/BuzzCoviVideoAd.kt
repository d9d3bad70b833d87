package com.zenvitec.lib.covi

/** A stand-in for the maker's video SDK (com.zenvitec.lib.covi): a loaded video ad. */
class BuzzCoviVideoAd(val title: String?, val description: String?, val iconUrl: String?, val cta: String?)
