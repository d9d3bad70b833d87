package com.zenvitec.buzzad.benefit.core.ad.domain.model

/**
 * Payloads must stay unique, because fromPayload returns the first match.
 */
enum class PriorityContentClickEvent(
    val payload: String
) {

    NATIVE_OVERLAY_CLICK("click"),
    NATIVE_OVERLAY_CLOSE("close"),
    ;

    companion object {

        /**
         * Get PriorityContentClickEvent using payload
         *
         * @param payload the event payload
         * @return PriorityContentClickEvent, or null if no event matches
         */
        fun fromPayload(payload: String?): PriorityContentClickEvent? {
            // Matching is an exact, case-sensitive string comparison. A null or unknown payload
            // falls through to null.
            PriorityContentClickEvent.values().forEach {
                if (payload == it.payload) {
                    return it
                }
            }
            return null
        }
    }
}
