/*
 * Carries the click URL with a VideoType; the Retrofit source sends only the URL, and the Listener
 * fails with a VideoClickError.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

/** A video ad's click, sent to get its reward information. */
data class VideoRequest(val clickUrl: String, val videoType: VideoType) {
    interface Listener {
        fun onSuccess(videoRewardInfo: VideoRewardInfo)
        fun onFailure(videoClickError: VideoClickError)
    }
}
