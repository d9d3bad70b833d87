/*
 * Sends profile-screen analytics events to BenefitBI under the unit id given at construction. An
 * event is an EventType/EventName pair whose enum toString supplies the strings sent. The pair is
 * looked up in a fixed table to add an event class id and version to any caller attributes. The
 * merged attribute map is passed as null when it ends up empty.
 */
package com.zenvitec.buzzad.benefit.profile.bi

import com.zenvitec.buzzad.benefit.BenefitBI

class ProfileEventTracker(private val unitId: String) {
    /**
     * All six PROFILE names have an entry with version 1; withDefault only affects getValue, so
     * the [] lookup in buildAttributes still yields null for a missing pair.
     */
    private val classInfos: Map<EventClass, EventClassInfo?> = mapOf<EventClass, EventClassInfo?>(
        EventClass(EventType.PROFILE, EventName.SHOW)
                                    to EventClassInfo("e291d456-64d0-4be4-a612-2e5fdddb3039", 1),
        EventClass(EventType.PROFILE, EventName.SKIP)
                                    to EventClassInfo("05dbb7ae-bc37-42b6-ae83-9ce436263eb6", 1),
        EventClass(EventType.PROFILE, EventName.CLOSE)
                                    to EventClassInfo("fc80513b-45f1-4192-9097-7ee4cc1380fd", 1),
        EventClass(EventType.PROFILE, EventName.TRY_SUBMIT)
                                    to EventClassInfo("b98f0fdc-81d8-41e8-963c-28e4d6f3fee3", 1),
        EventClass(EventType.PROFILE, EventName.SUBMIT_SUCCESS)
                                    to EventClassInfo("a175afac-ba5a-4216-a140-9064712c42a9", 1),
        EventClass(EventType.PROFILE, EventName.SUBMIT_FAILED)
                                    to EventClassInfo("1a84d003-dd0e-45e5-a21b-11e7eeb118eb", 1),
    ).withDefault { null }

    private fun buildAttributes(eventType: EventType,
                                eventName: EventName,
                                attributes: Map<String, Any?>?): Map<String, Any?>? {
        // A fresh map, so the caller's map is never modified.
        val resultAttributes = mutableMapOf<String, Any?>()

        // Caller attributes are copied first, so caller keys named event_class_id or
        // event_class_version get overwritten by the table values.
        attributes?.let { resultAttributes.putAll(it) }

        // EventClass is a data class, so a newly built pair equals the table key with the same
        // type and name.
        classInfos[EventClass(eventType, eventName)]?.let {
            resultAttributes.put("event_class_id", it.uuid)
            resultAttributes.put("event_class_version", it.version)
        }

        // Null only when the pair is missing and no caller attributes were given; e.g.
        // PROFILE/SHOW with null attributes yields a two-entry map.
        return if (resultAttributes.isEmpty()) null else resultAttributes
    }

    fun trackEvent(eventType: EventType,
                   eventName: EventName) {
        trackEvent(eventType, eventName, null)
    }

    fun trackEvent(eventType: EventType,
                   eventName: EventName,
                   attributes: Map<String, Any?>?) {
        // The string templates call the enums' toString, so PROFILE/TRY_SUBMIT is sent as
        // "profile" and "try_submit".
        BenefitBI.trackEvent(unitId,
                             "$eventType",
                             "$eventName",
                             buildAttributes(eventType, eventName, attributes))
    }

    enum class EventType(private val key: String) {
        PROFILE("profile");

        override fun toString(): String {
            return key
        }
    }

    enum class EventName(private val key: String) {
        SHOW("show"),
        SKIP("skip"),
        CLOSE("close"),
        TRY_SUBMIT("try_submit"),
        SUBMIT_SUCCESS("submit_success"),
        SUBMIT_FAILED("submit_failed");

        override fun toString(): String {
            return key
        }
    }

    /**
     * The attribute map has String keys, so REASON is passed as its toString, "reason".
     */
    enum class EventAttributesKey(private val key: String) {
        REASON("reason");

        override fun toString(): String {
            return key
        }
    }

    enum class EventAttributesReasonValue(private val key: String) {
        BIRTH_YEAR("birth_year"),
        GENDER("gender"),
        UNKNOWN("unknown");

        override fun toString(): String {
            return key
        }
    }

    data class EventClass(val eventType: EventType,
                          val eventName: EventName)

    data class EventClassInfo(val uuid: String,
                              val version: Int)
}
