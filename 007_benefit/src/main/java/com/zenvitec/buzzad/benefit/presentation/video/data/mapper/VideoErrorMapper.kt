/*
 * Turns the video layer's VideoError values into the VideoErrorStatus codes used for presentation.
 * transform switches over every VideoError case, and only NetworkErrorOnConnected looks at its
 * throwable. When that throwable is a VideoClickError, its errorType is mapped by
 * convertClickError, and any other throwable becomes SERVER_ERROR.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.mapper

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.data.model.VideoError

internal object VideoErrorMapper {
    /**
     * The when covers each ErrorType with no else branch, so a new type fails compilation here.
     * REQUEST_ERROR and UNKNOWN_ERROR both end up as PLAY_ERROR_UNKNOWN.
     */
    private fun convertClickError(videoClickError: VideoClickError): VideoErrorStatus {
        return when (videoClickError.errorType) {
            VideoClickError.ErrorType.ALREADY_PARTICIPATED -> VideoErrorStatus.SERVER_ERROR_ALREADY_PARTICIPATED
            VideoClickError.ErrorType.REQUEST_ERROR -> VideoErrorStatus.PLAY_ERROR_UNKNOWN
            VideoClickError.ErrorType.UNKNOWN_NETWORK_ERROR -> VideoErrorStatus.NETWORK_ERROR
            VideoClickError.ErrorType.UNKNOWN_SERVER_ERROR -> VideoErrorStatus.SERVER_ERROR
            VideoClickError.ErrorType.UNKNOWN_ERROR -> VideoErrorStatus.PLAY_ERROR_UNKNOWN
        }
    }

    fun transform(videoError: VideoError): VideoErrorStatus {
        return when (videoError) {
            // PlayerError and OutOfMemory share PLAY_ERROR_NETWORK_UNRECOVERABLE, so callers
            // cannot tell them apart after mapping.
            VideoError.PlayerError -> VideoErrorStatus.PLAY_ERROR_NETWORK_UNRECOVERABLE
            is VideoError.AlreadyParticipated -> VideoErrorStatus.SERVER_ERROR_ALREADY_PARTICIPATED
            is VideoError.OutOfMemory -> VideoErrorStatus.PLAY_ERROR_NETWORK_UNRECOVERABLE
            is VideoError.NetworkDisconnected -> VideoErrorStatus.NETWORK_ERROR
            is VideoError.NetworkErrorOnConnected -> {
                (videoError.throwable as? VideoClickError)
                    ?.let { convertClickError(it) }
                    ?: VideoErrorStatus.SERVER_ERROR
            }
        }
    }
}
