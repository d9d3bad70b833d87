/*
 * Reports app-open analytics events through BenefitBI, tagging each with a fixed event class id
 * and version. Both public methods send no unit id and no extra attributes.
 */
package com.zenvitec.buzzad.benefit.base.internal.bi_event

import com.zenvitec.buzzad.benefit.BenefitBI

object GeneralEventTracker {
    private fun trackEvent(
        unitId: String?,
        type: String,
        name: String,
        uuid: String,
        version: Int,
        attributes: Map<String, Any>?,
    ) {
        val eventAttributes = mutableMapOf<String, Any>().apply {
            attributes?.let { putAll(it) }
            // Put after the caller's attributes are copied, so these two tags replace any
            // same-named keys.
            put("event_class_id", uuid)
            put("event_class_version", version)
        }
        BenefitBI.trackEvent(unitId, type, name, eventAttributes)
    }

    fun trackEventTypeInitSdkNameAppOpen() {
        trackEvent(null, "init_sdk", "app_open", "0292fe4d-99e2-46aa-984c-0b2fb00b5096", 1, null)
    }

    fun trackEventTypeAppResumeNameAppOpen() {
        trackEvent(null, "app_resume", "app_open", "f4b03134-15be-45ec-8e5a-2a2911027717", 1, null)
    }
}
