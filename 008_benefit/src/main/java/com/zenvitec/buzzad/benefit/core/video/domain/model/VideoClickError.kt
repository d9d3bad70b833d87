/*
 * Wraps an ErrorType in an exception whose message is the enum name, for example "REQUEST_ERROR".
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

/** Why a video click got no reward information. */
class VideoClickError(val errorType: ErrorType) : Exception(errorType.name) {
    enum class ErrorType {
        ALREADY_PARTICIPATED,
        REQUEST_ERROR,
        UNKNOWN_NETWORK_ERROR,
        UNKNOWN_SERVER_ERROR,
        UNKNOWN_ERROR,
    }
}
