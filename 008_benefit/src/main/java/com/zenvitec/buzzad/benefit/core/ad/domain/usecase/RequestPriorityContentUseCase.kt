/*
 * Turns the typed arguments of a priority content request into the strings
 * PriorityContentRepository takes. The entry type becomes its value, so NATIVE_OVERLAY is sent as
 * "native_overlay".
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentEntryType
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * A null lastClick sends a null click event instead of a payload. cursor, null included, goes
 * through as is. The repository's Single, errors and all, reaches the caller unchanged.
 */
class RequestPriorityContentUseCase @Inject constructor(
    private val priorityContentRepository: PriorityContentRepository,
) {
    /** The next content for the feed unit; lastClick tells what the user did with the one before. */
    fun requestPriorityContent(
        feedUnitId: String,
        cursor: String?,
        entryType: PriorityContentEntryType,
        lastClick: PriorityContentClickEvent?,
    ): Single<PriorityContentResponse> =
        priorityContentRepository.requestPriorityContent(feedUnitId, cursor, entryType.value, lastClick?.payload)
}
