/*
 * Exception carrying two parallel error classifications, the newer adErrorType and the deprecated
 * network ErrorType, which the constructors keep in step. Wrapping a Throwable copies the type
 * from another AdError, translates an ApiException's type, or marks I/O failures as connection
 * timeouts; any other cause leaves both as UNKNOWN. Whenever a mapping lands on UNKNOWN, a remote
 * unknown-error log tagged AdError is sent.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.core.network.ApiException.ErrorType
import com.zenvitec.lib.errortracker.BuzzRemoteLog
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AdError : Exception {

    var adErrorType: AdErrorType =
        AdErrorType.UNKNOWN

    @Deprecated("use adErrorType instead errorType")
    var errorType: ErrorType = ErrorType.UNKNOWN

    constructor()

    constructor(throwable: Throwable) : super(throwable) {
        // Copying from another AdError runs the full mapping, so errorType is recomputed from
        // adErrorType rather than copied; for example, PRIVACY_POLICY_NOT_ALLOWED yields
        // ErrorType.UNKNOWN and a remote log.
        if (throwable is AdError) {
            mappingErrorType(throwable.adErrorType)
        } else if (throwable is ApiException) {
            mappingApiException(throwable)
        } else if (cause is SocketTimeoutException || cause is IOException || cause is UnknownHostException) {
            mappingErrorType(
                AdErrorType.CONNECTION_TIMEOUT
            )
        }
    }

    /**
     * Message-only errors keep both types UNKNOWN and send no log.
     */
    constructor(message: String) : super(message)

    constructor(adErrorType: AdErrorType) : super() {
        mappingErrorType(adErrorType)
    }

    private fun mappingErrorType(adErrorType: AdErrorType) {
        this.errorType = when (adErrorType) {
            AdErrorType.SERVER_ERROR -> ErrorType.SERVER_ERROR
            AdErrorType.INVALID_PARAMETERS -> ErrorType.INVALID_PARAMETERS
            AdErrorType.EMPTY_RESPONSE -> ErrorType.EMPTY_RESPONSE
            AdErrorType.CONNECTION_TIMEOUT -> ErrorType.CONNECTION_TIMEOUT
            AdErrorType.WAITING_FOR_RESPONSE -> ErrorType.WAITING_FOR_RESPONSE
            AdErrorType.GOOGLE_AGE_POLICY -> ErrorType.GOOGLE_AGE_POLICY
            // PRIVACY_POLICY_NOT_ALLOWED and NOT_INITIALIZED have no ErrorType counterpart, so
            // they collapse to UNKNOWN and are logged, while adErrorType still keeps the specific
            // value.
            AdErrorType.PRIVACY_POLICY_NOT_ALLOWED,
            AdErrorType.NOT_INITIALIZED,
            AdErrorType.UNKNOWN -> {
                val message = "mappingErrorType UNKNOWN. adErrorType: ${adErrorType.name}"
                BuzzRemoteLog.sendUnknownError(
                    BuzzRemoteLog.UnknownError(
                        TAG,
                        message
                    )
                )
                ErrorType.UNKNOWN
            }
        }

        this.adErrorType = adErrorType
    }

    /**
     * This is the reverse direction: errorType is copied verbatim and adErrorType is translated,
     * and an UNKNOWN type is logged together with the exception's cause and message.
     */
    private fun mappingApiException(apiException: ApiException) {
        this.errorType = apiException.errorType
        this.adErrorType = when (apiException.errorType) {
            ErrorType.SERVER_ERROR -> AdErrorType.SERVER_ERROR
            ErrorType.INVALID_PARAMETERS -> AdErrorType.INVALID_PARAMETERS
            ErrorType.EMPTY_RESPONSE -> AdErrorType.EMPTY_RESPONSE
            ErrorType.CONNECTION_TIMEOUT -> AdErrorType.CONNECTION_TIMEOUT
            ErrorType.WAITING_FOR_RESPONSE -> AdErrorType.WAITING_FOR_RESPONSE
            ErrorType.GOOGLE_AGE_POLICY -> AdErrorType.GOOGLE_AGE_POLICY
            ErrorType.UNKNOWN -> {
                val message = "mappingApiException UNKNOWN." +
                        " apiException.errorType: ${apiException.errorType.name}," +
                        " apiException.cause: ${apiException.cause}," +
                        " apiException.message: ${apiException.message}"
                BuzzRemoteLog.sendUnknownError(
                    BuzzRemoteLog.UnknownError(
                        TAG,
                        message
                    )
                )
                AdErrorType.UNKNOWN
            }
        }
    }

    enum class AdErrorType {
        SERVER_ERROR,
        INVALID_PARAMETERS,
        EMPTY_RESPONSE,
        CONNECTION_TIMEOUT,
        WAITING_FOR_RESPONSE,
        GOOGLE_AGE_POLICY,
        PRIVACY_POLICY_NOT_ALLOWED,
        NOT_INITIALIZED,
        UNKNOWN,
    }

    companion object {
        private const val TAG = "AdError"
    }
}
