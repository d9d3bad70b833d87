/*
 * Builds the player's VideoUiConfig from an optional VideoUIConfig, starting from the default
 * config and overriding only the icon resources that were set. A value of -1 in any icon field
 * means keep the default, so a caller can customise some icons and leave the others untouched.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.mapper

import com.zenvitec.buzzad.benefit.presentation.video.VideoUIConfig
import com.zenvitec.buzzvideo.model.VideoUiConfig

object VideoUiConfigMapper {
    fun transform(videoUIConfig: VideoUIConfig?): VideoUiConfig {
        if (videoUIConfig == null) return VideoUiConfig() // return default value

        return VideoUiConfig().apply {
            // For example, fullscreenIcon = -1 keeps the default fullscreenBtnResId, while any
            // other value replaces it.
            if (videoUIConfig.fullscreenIcon != -1) {
                fullscreenBtnResId = videoUIConfig.fullscreenIcon
            }

            if (videoUIConfig.soundIconSelector != -1) {
                soundVolumeSelectorResId = videoUIConfig.soundIconSelector
            }

            if (videoUIConfig.playButtonIcon != -1) {
                playBtnResId = videoUIConfig.playButtonIcon
            }

            if (videoUIConfig.pauseButtonIcon != -1) {
                pauseBtnResId = videoUIConfig.pauseButtonIcon
            }

            if (videoUIConfig.goToButtonIcon != -1) {
                moreBtnResId = videoUIConfig.goToButtonIcon
            }

            if (videoUIConfig.replayButtonIcon != -1) {
                replayBtnResId = videoUIConfig.replayButtonIcon
            }
        }
    }
}
