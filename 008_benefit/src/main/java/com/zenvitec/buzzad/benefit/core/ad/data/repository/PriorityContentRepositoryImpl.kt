/*
 * Serves priority content to callers inside the library only, per the RestrictTo LIBRARY scope, by
 * forwarding the arguments by name to PriorityContentDataSource.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.core.ad.data.source.PriorityContentDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository
import io.reactivex.Single
import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY)
class PriorityContentRepositoryImpl @Inject constructor(
    private val dataSource: PriorityContentDataSource,
) : PriorityContentRepository {
    /**
     * A null cursor or clickEvent is passed through with no default, so the data source decides
     * what null means.
     */
    override fun requestPriorityContent(
        feedUnitId: String,
        cursor: String?,
        entryType: String,
        clickEvent: String?,
    ): Single<PriorityContentResponse> = dataSource.requestPriorityContent(feedUnitId = feedUnitId, cursor = cursor, entryType = entryType, clickEvent = clickEvent)
}
