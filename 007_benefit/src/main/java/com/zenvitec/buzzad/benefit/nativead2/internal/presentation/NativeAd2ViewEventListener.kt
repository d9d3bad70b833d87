/*
 * An internal callback with a single method that takes no arguments; the caller decides when to
 * invoke it.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

internal interface NativeAd2ViewEventListener {
    /** The shown ad is used up: the next one may take its place. */
    fun tryLoadingNextAd()
}
