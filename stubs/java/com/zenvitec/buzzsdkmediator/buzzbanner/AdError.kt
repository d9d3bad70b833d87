package com.zenvitec.buzzsdkmediator.buzzbanner

/** A stand-in for the maker's banner mediation library (com.zenvitec.buzzsdkmediator.buzzbanner): why a banner did not load. */
class AdError(val message: String)
