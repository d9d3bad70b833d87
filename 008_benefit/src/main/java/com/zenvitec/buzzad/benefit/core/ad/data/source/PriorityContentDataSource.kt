/*
 * One RxJava request for a feed unit's priority content. cursor and clickEvent are nullable, and
 * the implementation leaves them out when they are null.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import io.reactivex.Single

interface PriorityContentDataSource {
    fun requestPriorityContent(
        feedUnitId: String,
        cursor: String?,
        entryType: String,
        clickEvent: String?,
    ): Single<PriorityContentResponse>
}
