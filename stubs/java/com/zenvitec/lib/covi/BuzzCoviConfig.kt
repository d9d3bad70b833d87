package com.zenvitec.lib.covi

/** A stand-in for the maker's video ad library (Covi): what to load for a placement (pcode) and how to play it. */
class BuzzCoviConfig(val autoPlay: AutoPlay, val pcode: String?, val category: String?) {
    enum class AutoPlay { ENABLED, DISABLED, ON_WIFI }
}
