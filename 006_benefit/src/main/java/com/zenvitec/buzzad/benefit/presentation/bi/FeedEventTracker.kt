package com.zenvitec.buzzad.benefit.presentation.bi

/** The feed's BI events. */
class FeedEventTracker {
    /** The attributes the feed's events carry, by their names on the wire. */
    enum class EventAttributeKey(private val key: String) {
        SESSION_ID("session_id");

        override fun toString() = key
    }
}
