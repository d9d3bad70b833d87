package com.zenvitec.pedometer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A stand-in for the maker's pedometer library (com.zenvitec.pedometer): a step goal with its reward and state. */
@Parcelize
data class Milestone(val step: Long, val point: Int, val reached: Boolean, val rewarded: Boolean) : Parcelable
