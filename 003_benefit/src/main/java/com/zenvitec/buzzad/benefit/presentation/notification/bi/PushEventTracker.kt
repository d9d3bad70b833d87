/*
 * Sends push and notification analytics events to BenefitBI, adding a class id and a version to
 * event pairs it knows. Both trackEvent overloads end in the three-argument one. That method turns
 * the type and name enums into their string keys and passes the attributes from buildAttributes.
 * buildAttributes merges the caller's map with any eventClassDictionary entry for that type-name
 * pair. The class holds no mutable state, so calls need no order.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.bi

import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.BenefitBI

class PushEventTracker {

    /**
     * Key of eventClassDictionary. As a data class it compares by value, so a freshly built key
     * finds the stored entry.
     */
    data class EventClass(val eventType: EventType, val eventName: EventName)

    data class EventClassInfo(val uuid: String, val version: Int)

    @VisibleForTesting
    val eventClassDictionary: Map<EventClass, EventClassInfo> = mapOf(
        EventClass(EventType.NOTIFICATION_CLICK, EventName.NOTIFICATION) to
                EventClassInfo("e2ff3ee8-f626-4149-ab54-89a14f0a3683", 1),
        EventClass(EventType.APP, EventName.SETTING_STARTED) to
                EventClassInfo("420b8b1e-1b35-4eb4-911a-b5d7addcb9e5", 1),
        EventClass(EventType.APP, EventName.ENABLED) to
                EventClassInfo("4ef4a1d0-65c2-4c8a-8af0-bb3bcf6872fc", 1),
        EventClass(EventType.PUSH_NOTIFY, EventName.FEED_ENTRY) to
                EventClassInfo("1a0f14a6-3762-4545-88fe-ad6e9a459ad8", 1),
        EventClass(EventType.PUSH_CLICK, EventName.FEED_ENTRY) to
                EventClassInfo("5c8e3fde-0128-4a12-bc51-759350a212c7", 1),
        EventClass(EventType.PUSH_SERVICE_NOTI_CLICK, EventName.FEED_ENTRY) to
                EventClassInfo("f0f7c473-1e13-471d-b5e3-5c38f6726575", 1),
    )

    private fun buildAttributes(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ): Map<String, Any>? {
        /**
         * Copies into a new map, so the caller's map is never changed and a null map gives an
         * empty start.
         */
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            attributes?.let { putAll(it) }
        }

        /**
         * Pairs not in the dictionary add nothing. For example, APP with CTA has no entry.
         */
        eventClassDictionary[EventClass(eventType, eventName)]?.let {
            // Written after putAll, so these two keys replace any caller values under the same
            // keys.
            map[EventAttributeKey.EVENT_CLASS_ID.toString()] = it.uuid
            map[EventAttributeKey.EVENT_CLASS_VERSION.toString()] = it.version
        }

        /**
         * Gives null instead of an empty map. (APP, CTA, null) yields null, while (APP, ENABLED,
         * null) yields the id and version 1.
         */
        return map.ifEmpty { null }
    }

    fun trackEvent(eventType: EventType, eventName: EventName) {
        trackEvent(eventType, eventName, null)
    }

    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ) {
        BenefitBI.trackEvent(
            "",
            eventType.toString(),
            eventName.toString(),
            buildAttributes(eventType, eventName, attributes)
        )
    }

    /**
     * toString returns the lowercase key, and trackEvent sends that key rather than the constant
     * name.
     */
    enum class EventType(private val key: String) {
        NOTIFICATION_CLICK("notification_click"),
        APP("app"),
        PUSH_NOTIFY("push_notify"),
        PUSH_CLICK("push_click"),
        PUSH_SERVICE_NOTI_CLICK("push_service_noti_click"),
        ;

        override fun toString(): String = key
    }

    enum class EventName(private val key: String) {
        NOTIFICATION("notification"),
        CTA("cta"),
        SETTING_STARTED("setting_started"),
        ENABLED("enabled"),
        FEED_ENTRY("feed_entry"),
        ;

        override fun toString(): String = key
    }

    enum class EventAttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version"),
        ;

        override fun toString(): String = key
    }
}
