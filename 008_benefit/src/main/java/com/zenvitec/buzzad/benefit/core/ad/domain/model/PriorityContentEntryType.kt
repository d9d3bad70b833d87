/*
 * An entry type reaches PriorityContentRepository only as its value string.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

/** Where the priority content is shown; value is what the server reads. */
enum class PriorityContentEntryType(val value: String) {
    NATIVE_OVERLAY("native_overlay"),
}
