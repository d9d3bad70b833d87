/*
 * Sets the service's next ad to the first ad of the extra request and keeps the first batch's size
 * as the result.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.data.service

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

internal class FirstCachedAdMapper(
    private val service: NativeAdServiceImpl,
    private val ads: List<NativeAd>
) : (List<NativeAd>) -> Int {
    override fun invoke(cache: List<NativeAd>): Int {
        service.nextNativeAd = cache.first()
        return ads.size
    }
}
