/*
 * Forwards the requested ad count to the service and returns its Single<Int> unchanged.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService

internal class LoadAdsUseCase(private val nativeAdService: NativeAdService) {
    operator fun invoke(requestAdCount: Int) = nativeAdService.loadAds(requestAdCount)
}
