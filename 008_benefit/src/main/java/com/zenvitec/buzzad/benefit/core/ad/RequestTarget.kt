/*
 * Maps a path string from a response to a request target, with UNKNOWN as the fallback.
 */
package com.zenvitec.buzzad.benefit.core.ad

enum class RequestTarget(val path: String) {
    V3_ADS("api/v3/ads"),
    V3_CONTENTS("api/v3/contents"),
    UNKNOWN("");

    companion object {
        /**
         * Needs an exact match, so "api/v3/ads/" or "API/v3/ads" map to UNKNOWN.
         */
        fun map(requestTargetResponse: String): RequestTarget {
            return when(requestTargetResponse) {
                V3_ADS.path -> V3_ADS
                V3_CONTENTS.path -> V3_CONTENTS
                else -> UNKNOWN
            }
        }
    }
}
