/*
 * Describes where a screen was entered from, and can be passed between components as a Parcelable.
 * The name property combines the type key with an optional suffix.
 */
package com.zenvitec.buzzad.benefit.presentation.navigation

import android.os.ParcelUuid
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * JvmOverloads gives Java callers constructors that omit trailing defaulted arguments.
 */
@Parcelize
data class EntryPoint @JvmOverloads constructor(
    val type: Type,
    val unitId: String? = null,
    val biSessionId: ParcelUuid? = null,
    val namePostfix: String? = null,
    val overlayContentType: String? = null,
) : Parcelable {

    /**
     * Each constant carries a lowercase key, and toString returns that key instead of the
     * constant's name.
     */
    enum class Type(private val key: String) {
        FEED("feed"),
        NATIVE("native"),
        NATIVE_TO_FEED_OVERLAY("native_to_feed_overlay"),
        NATIVE2_TO_FEED_OVERLAY("native2_to_feed_overlay"),
        INTERSTITIAL("interstitial"),
        POP("pop"),
        POP_SERVICE_NOTI("pop_service_noti"),
        PUSH("push"),
        PUSH_SERVICE_NOTI("push_service_noti"),
        IN_APP_POP("in_app_pop"),
        CAROUSEL_SLIDE("carousel_slide"),
        CUSTOM_ENTRY_POINT("custom_entry_point"),
        CUSTOM_FRAGMENT("custom_fragment"),
        UNKNOWN("unknown"),
        ;

        override fun toString(): String {
            return key
        }
    }

    /**
     * Kotlin's assert runs only when JVM assertions are enabled, so otherwise a missing
     * overlayContentType passes silently.
     */
    init {
        if (type == Type.NATIVE2_TO_FEED_OVERLAY) {
            assert(overlayContentType != null)
        }
    }

    /**
     * For type NATIVE with namePostfix "x" this yields "native_x"; with a null postfix it is just
     * "native".
     */
    val name: String
        get() = namePostfix?.let {
            "${type}_$it"
        } ?: type.toString()
}
