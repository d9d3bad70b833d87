package com.zenvitec.lib.covi

/** A stand-in for the maker's video SDK (com.zenvitec.lib.covi): how a placement's video is loaded and played. */
class BuzzCoviConfig(val autoPlay: AutoPlay, val pcode: String?, val category: String?) {
    enum class AutoPlay { ENABLED, DISABLED, ON_WIFI }
}
