/*
 * Plain value holder. eventTypeDeprecated carries the event type as an int alongside eventType,
 * and resource names what the reward is tied to.
 */
package com.zenvitec.buzzad.benefit.core.models

/** A base reward the server issued, e.g. for opening the feed; [transactionId] claims it. */
data class BaseReward(
    val amount: Int,
    val eventType: Event.Type,
    val eventTypeDeprecated: Int,
    val extra: Map<Any, Any>,
    val resource: Resource,
    val transactionId: String?,
) {
    data class Resource(val id: String, val type: Type) {
        enum class Type { AD, ARTICLE, PEDOMETER, LOTTERY, FEED }
    }
}
