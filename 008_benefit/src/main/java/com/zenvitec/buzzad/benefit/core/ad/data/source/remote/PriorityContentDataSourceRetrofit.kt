/*
 * Builds the query map for the priority-content API and returns that API's Single untouched. No
 * scheduler is set here, so threading is left to the API or to the subscriber.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import com.zenvitec.buzzad.benefit.core.ad.data.source.PriorityContentDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi
import io.reactivex.Single
import javax.inject.Inject

/** The content a feed unit puts first (the native overlay's), after the last one shown (cursor). */
class PriorityContentDataSourceRetrofit @Inject constructor(
    private val priorityContentApi: PriorityContentApi,
) : PriorityContentDataSource {
    override fun requestPriorityContent(
        feedUnitId: String,
        cursor: String?,
        entryType: String,
        clickEvent: String?,
    ): Single<PriorityContentResponse> {
        // A LinkedHashMap keeps insertion order: unit_id, entry_type, then cursor and click_event
        // only when they are not null. A null cursor with a click event, for example, sends three
        // keys.
        val params = linkedMapOf<String, Any>("unit_id" to feedUnitId, "entry_type" to entryType)
        cursor?.let { params["cursor"] = it }
        clickEvent?.let { params["click_event"] = it }
        return priorityContentApi.requestPriorityContent(params)
    }
}
