/*
 * Holds only the URL to call; its Listener gets either the raw response or a bare failure.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

import retrofit2.Response

/** Reports how long a video played. */
data class VideoPlayTimeRequest(val url: String) {
    interface Listener {
        fun onSuccess(response: Response<Void>)
        fun onFailure()
    }
}
