/*
 * Attaches a fixed event class id and version to each native ad event before it is sent to
 * BenefitBI. Callers pass only an EventType and EventName, and trackEvent sends their text keys as
 * the type and name strings. buildAttributes looks up the (type, name) pair in
 * eventClassDictionary and merges the matching id and version into a copy of the caller's
 * attributes. A pair with no dictionary entry is still sent, just without those two attributes.
 * The object keeps no mutable state, since the dictionary is a read-only map built once.
 */
package com.zenvitec.buzzad.benefit.presentation.bi

import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.BenefitBI

/**
 * Helper class to track native events to BI server.
 * It holds a set of (uuid, version) pairs per each event class.
 * Caller need to only pass (event type, event name) pair in order to track the event.
 */
object NativeEventTracker {

    /**
     * Data class equality is what makes this work as a map key: a freshly built EventClass with
     * the same type and name finds the same dictionary entry.
     */
    data class EventClass(val eventType: EventType, val eventName: EventName)
    data class EventClassInfo(val uuid: String, val version: Int)

    /**
     * toString returns the key that is sent, so renaming a constant does not change the string the
     * server receives.
     */
    enum class EventType(private val key: String) {
        CLICK("click"),
        NATIVE_TO_FEED_OVERLAY_SHOW("native_to_feed_overlay_show"),
        NATIVE_TO_FEED_OVERLAY_CLICK("native_to_feed_overlay_click"),
        REWARD_RESULT_FAILURE("reward_result_failure");

        override fun toString(): String {
            return key
        }
    }

    enum class EventName(private val key: String) {
        SINGLE("single"),
        CAROUSEL("carousel"),
        FEED_ENTRY("feed_entry"),
        ALREADY_PARTICIPATED("already_participated"),
        MISSING_REWARD("missing_reward"),
        TOO_SHORT_TO_PARTICIPATE("too_short_to_participate"),
        NETWORK_TIMEOUT("network_timeout"),
        /**
         * No dictionary entry uses this name, so events tracked with it carry no class id or
         * version.
         */
        NETWORK_TIMEOUT_IN_POWER_SAVE_MODE("network_timeout_in_power_save_mode"),
        BROWSER_NOT_LAUNCHED("browser_not_launched"),
        REQUEST_ERROR("request_error"),
        UNKNOWN_NETWORK_ERROR("unknown_network_error"),
        UNKNOWN_SERVER_ERROR("unknown_server_error"),
        UNKNOWN_CLIENT_ERROR("unknown_client_error"),
        UNKNOWN_ERROR("unknown_error");

        override fun toString(): String {
            return key
        }
    }

    /**
     * buildAttributes writes only EVENT_CLASS_ID and EVENT_CLASS_VERSION; the other two keys are
     * not set anywhere in this object.
     */
    enum class EventAttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version"),
        NATIVE_TYPE("native_type"),
        OVERLAY_CONTENT_TYPE("overlay_content_type");

        override fun toString(): String {
            return key
        }
    }

    /**
     * Holds fourteen entries, each unique by (type, name) pair, and the version travels with its
     * id. With mapOf, a repeated pair would silently keep only its last value.
     */
    @VisibleForTesting
    val eventClassDictionary = mapOf(
        EventClass(EventType.CLICK, EventName.SINGLE) to EventClassInfo("e68c650f-83be-4ad3-96fd-c13efe4a5533", 1),
        EventClass(EventType.CLICK, EventName.CAROUSEL) to EventClassInfo("0c1c88f7-39a2-4727-9f83-0e8506a31fba", 1),
        EventClass(EventType.NATIVE_TO_FEED_OVERLAY_SHOW, EventName.FEED_ENTRY) to EventClassInfo("04447d7f-d0c3-469e-a1e6-2278203c7cb6", 3),
        EventClass(EventType.NATIVE_TO_FEED_OVERLAY_CLICK, EventName.FEED_ENTRY) to EventClassInfo("322e805c-8a2e-46c4-b0ae-2c6f9d18928e", 3),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.ALREADY_PARTICIPATED) to EventClassInfo("64ffbe64-6bb5-42b9-aa1b-9e7992c7f1ff", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.MISSING_REWARD) to EventClassInfo("371e908f-c526-4443-91bd-053418c3d0df", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.TOO_SHORT_TO_PARTICIPATE) to EventClassInfo("f9e47d0e-b4cc-4b23-bd31-ee6cc93dc859", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.NETWORK_TIMEOUT) to EventClassInfo("0bda627d-4682-4d0e-9d15-a65fe82812cf", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.BROWSER_NOT_LAUNCHED) to EventClassInfo("45d294fe-727c-4366-867b-bc566964c9db", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.REQUEST_ERROR) to EventClassInfo("efb1dae8-ae6a-4dca-8dc4-b6720ae5ee48", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.UNKNOWN_NETWORK_ERROR) to EventClassInfo("f149bb9a-7bb2-4668-8ca8-87316d31bb91", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.UNKNOWN_SERVER_ERROR) to EventClassInfo("522602ef-497d-411d-a7d7-78625a314269", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.UNKNOWN_CLIENT_ERROR) to EventClassInfo("0aff891b-7fee-4295-b442-b0175089e4d9", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.UNKNOWN_ERROR) to EventClassInfo("3d88c134-eff4-4035-8c61-77970932242d", 1),
    )

    /**
     * For (CLICK, CAROUSEL) with attributes {"a" to 1}, the result is {"a" to 1, event_class_id to
     * the carousel id, event_class_version to 1}.
     */
    private fun buildAttributes(eventType: EventType, eventName: EventName, attributes: Map<String, Any>?): Map<String, Any>? {
        val newAttributes = mutableMapOf<String, Any>()

        // The caller's attributes are copied first, so a caller key equal to event_class_id or
        // event_class_version is overwritten by the dictionary values. The caller's map itself is
        // not modified.
        attributes?.let { newAttributes.putAll(it) }
        eventClassDictionary[EventClass(eventType, eventName)]?.let {
            newAttributes[EventAttributeKey.EVENT_CLASS_ID.toString()] = it.uuid
            newAttributes[EventAttributeKey.EVENT_CLASS_VERSION.toString()] = it.version
        }

        // With null or empty attributes and an unmapped pair such as (CLICK, FEED_ENTRY), null is
        // sent rather than an empty map.
        return if (newAttributes.isEmpty()) {
            null
        } else {
            newAttributes
        }
    }

    fun trackEvent(
        unitId: String,
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ) {
        // The enums are sent through their toString overrides, so the BI call receives the
        // lowercase keys, not the constant names.
        BenefitBI.trackEvent(unitId, eventType.toString(), eventName.toString(), buildAttributes(eventType, eventName, attributes))
    }
}
