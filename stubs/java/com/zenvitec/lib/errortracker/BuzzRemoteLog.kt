package com.zenvitec.lib.errortracker

import com.zenvitec.lib.BuzzLog

/**
 * A stand-in for the maker's error tracker library (com.zenvitec.lib.errortracker): reports errors the SDK
 * did not expect. There is no error tracking service here, so each report goes to the log.
 */
object BuzzRemoteLog {
    data class UnknownError(val tag: String, val message: String)

    @JvmStatic
    fun sendUnknownError(error: UnknownError) {
        BuzzLog.e("BuzzRemoteLog", "[${error.tag}] ${error.message}")
    }
}
