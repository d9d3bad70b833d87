/*
 * Callbacks that follow a stream of NativeAd2 values: the request, each next ad, completion, or an
 * error.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.core.ad.AdError

interface NativeAd2StateChangedListener {
    fun onRequested()
    fun onNext(nativeAd2: NativeAd2)
    fun onComplete()
    fun onError(adError: AdError)
}
