package com.zenvitec.lib.covi

/** A stand-in for the maker's video SDK (com.zenvitec.lib.covi): who the video is for. */
class BuzzCoviProfile(val adId: String?, val gender: Gender, val age: Int) {
    enum class Gender { MALE, FEMALE }
}
