/*
 * Converts a VastVideoAd into the video player's VideoItem, carrying its fields across and
 * replacing null strings with empty ones. The minimum-time type string is matched against four
 * known keys, and anything else, including null, becomes the Unknown type.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.mapper

import com.zenvitec.buzzad.benefit.core.models.VastVideoAd
import com.zenvitec.buzzvideo.model.MinimumTime
import com.zenvitec.buzzvideo.model.VideoItem

object VastVideoItemMapper {
    /**
     * Matching is exact and case-sensitive, so "Time" or "play-end" fall to Unknown.
     */
    private fun String.parseMinimumTimeType(): MinimumTime.Type {
        return when (this) {
            "time" -> MinimumTime.Type.Time
            "play_start" -> MinimumTime.Type.PlayStart
            "play_end" -> MinimumTime.Type.PlayEnd
            "percentage" -> MinimumTime.Type.Percentage
            else -> MinimumTime.Type.Unknown
        }
    }

    private fun createMinimumTime(minimumTimeType: String?, minimumTimeValue: Int): MinimumTime {
        return MinimumTime(
            type = minimumTimeType.orEmpty().parseMinimumTimeType(),
            value = minimumTimeValue
        )
    }

    fun transform(videoAd: VastVideoAd): VideoItem {
        val minimumTime = createMinimumTime(videoAd.minimumTimeType, videoAd.minimumTimeValue)
        // Null beacon, postback URL and session id become empty strings, so VideoItem never
        // receives null for them.
        val finalLandingBeacon = videoAd.finalLandingBeacon.orEmpty()
        val postbackUrl = videoAd.postbackUrl.orEmpty()
        val sessionId = videoAd.sessionId.orEmpty()

        return VideoItem(
            minimumTime = minimumTime,
            beaconUrl = finalLandingBeacon,
            maintainUrl = postbackUrl,
            sessionId = sessionId,
            isShowLandingPageOnOverlay = videoAd.isShowLandingPageOnOverlay,
        )
    }
}
