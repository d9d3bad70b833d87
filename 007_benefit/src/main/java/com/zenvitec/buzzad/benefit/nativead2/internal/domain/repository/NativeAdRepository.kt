/*
 * A batch-loading contract: one call yields the whole list of ads at once inside an RxJava Single,
 * not as a stream.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single

interface NativeAdRepository {
    /** adCount ads of the unit; isFirstRequest starts the unit's ads over (refresh). */
    fun loadNativeAds(adCount: Int, isFirstRequest: Boolean): Single<List<NativeAd>>
}
