/*
 * Reports how filling an ad pool ended: the ad count on success, or an error.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.core.ad.AdError

interface NativeAd2PoolInitListener {
    fun onLoaded(adCount: Int)
    fun onError(adError: AdError)
}
