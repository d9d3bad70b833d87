/*
 * Sends interstitial events to BenefitBI, tagged with the unit id given at construction.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.bi

import com.zenvitec.buzzad.benefit.BenefitBI

/** Tracks the interstitial's events of one unit to the BI server: the caller passes only (event type, event name). */
class InterstitialEventTracker(private val unitId: String) {

    /** toString returns the key, which is the type string sent to BenefitBI. */
    enum class EventType(private val key: String) {
        INTERSTITIAL_SHOW("interstitial_show"),
        INTERSTITIAL_CLICK("interstitial_click");

        override fun toString(): String = key
    }

    enum class EventName(private val key: String) {
        /**
         * Its toString also returns the key, here feed_entry, as the name sent to BenefitBI.
         */
        FEED_ENTRY("feed_entry");

        override fun toString(): String = key
    }

    fun trackEvent(eventType: EventType, eventName: EventName) {
        // For INTERSTITIAL_CLICK and FEED_ENTRY this sends (unitId, "interstitial_click",
        // "feed_entry", null), with no extra attributes.
        BenefitBI.trackEvent(unitId, eventType.toString(), eventName.toString(), null)
    }
}
