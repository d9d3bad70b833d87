/*
 * Holds the Gson-read feed banner placement, where an absent placement is reported as NONE.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.config

import com.google.gson.annotations.SerializedName

data class FeedBannerConfig(
    @SerializedName("placement") private val _placement: Placement? = null
) {
    enum class Placement {
        @SerializedName("header") HEADER,
        @SerializedName("overlay") OVERLAY,
        NONE
    }

    /**
     * Falls back to NONE when the field is null, for example when the JSON omits it.
     */
    val placement: Placement
        get() = _placement ?: Placement.NONE

    companion object {
        const val TAG = "adn_banner"
    }
}
