package com.zenvitec.lib.covi

/** A stand-in for the maker's video ad library (Covi): why a player view could not be made. */
class BuzzCoviVideoViewError(val message: String)
