/*
 * Converts a VAST video creative into the player's initial BuzzVideoAppState. It merges in the
 * optional UI config, the mute status and a local autoplay preference. Missing creative strings
 * become empty strings, a missing template type becomes Landscape, and a missing replay flag
 * becomes false. A non-null local autoplay setting overrides the one parsed from the creative. The
 * reward progress resource always uses a fixed drawable, whatever the mapped config held.
 */
package com.zenvitec.buzzad.benefit.presentation.video

import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.CreativeVastVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVideo
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.presentation.video.data.mapper.VideoUiConfigMapper
import com.zenvitec.buzzvideo.redux.AutoPlayType
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState
import com.zenvitec.buzzvideo.redux.BuzzVideoState
import com.zenvitec.buzzvideo.redux.CampaignState
import com.zenvitec.buzzvideo.redux.ConfigState
import com.zenvitec.buzzvideo.redux.TemplateType
import com.zenvitec.buzzvideo.redux.ThumbnailState
import com.zenvitec.buzzvideo.redux.UiResourceState
import com.zenvitec.buzzvideo.redux.VideoState

object StateBuilder {
    /**
     * An exhaustive when over the enum, so a new CreativeVideo.TemplateType value fails
     * compilation until it is mapped here.
     */
    private fun CreativeVideo.TemplateType.toTemplateType(): TemplateType =
        when (this) {
            CreativeVideo.TemplateType.VERTICAL -> TemplateType.Vertical
            CreativeVideo.TemplateType.LANDSCAPE -> TemplateType.Landscape
        }

    /**
     * The local setting wins when present. For example, local DISABLED with server ON_WIFI gives
     * Disabled, and a null local setting with server ENABLED gives EnabledAlways.
     */
    private fun AutoplayType?.resolveAutoPlayType(serverType: AutoplayType): AutoPlayType =
        this?.toAutoPlayType() ?: serverType.toAutoPlayType()

    private fun AutoplayType.toAutoPlayType(): AutoPlayType =
        when (this) {
            AutoplayType.ON_WIFI -> AutoPlayType.EnabledOnWifi
            AutoplayType.ENABLED -> AutoPlayType.EnabledAlways
            AutoplayType.DISABLED -> AutoPlayType.Disabled
        }

    fun buildFromVastCreative(
        creative: CreativeVastVideo,
        videoUIConfig: VideoUIConfig?,
        videoStatus: VideoStatus,
        localAutoplayType: AutoplayType?,
    ): BuzzVideoAppState {
        val originSettingState =
            CampaignState(
                clickTarget = creative.vastClickThrough.orEmpty(),
                clickTracking = creative.vastClickTrackings.orEmpty(),
                tracings = creative.vastTag.orEmpty(),
                clickUrl = creative.clickUrl.orEmpty(),
                templateType = creative.templateType?.toTemplateType() ?: TemplateType.Landscape,
                allowReplay = creative.allowReplay ?: false,
            )
        // The server string is matched to an AutoplayType name ignoring case; unknown or
        // missing values fall back to ON_WIFI.
        val serverAutoPlayType =
            AutoplayType.values().firstOrNull { it.name.equals(creative.autoplay, ignoreCase = true) }
                ?: AutoplayType.ON_WIFI
        val configState =
            ConfigState(
                autoPlayType = localAutoplayType.resolveAutoPlayType(serverAutoPlayType),
            )
        val videoState =
            VideoState(
                volume = if (videoStatus.isMuted) 0f else 1f,
            )
        val thumnailState =
            ThumbnailState(
                url = creative.thumbnailUrl.orEmpty(),
            )
        // The mapped config is modified in place, overwriting whatever
        // rewardProgressInnerTextResId the mapper produced.
        val videoUiConfig =
            VideoUiConfigMapper.transform(videoUIConfig).apply {
                rewardProgressInnerTextResId = R.drawable.bz_bg_video_progress
            }
        val videoUiConfigState =
            UiResourceState(
                config = videoUiConfig,
            )
        val state =
            BuzzVideoState(
                videoState = videoState,
                thumbnailState = thumnailState,
                campaignState = originSettingState,
                configState = configState,
                uiResouce = videoUiConfigState,
            )
        return BuzzVideoAppState(state = state)
    }
}
