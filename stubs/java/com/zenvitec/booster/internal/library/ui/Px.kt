package com.zenvitec.booster.internal.library.ui

import android.content.Context

/** A stand-in for the maker's booster library (com.zenvitec.booster): dp to pixels on the context's screen. */
fun Int.toPxFloat(context: Context): Float = this * context.resources.displayMetrics.density

fun Int.toPxInt(context: Context): Int = toPxFloat(context).toInt()
