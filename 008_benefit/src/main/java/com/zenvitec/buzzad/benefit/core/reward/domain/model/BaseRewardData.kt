package com.zenvitec.buzzad.benefit.core.reward.domain.model

import com.zenvitec.buzzad.benefit.core.models.Event
import com.google.gson.annotations.SerializedName

/**
 * BaseReward Data
 *
 * @property amount reward amount.
 * @property eventType event type.
 * @property eventTypeDeprecated deprecated event type value.
 * @property extra extra data for reward.
 * @property resource event resource.
 * @property transactionId Unique id to identify reward. May be null.
 */
data class BaseRewardData(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("event_type")
    val eventType: Event.Type,
    @SerializedName("event_type_deprecated")
    val eventTypeDeprecated: Int,
    @SerializedName("extra")
    val extra: Map<Any, Any>,
    @SerializedName("resource")
    val resource: Resource,
    @SerializedName("transaction_id")
    val transactionId: String?,
) {

    /**
     * Reward Resource
     *
     * @property id resource id.
     * @property type Resource Type.
     */
    data class Resource(
        @SerializedName("id")
        val id: String,
        @SerializedName("type")
        val type: Type,
    ) {
        enum class Type {
            @SerializedName("0")
            AD,
            @SerializedName("1")
            ARTICLE,
            /**
             * Kept, though deprecated, so a payload carrying "2" still maps to a constant rather
             * than null.
             */
            @Deprecated("Pedometer has been removed: https://git.example/pull/2262")
            @SerializedName("2")
            PEDOMETER,
            @SerializedName("3")
            LOTTERY,
            @SerializedName("4")
            FEED,
        }
    }
}
