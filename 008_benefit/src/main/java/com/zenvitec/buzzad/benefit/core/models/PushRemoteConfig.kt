/*
 * Holds the push schedule entries that Gson reads from a "configs" key.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

data class PushRemoteConfig(
    @SerializedName("configs")
    val configs: List<PushRemoteConfigEntry>
) {
    /**
     * Scans linearly and returns the first entry whose derived hour matches, or null if none does.
     */
    fun getPushRemoteConfigEntity(hour: Int): PushRemoteConfigEntry? {
        for(config in this.configs) {
            if(config.hour == hour) return config
        }
        return null
    }
}
