/*
 * Fills the session-id placeholder in an ad URL with the URL-encoded BI session id. The Builder
 * holds the URL and an optional session provider, and build reads the id. When the id is null or
 * empty, the URL is returned unchanged.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.lib.BuzzLog
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ImpressionUrlBuilder {

    class Builder(val url: String) {
        private var sessionProvider: BiSessionProvider? = null
        /**
         * Returns defaultValue for null input or when encoding fails. Build passes the placeholder
         * itself as the default, so on failure the URL keeps "__session_id__".
         */
        private fun encodeUrl(url: String?, defaultValue: String): String {
            return try {
                when (url) {
                    null -> defaultValue
                    else -> URLEncoder.encode(url, "utf-8")
                }
            } catch (e: UnsupportedEncodingException) {
                BuzzLog.e(TAG, "Failed to encode url $url", e)
                defaultValue
            }
        }

        fun biSessionProvider(biSessionProvider: BiSessionProvider?) = apply {
            sessionProvider = biSessionProvider
        }

        fun build(): String {
            val biSessionId = sessionProvider?.biSessionId
            if (!biSessionId.isNullOrEmpty()) {
                // Replaces every occurrence and ignores case, so with id "a b",
                // "x?sid=__SESSION_ID__" becomes "x?sid=a+b", because URLEncoder turns a space
                // into "+".
                return url.replace(
                    KEY_SESSION_ID,
                    encodeUrl(
                        sessionProvider?.biSessionId,
                        KEY_SESSION_ID
                    ),
                    true
                )
            }

            return url
        }
    }

    companion object {
        const val TAG = "ImpressionUrlBuilder"

        const val KEY_SESSION_ID = "__session_id__"
    }
}
