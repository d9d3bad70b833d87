/*
 * Wraps reward failures in an IOException that carries one ErrorType describing the cause. An
 * instance is built either from an HTTP status code or from a caught Throwable. The throwable
 * constructor copies the type of another RewardError, translates an ApiException's category, and
 * reports any IOException as a timeout whose kind depends on power save mode. Other runtime
 * exceptions become client errors, and any throwable matching no branch keeps UNKNOWN_ERROR.
 */
package com.zenvitec.buzzad.benefit.core.ad.reward

import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.utils.DeviceUtils
import java.io.IOException
import java.net.SocketTimeoutException

class RewardError: IOException {
    enum class ErrorType {
        UNKNOWN_ERROR,
        UNKNOWN_NETWORK_ERROR,
        ALREADY_PARTICIPATED,
        REQUEST_ERROR,
        UNKNOWN_SERVER_ERROR,
        NETWORK_TIMEOUT,
        NETWORK_TIMEOUT_IN_POWER_SAVE_MODE,
        UNKNOWN_CLIENT_ERROR
    }

    var errorType: ErrorType = ErrorType.UNKNOWN_ERROR

    constructor() : super()

    constructor(t: Throwable) : super() {
        // RewardError is itself an IOException, so its branch must stay ahead of the IOException
        // branch or its type would be overwritten with a timeout.
        when (t) {
            is RewardError -> errorType = t.errorType
            is ApiException -> errorType = transformApiException(t)
            is SocketTimeoutException, is IOException -> errorType = transformTimeoutException(t)
            is RuntimeException -> errorType = ErrorType.UNKNOWN_CLIENT_ERROR
        }
    }

    // Maps HTTP status codes to reward error types
    constructor(statusCode: Int) : super() {
        // For example 409 gives ALREADY_PARTICIPATED, 422 gives REQUEST_ERROR, and 503 or 404 fall
        // to UNKNOWN_NETWORK_ERROR.
        errorType = when (statusCode) {
            409 -> {
                ErrorType.ALREADY_PARTICIPATED
            }
            400, 422 -> {
                ErrorType.REQUEST_ERROR
            }
            500 -> {
                ErrorType.UNKNOWN_SERVER_ERROR
            }
            else -> {
                ErrorType.UNKNOWN_NETWORK_ERROR
            }
        }
    }

    /**
     * ApiException categories other than server error and invalid parameters stay UNKNOWN_ERROR.
     */
    private fun transformApiException(exception: ApiException): ErrorType {
        var type = ErrorType.UNKNOWN_ERROR

        if (exception.errorType == ApiException.ErrorType.SERVER_ERROR) {
            type = ErrorType.UNKNOWN_SERVER_ERROR
        } else if (exception.errorType == ApiException.ErrorType.INVALID_PARAMETERS) {
            type = ErrorType.REQUEST_ERROR
        }

        return type
    }

    private fun transformTimeoutException(throwable: Throwable): ErrorType {
        if (throwable !is SocketTimeoutException && throwable !is IOException) {
            return ErrorType.UNKNOWN_ERROR
        }
        // Any IOException reaching here, not only a socket timeout, counts as a timeout; power
        // save state is read once, when the error is constructed.
        return if (DeviceUtils.isInPowerSaveMode()) {
            ErrorType.NETWORK_TIMEOUT_IN_POWER_SAVE_MODE
        } else {
            ErrorType.NETWORK_TIMEOUT
        }
    }
}
