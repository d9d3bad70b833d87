/*
 * Forwards to the service's peek; the result is synchronous, not a Single, and may be null.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService

internal class PeekNextNativeAdUseCase(private val nativeAdService: NativeAdService) {
    operator fun invoke() = nativeAdService.peekNextNativeAd()
}
