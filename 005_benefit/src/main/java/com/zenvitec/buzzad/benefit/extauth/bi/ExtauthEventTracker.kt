/*
 * Sends analytics events for the external auth flow. Each trackEvent call turns its enum type and
 * name into their string keys. It then merges the caller's attributes with the event class id and
 * version registered for that type/name pair. Everything is forwarded to BenefitBI under the given
 * ad unit id. The tracker keeps no mutable state between calls.
 */
package com.zenvitec.buzzad.benefit.extauth.bi

import com.zenvitec.buzzad.benefit.BenefitBI
import javax.inject.Inject

class ExtauthEventTracker @Inject constructor() {
    /**
     * Each enum's toString returns its key, and that key is the value sent to BenefitBI. Renaming
     * a constant leaves the sent value unchanged, but editing the key string changes it.
     */
    enum class EventType(private val key: String) {
        EXTAUTH("extauth");

        override fun toString(): String {
            return key
        }
    }

    enum class EventName(private val key: String) {
        SHOW("show"),
        GET_AUTH_PROVIDERS_SUCCESS("get_auth_providers_success"),
        GET_AUTH_PROVIDERS_FAILED("get_auth_providers_failed"),
        ON_AUTH_PROVIDER_SELECTED("on_auth_provider_selected"),
        ERROR_RETRY_CLICK("error_retry_click"),
        COMEBACK("comeback"),
        GET_USER_ID_SUCCESS("get_user_id_success"),
        GET_USER_ID_FAILED("get_user_id_failed"),
        WAITING_AUTH_TO_ZENVITEC("waiting_auth_to_zenvitec"),
        SUCCESS("success"),
        CLOSE("close"),
        ;

        override fun toString(): String {
            return key
        }
    }

    /**
     * EventClass is a data class so that equal type/name pairs match as map keys in
     * eventClassInfos.
     */
    data class EventClass(
        val eventType: EventType,
        val eventName: EventName,
    )

    data class EventClassInfo(
        val uuid: String,
        val version: Int,
    )

    /**
     * Attribute maps are keyed by String, so callers pass this enum through toString; for example,
     * AUTH_PROVIDER_ID becomes "auth_provider_id".
     */
    enum class EventAttributesKey(private val key: String) {
        AUTH_PROVIDER_ID("auth_provider_id");

        override fun toString(): String {
            return key
        }
    }

    /**
     * Registers an event class id and version for every EXTAUTH event name. A pair missing from
     * this map would be sent without those two attributes.
     */
    private val eventClassInfos: Map<EventClass, EventClassInfo?> = mapOf(
        EventClass(EventType.EXTAUTH, EventName.SHOW) to EventClassInfo(
            uuid = "e80fbaa3-966a-4a95-8ddf-7dae463ab1fc",
            version = 1
        ),
        EventClass(EventType.EXTAUTH, EventName.GET_AUTH_PROVIDERS_SUCCESS) to EventClassInfo(
            uuid = "83a13227-2120-46c0-8d1a-88e4fd038fc9",
            version = 1
        ),
        EventClass(EventType.EXTAUTH, EventName.GET_AUTH_PROVIDERS_FAILED) to EventClassInfo(
            uuid = "bbb783f2-cb48-4ebf-bea8-4e161e1cb8c7",
            version = 1
        ),
        EventClass(EventType.EXTAUTH, EventName.ON_AUTH_PROVIDER_SELECTED) to EventClassInfo(
            uuid = "d2c0c656-a35d-43b0-be7b-ea13876f5d57",
            version = 1
        ),
        EventClass(EventType.EXTAUTH, EventName.ERROR_RETRY_CLICK) to EventClassInfo(
            uuid = "f10103b2-c360-48a2-912f-9aebf01d3f6a",
            version = 1
        ),
        EventClass(EventType.EXTAUTH, EventName.COMEBACK) to EventClassInfo(
            uuid = "ec53a8c5-7558-44bc-8d58-b73968c77b81",
            version = 1
        ),
        EventClass(EventType.EXTAUTH, EventName.GET_USER_ID_SUCCESS) to EventClassInfo(
            uuid = "04af4e78-f4d0-44b2-962b-68b8ba547b2b",
            version = 1,
        ),
        EventClass(EventType.EXTAUTH, EventName.GET_USER_ID_FAILED) to EventClassInfo(
            uuid = "3b55bbbe-cba4-4007-9278-0869c4558ffb",
            version = 1,
        ),
        EventClass(EventType.EXTAUTH, EventName.WAITING_AUTH_TO_ZENVITEC) to EventClassInfo(
            uuid = "fd206232-dce1-4a02-aa34-f31c0cacd199",
            version = 1,
        ),
        EventClass(EventType.EXTAUTH, EventName.SUCCESS) to EventClassInfo(
            uuid = "0387e2e9-ae3e-4103-a985-16904b5e3db7",
            version = 1,
        ),
        EventClass(EventType.EXTAUTH, EventName.CLOSE) to EventClassInfo(
            uuid = "235b4378-e053-4760-a54a-8dfdb66e0159",
            version = 1,
        ),
    ).withDefault { null }

    private fun buildAttributes(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?,
    ): Map<String, Any>? {
        // Caller attributes go in first, so any caller key named event_class_id or
        // event_class_version is overwritten by the registered values.
        val eventAttributes = mutableMapOf<String, Any>()
        attributes?.let { eventAttributes.putAll(it) }
        eventClassInfos[EventClass(eventType, eventName)]?.let { eventClassInfo ->
            eventAttributes["event_class_id"] = eventClassInfo.uuid
            eventAttributes["event_class_version"] = eventClassInfo.version
        }

        // Null is returned only when the caller passed no attributes and the pair has no
        // registered info. With the current map every pair is registered, so trackEvent(unit,
        // EXTAUTH, SHOW) sends just the two class attributes, with version 1.
        if (eventAttributes.isEmpty()) {
            return null
        }
        return eventAttributes
    }

    @JvmOverloads
    fun trackEvent(
        adUnitId: String,
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>? = null,
    ) {
        BenefitBI.trackEvent(adUnitId, eventType.toString(), eventName.toString(), buildAttributes(eventType, eventName, attributes))
    }
}
