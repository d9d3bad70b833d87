/*
 * Lookup that returns null for every event class; the tracker uses it as the default of its id
 * table.
 */
package com.zenvitec.buzzad.benefit.privacy.bi

internal object NullEventClassInfoLookup : (PrivacyPolicyEventTracker.EventClass) -> PrivacyPolicyEventTracker.EventClassInfo? {
    override fun invoke(eventClass: PrivacyPolicyEventTracker.EventClass) = null
}
