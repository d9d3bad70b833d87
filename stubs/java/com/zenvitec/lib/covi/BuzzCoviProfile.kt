package com.zenvitec.lib.covi

/** A stand-in for the maker's video ad library (Covi): the viewer an ad is asked for. */
class BuzzCoviProfile(val adId: String?, val gender: Gender, val age: Int) {
    enum class Gender { MALE, FEMALE }
}
