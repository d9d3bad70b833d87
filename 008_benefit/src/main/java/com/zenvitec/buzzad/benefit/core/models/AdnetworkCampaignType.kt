/*
 * Maps the server's integer campaign type to an enum.
 */
package com.zenvitec.buzzad.benefit.core.models

/** Whose campaign an ad is: the SDK maker's own, or an ad network's. */
enum class AdnetworkCampaignType(val value: Int) {
    ZENVITEC_AD(0),
    ADNETWORK(1),
    UNKNOWN(-1);

    companion object {
        /**
         * An int matching no value, such as 5, gives UNKNOWN instead of throwing.
         */
        fun from(value: Int): AdnetworkCampaignType = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
