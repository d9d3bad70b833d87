/*
 * Wraps a NativeAd, reading each property from it on every access and returning null text as an
 * empty string.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/**
 * Equality and hashing come only from the wrapped ad.
 */
data class NativeAd2(internal val nativeAd: NativeAd) {

    val title: String
        get() = nativeAd.title ?: ""


    val description: String
        get() = nativeAd.description ?: ""


    val reward: Int
        get() = nativeAd.reward


    val revenueType: String
        get() = nativeAd.revenueType ?: ""
}
