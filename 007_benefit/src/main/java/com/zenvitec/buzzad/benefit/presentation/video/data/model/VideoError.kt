/*
 * A closed set of video failures: three cases carry no data, the two network cases record which
 * NetworkType failed, and the connected case also keeps the throwable that VideoErrorMapper
 * inspects.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.model

sealed class VideoError {
    object PlayerError : VideoError()
    object AlreadyParticipated : VideoError()
    object OutOfMemory : VideoError()

    data class NetworkDisconnected(val networkType: NetworkType) : VideoError()
    data class NetworkErrorOnConnected(
        val networkType: NetworkType,
        val throwable: Throwable,
    ) : VideoError()

    companion object {
        /**
         * Returns true only for a network case whose networkType is RequestRewardPostback. A null
         * input and the object cases return false.
         */
        fun isRewardPostbackError(videoError: VideoError?): Boolean {
            if (videoError == null) return false

            val networkType = when (videoError) {
                is NetworkDisconnected -> videoError.networkType
                is NetworkErrorOnConnected -> videoError.networkType
                else -> null
            }

            return networkType == NetworkType.RequestRewardPostback
        }
    }
}
