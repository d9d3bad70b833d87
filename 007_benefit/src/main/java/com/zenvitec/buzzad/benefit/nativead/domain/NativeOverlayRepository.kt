package com.zenvitec.buzzad.benefit.nativead.domain

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent

/**
 * Repository for persisting and retrieving native overlay related data.
 */
interface NativeOverlayRepository {
    /**
     * Loads the timestamp when the native overlay was last closed.
     * @return The timestamp, or 0 if none was saved.
     */
    fun loadLastClosedTimestamp(): Long

    /**
     * Saves the timestamp when the native overlay was last closed.
     * @param timestamp The timestamp.
     */
    fun saveLastClosedTimestamp(timestamp: Long)

    /**
     * Loads the cursor for the last fetched priority content.
     * @return The cursor string, or null if it doesn't exist.
     */
    fun loadLastPriorityContentCursor(): String?

    /**
     * Saves the cursor for the last fetched priority content.
     * @param cursor The cursor string.
     */
    fun saveLastPriorityContentCursor(cursor: String)

    /**
     * Loads the last click event for the priority content.
     * @return The [PriorityContentClickEvent], or null if it doesn't exist.
     */
    fun loadLastClickEvent(): PriorityContentClickEvent?

    /**
     * Saves the last click event for the priority content.
     * @param clickEvent The [PriorityContentClickEvent] to save.
     */
    fun saveLastClickEvent(clickEvent: PriorityContentClickEvent)
}
