/*
 * The use cases forward to this contract one call for one call. loadAds resolves to an Int, the
 * calls that take a key resolve to an ad, and peeking is synchronous and nullable.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.domain.service

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single

/** The pool's ads: those loaded first, the one each ad key shows, and the next one kept aside. */
interface NativeAdService {
    fun loadAds(requestAdCount: Int): Single<Int>
    fun getNativeAd(adKey: Int): Single<NativeAd>
    fun peekNextNativeAd(): NativeAd?
    fun refreshNativeAd(adKey: Int): Single<NativeAd>
}
