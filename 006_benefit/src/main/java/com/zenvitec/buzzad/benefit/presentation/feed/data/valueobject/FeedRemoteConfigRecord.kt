/*
 * Holds a unit's remote feed config with an expiry in epoch seconds. The reset methods return
 * copies whose expiry is now plus 60, 3600 or 21600 seconds, and isOutdated and hasTooLongLifespan
 * compare that expiry with the current second.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.dagger.base.qualifier.UnitId
import com.google.gson.annotations.SerializedName

data class FeedRemoteConfigRecord(
    @UnitId
    @SerializedName("unit_id")
    val unitId: String,
    @SerializedName("config")
    val config: FeedRemoteConfig? = null,
    @SerializedName("expires_at")
    private val expiresAt: Long
) {
    companion object {
        /**
         * A missing expiry becomes 0, which isOutdated reports as expired straight away.
         */
        operator fun invoke(
            unitId: String,
            config: FeedRemoteConfig?,
            expiresAt: Long? = null
        ) = FeedRemoteConfigRecord(unitId, config, expiresAt ?: 0L)
    }

    private fun getCurrentTimeSeconds(): Long {
        return System.currentTimeMillis() / 1000
    }

    // 1 minute
    fun resetExpiresAtOnError(): FeedRemoteConfigRecord =
        copy(expiresAt = getCurrentTimeSeconds() + 60L)

    // 1 hour
    fun resetExpiresAtOnOutdated(): FeedRemoteConfigRecord =
        copy(expiresAt = getCurrentTimeSeconds() + 3600L)

    // 6 hours
    fun resetExpiresAtOnLongLifespan(): FeedRemoteConfigRecord =
        copy(expiresAt = getCurrentTimeSeconds() + 21600L)

    fun isOutdated(): Boolean = expiresAt < getCurrentTimeSeconds()

    /**
     * True when the expiry lies more than the 21600-second reset window ahead, so a record just
     * reset by resetExpiresAtOnLongLifespan is not too long.
     */
    fun hasTooLongLifespan(): Boolean = expiresAt > getCurrentTimeSeconds() + 21600L
}
