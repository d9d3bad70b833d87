package com.zenvitec.lib.covi

/** A stand-in for the maker's video ad library (Covi): why an ad did not load. */
class BuzzCoviVideoAdError(val type: ErrorType, val message: String?) {
    enum class ErrorType { TIMEOUT, NO_FILL, NETWORK_ERROR }
}
