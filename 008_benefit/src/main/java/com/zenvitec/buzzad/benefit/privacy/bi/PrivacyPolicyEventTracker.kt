/*
 * Sends privacy-consent analytics events to BenefitBI. Each event whose type and name pair is in a
 * fixed table also carries a class id and a version. The enums' toString returns their key
 * strings, and trackEvent passes those as the event type and name. buildAttributes merges any
 * given attributes with the table entry and turns an empty result into null, so a pair with no
 * entry is sent without attributes.
 */
package com.zenvitec.buzzad.benefit.privacy.bi

import com.zenvitec.buzzad.benefit.BenefitBI

import javax.inject.Inject

class PrivacyPolicyEventTracker @Inject constructor() {

    data class EventClassInfo (val uuid: String, val version: Int)
    /**
     * A data class, so equal type and name pairs are equal keys in eventClassInfos.
     */
    data class EventClass (val eventType: EventType, val eventName: EventName)
    enum class EventType (private val key: String) {
        BOTTOMSHEET_SHOW("bottomsheet_show"),
        BOTTOMSHEET_CLICK("bottomsheet_click");

        /**
         * Returns the lowercase key rather than the constant name, and that key is what trackEvent
         * sends.
         */
        override fun toString(): String {
            return key
        }
    }
    enum class EventName (private val key: String) {
        PRIVACY_POLICY_CONSENT("privacy_policy_consent"),
        PRIVACY_POLICY_CONSENT_AGREE("privacy_policy_consent_agree"),
        PRIVACY_POLICY_CONSENT_DISAGREE("privacy_policy_consent_disagree"),
        PRIVACY_POLICY_ENTER_WEBPAGE("privacy_policy_enter_webpage");

        override fun toString(): String {
            return key
        }
    }

    /**
     * Four pairs have entries, each with version 1; any other combination, such as
     * BOTTOMSHEET_SHOW with PRIVACY_POLICY_CONSENT_AGREE, has none.
     */
    private val eventClassInfos: Map<EventClass, EventClassInfo?> = buildMap {
         put(EventClass(EventType.BOTTOMSHEET_SHOW, EventName.PRIVACY_POLICY_CONSENT), EventClassInfo("dbd52368-a98b-4fb2-962a-a2c060626091", 1))
         put(EventClass(EventType.BOTTOMSHEET_CLICK, EventName.PRIVACY_POLICY_CONSENT_AGREE), EventClassInfo("181f4ee3-253c-43b4-a9c5-14776fd97771", 1))
         put(EventClass(EventType.BOTTOMSHEET_CLICK, EventName.PRIVACY_POLICY_CONSENT_DISAGREE), EventClassInfo("b08ea382-cf9f-4e56-a195-a7d3ba2414f2", 1))
         put(EventClass(EventType.BOTTOMSHEET_CLICK, EventName.PRIVACY_POLICY_ENTER_WEBPAGE), EventClassInfo("f1f99db4-627a-4ca3-bc76-f5584cc31970", 1))
    }.withDefault(NullEventClassInfoLookup)

    private fun buildAttributes(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?,
    ): Map<String, Any>? {
        val mutableMap = mutableMapOf<String, Any>()
        attributes?.let {
            mutableMap.putAll(it)
        }
        // A pair missing from the table adds nothing here.
        eventClassInfos[EventClass(eventType, eventName)]?.let {
            mutableMap["event_class_id"] = it.uuid
            mutableMap["event_class_version"] = it.version
        }
        // For example, BOTTOMSHEET_CLICK with PRIVACY_POLICY_CONSENT_AGREE and no attributes
        // yields a two-entry map, while an unlisted pair with no attributes yields null.
        return mutableMap.ifEmpty { null }
    }

    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
    ) {
        // Always passes null attributes, so the map that is sent holds only the class id and
        // version, or is null.
        BenefitBI.trackEvent("", eventType.toString(), eventName.toString(), buildAttributes(eventType, eventName, null))
    }
}
