/*
 * Extends MediaViewComponent with video controls: scaling and fading the view, handling clicks
 * with a landing flag, and swapping the creative or UI config.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import com.zenvitec.buzzad.benefit.core.models.CreativeVideo
import com.zenvitec.buzzad.benefit.presentation.video.VideoUIConfig

internal interface VideoMediaViewComponent : MediaViewComponent {
    fun setScaleValue(scaleX: Float, scaleY: Float)
    fun setAlpha(alpha: Float)
    fun onClicked(landingRequired: Boolean)
    fun updateCreative(creative: CreativeVideo)
    fun updateVideoUiConfig(videoUIConfig: VideoUIConfig)
}
