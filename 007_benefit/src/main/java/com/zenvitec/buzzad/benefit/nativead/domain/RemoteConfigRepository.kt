/*
 * Each flag comes back as an RxJava Single, so callers subscribe for it; the off revenue types
 * arrive as raw JSON array text for the caller to parse.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

import io.reactivex.Single

/** The native unit's remote flags. */
interface RemoteConfigRepository {
    fun isAutoRefreshEnabled(): Single<Boolean>
    fun isNativeOverlayEnabled(): Single<Boolean>
    fun nativeOverlayDisplayIntervalSec(): Single<Int>
    fun nativeOverlayOffRevenueTypesJsonArrayString(): Single<String>
}
