/*
 * Implements the ad repository by passing each call straight to the injected AdDataSource and
 * returning its RxJava Single unchanged, so threading, caching and errors all come from the data
 * source.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdMetaResult
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.AdRepository
import io.reactivex.Single
import javax.inject.Inject

internal class AdRepositoryImpl @Inject constructor(
    private val adDataSource: AdDataSource
) : AdRepository {

    /**
     * Ad fetches carry a request target, while meta fetches take only the request.
     */
    override fun fetchAds(adRequest: AdRequest, requestTarget: RequestTarget): Single<AdResult> {
        return adDataSource.fetchAds(adRequest, requestTarget)
    }

    override fun fetchAdsMeta(adRequest: AdRequest): Single<AdMetaResult> {
        return adDataSource.fetchAdsMeta(adRequest)
    }
}
