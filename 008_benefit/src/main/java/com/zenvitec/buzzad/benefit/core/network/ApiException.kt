/*
 * An IOException carrying an ErrorType; errorType starts as UNKNOWN and only some constructors set
 * it.
 */
package com.zenvitec.buzzad.benefit.core.network

import java.io.IOException
import java.net.SocketTimeoutException

open class ApiException : IOException {
    enum class ErrorType {
        SERVER_ERROR,
        INVALID_PARAMETERS,
        EMPTY_RESPONSE,
        CONNECTION_TIMEOUT,
        WAITING_FOR_RESPONSE,
        GOOGLE_AGE_POLICY,
        UNKNOWN
    }

    var errorType = ErrorType.UNKNOWN

    constructor() : super()
    constructor(message: String) : super(message)
    /**
     * Takes a wrapped ApiException's type; any other IOException, SocketTimeoutException included,
     * becomes CONNECTION_TIMEOUT, and other causes leave UNKNOWN.
     */
    constructor(cause: Throwable) : super("", cause) {
        if (cause is ApiException) {
            errorType = cause.errorType
        } else if (cause is SocketTimeoutException || cause is IOException) {
            errorType = ErrorType.CONNECTION_TIMEOUT
        }
    }
    /**
     * errorType stays UNKNOWN here whatever the cause.
     */
    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(message: String, errorType: ErrorType) : this(message) {
        this.errorType = errorType
    }

    /**
     * The message is the enum's name, e.g. "SERVER_ERROR".
     */
    constructor(errorType: ErrorType) : this(errorType.name) {
        this.errorType = errorType
    }
}
