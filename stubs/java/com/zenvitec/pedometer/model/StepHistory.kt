package com.zenvitec.pedometer.model

/** A stand-in for the maker's pedometer library (com.zenvitec.pedometer): one day's steps, the day as "yyyy-MM-dd'T'HH:mm:ss". */
data class StepHistory(val date: String, val step: Long)
