/*
 * Pairs the postback URL with the form fields sent to it; its Listener reports failures as a
 * RewardError, not as the raw exception.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import retrofit2.Response

/** Posts back that a video was watched, so its reward is given. */
data class VideoPostbackRequest(val url: String, val params: Map<String, String>) {
    interface Listener {
        fun onSuccess(response: Response<Void>)
        fun onFailure(error: RewardError)
    }
}
