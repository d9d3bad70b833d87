package com.zenvitec.buzzad.benefit.profile.domain.model

/** What the profile form asks: a birth year and a gender ("MALE" or "FEMALE"). */
data class ProfileInformation(
    val birthYear: Int,
    val gender: String,
)
