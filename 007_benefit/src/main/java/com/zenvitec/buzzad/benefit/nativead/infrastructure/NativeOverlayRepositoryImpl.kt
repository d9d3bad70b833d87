/*
 * Persists native overlay state (last close time, priority content cursor, last click event) in a
 * DataStore under three fixed keys, so each save replaces the previous value for that key. Loads
 * return what the store holds, except that the timestamp falls back to 0 and the click event is
 * rebuilt from its stored string payload.
 */
package com.zenvitec.buzzad.benefit.nativead.infrastructure

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayRepository

/**
 * Implementation of [NativeOverlayRepository] using a [DataStore].
 *
 * Stores native overlay related data, such as the last closed timestamp,
 * priority content cursor, and last click event, in the DataStore.
 *
 * @param dataStore The DataStore used for data persistence.
 */
class NativeOverlayRepositoryImpl(private val dataStore: DataStore) : NativeOverlayRepository {

    /**
     * Changing these key strings would leave values saved under the old keys unread.
     */
    companion object {
        private const val KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP =
            "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP"

        private const val KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR =
            "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR"

        private const val KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT =
            "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT"
    }

    override fun loadLastClosedTimestamp(): Long {
        // A missing entry yields 0L, which matches the interface contract for "never saved".
        return dataStore.get(KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP, Long::class.java) ?: 0L
    }

    override fun saveLastClosedTimestamp(timestamp: Long) {
        dataStore.set(KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP, timestamp)
    }

    override fun loadLastPriorityContentCursor(): String? {
        return dataStore.get(KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR, String::class.java)
    }

    override fun saveLastPriorityContentCursor(cursor: String) {
        dataStore.set(KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR, cursor)
    }

    override fun loadLastClickEvent(): PriorityContentClickEvent? {
        // The payload is read as a nullable String and may be absent if no click was saved.
        val payload = dataStore.get(KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT, String::class.java)
        return PriorityContentClickEvent.fromPayload(payload)
    }

    override fun saveLastClickEvent(clickEvent: PriorityContentClickEvent) {
        // Only the payload string is stored, so a later load recovers whatever fromPayload can
        // rebuild from it.
        dataStore.set(KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT, clickEvent.payload)
    }
}
