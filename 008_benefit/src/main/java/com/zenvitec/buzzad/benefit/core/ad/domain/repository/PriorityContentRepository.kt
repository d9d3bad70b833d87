/*
 * Called by RequestPriorityContentUseCase, which passes the entry type as its value string and the
 * last click as a payload or null.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.repository

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import io.reactivex.Single

interface PriorityContentRepository {
    fun requestPriorityContent(
        feedUnitId: String,
        cursor: String?,
        entryType: String,
        clickEvent: String?,
    ): Single<PriorityContentResponse>
}
