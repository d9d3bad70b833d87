package com.zenvitec.lib.covi

/** A stand-in for the maker's video SDK (com.zenvitec.lib.covi): why a video ad did not load. */
class BuzzCoviVideoAdError(val type: ErrorType, val message: String?) {
    enum class ErrorType { NO_FILL, NETWORK, TIMEOUT }
}
