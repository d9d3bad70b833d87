/*
 * The public class only builds and holds the internal pool, made once per instance from the unit
 * id and the optional feed unit id. @JvmOverloads gives Java callers a constructor that takes only
 * the unit id.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal

/**
 * The ads of a unit that [NativeAd2ViewBinder]s share: binders set to one pool show different ads
 * of it.
 */
class NativeAd2Pool @JvmOverloads constructor(unitId: String, feedUnitId: String? = null) {
    internal val internalPool: NativeAd2PoolInternal = NativeAd2PoolInternal(unitId, feedUnitId)
}
