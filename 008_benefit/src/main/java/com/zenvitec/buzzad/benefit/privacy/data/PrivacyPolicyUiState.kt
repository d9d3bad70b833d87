/*
 * Visibility state of the privacy policy UI, which map parses from the exact strings "true" and
 * "false", or else UNKNOWN.
 */
package com.zenvitec.buzzad.benefit.privacy.data

enum class PrivacyPolicyUiState {
    VISIBLE,
    INVISIBLE,
    UNKNOWN;

    companion object {
        fun map(value: String) = when (value) {
            "true" -> VISIBLE
            "false" -> INVISIBLE
            else -> UNKNOWN
        }
    }
}
