/*
 * Builds each event's attribute map, adds the session id when one is given, and passes the unit
 * id, the lower-cased type and name, and the map to BenefitBI.trackEvent. The helper senders fill
 * in a fixed type, name and attributes. In sendFeedShowEvent the parameter unitId hides the class
 * field, so the unit_id attribute can differ from the unit the event is sent under.
 */
package com.zenvitec.buzzad.benefit.presentation.bi

import com.zenvitec.buzzad.benefit.BenefitBI

/** The old feed's BI events of one unit, sent through [BenefitBI] as `type`/`name` with their attributes. */
class FeedEventTracker(private val unitId: String) {

    enum class EventType { FEED, FEED_CLICK, FEED_CREATE, FEED_DESTROY, FEED_SCROLL_DOWN, FEED_SHOW, NATIVE_CLICK, NATIVE_SHOW, SHOW }

    enum class EventName {
        ACTION_FILTER, COMPARE_PRICE, FAB, FEED_ENTRY, FIRST_OPEN, LOWEST_PRICE_GUARANTEED, PROFILE_BANNER,
        PROFILE_BANNER_CLICK, ROULETTE, SESSION, SHOPPING_FILTER, SHOPPING_SORT, STAY_DURATION, TAB_AD, TAB_SHOPPING,
        TRIGGER_AUTO_LOADING, SHOW;

        /**
         * Lower-cased, so events carry names like "profile_banner_click"; the type is lower-cased
         * the same way in trackEvent.
         */
        override fun toString() = name.lowercase()
    }

    /** Attribute keys, written in the events as their lower-case names. */
    enum class EventAttributeKey {
        DURATION, ENTRY_POINT, ENTRY_POINT_SESSION_ID, ENTRY_POINT_UNIT_ID, OPTION, SESSION_ID, UNIT_ID, VISIBILITY;

        override fun toString() = name.lowercase()
    }

    @JvmOverloads
    fun trackEvent(type: EventType, name: EventName, attributes: Map<String, Any?>? = null, sessionId: String? = null) {
        // A new map is made, so the caller's map is never changed, and a null attribute map starts
        // empty.
        val data = HashMap<String, Any?>(attributes ?: emptyMap())
        // Added after the copy, so it overwrites any session_id key the attributes already had.
        if (sessionId != null) data[EventAttributeKey.SESSION_ID.toString()] = sessionId
        BenefitBI.trackEvent(unitId, type.name.lowercase(), name.toString(), data)
    }

    /**
     * Overload for an event with a session id but no attributes.
     */
    fun trackEvent(type: EventType, name: EventName, sessionId: String?) = trackEvent(type, name, null, sessionId)

    /** The feed's screen was shown for [unitId]. */
    fun sendFeedShowEvent(unitId: String) =
        trackEvent(EventType.FEED_SHOW, EventName.FEED_ENTRY, mapOf(EventAttributeKey.UNIT_ID.toString() to unitId))

    /** Whether the profile banner shows, with the entry point and session it was opened from, if any. */
    fun sendFeedProfileBannerEvent(visible: Boolean, entryPoint: String?, sessionId: String?) =
        trackEvent(EventType.FEED, EventName.PROFILE_BANNER,
            mapOf(EventAttributeKey.VISIBILITY.toString() to visible, EventAttributeKey.ENTRY_POINT.toString() to entryPoint), sessionId)

    /**
     * Sends type "show" and name "roulette" with no attributes or session.
     */
    fun sendShowRouletteEvent() = trackEvent(EventType.SHOW, EventName.ROULETTE)
}
