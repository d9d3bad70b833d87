/*
 * Ad loading contract, visible only inside this module. Both calls take the same AdRequest.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.repository

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdMetaResult
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult
import io.reactivex.Single

internal interface AdRepository {
    /**
     * The RequestTarget tells where to fetch from. fetchAdsMeta takes no target and yields an
     * AdMetaResult instead.
     */
    fun fetchAds(adRequest: AdRequest, requestTarget: RequestTarget): Single<AdResult>

    fun fetchAdsMeta(adRequest: AdRequest): Single<AdMetaResult>
}
