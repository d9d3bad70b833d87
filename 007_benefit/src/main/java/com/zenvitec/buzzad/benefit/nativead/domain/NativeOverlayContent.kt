package com.zenvitec.buzzad.benefit.nativead.domain

import android.net.Uri
import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.util.ZenvitecSdkDeeplink

/**
 * Represents the content to be displayed in the native overlay.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
data class NativeOverlayContent(
    val description: String,
    val imageUrl: String,
    val deeplink: Uri,
    val contentType: String,
) {
    companion object {
        /**
         * Creates a `NativeOverlayContent` instance from a `PriorityContentResponse`.
         *
         * If the deeplink from the response cannot be parsed, a default deeplink is used.
         *
         * @param response The response containing native overlay content data.
         * @return A `NativeOverlayContent` instance.
         */
        fun fromPriorityContentResponse(response: PriorityContentResponse): NativeOverlayContent {
            // A response deeplink without the SDK prefix is treated as a path under it, so
            // "benefithub" becomes "<prefix>/benefithub". One that already starts with the prefix
            // is kept as is.
            val deeplink = if (response.deeplink.startsWith(ZenvitecSdkDeeplink.prefix))
                response.deeplink else "${ZenvitecSdkDeeplink.prefix}/${response.deeplink}"
            val deeplinkUri = try {
                Uri.parse(deeplink)
            } catch (e: Exception) {
                // If parsing fails, the content is still built, and its deeplink falls back to the
                // benefithub default.
                defaultDeeplinkUri
            }
            return NativeOverlayContent(
                description = response.description,
                imageUrl = response.imageUrl,
                deeplink = deeplinkUri,
                contentType = response.contentType,
            )
        }

        /**
         * Returns the default local `NativeOverlayContent` instance.
         *
         * This is a singleton instance.
         */
        val localDefault: NativeOverlayContent by lazy {
            // Being lazy, this is built once and every access returns the same instance.
            NativeOverlayContent(
                description = "놓칠 뻔한 적립 기회\n바로 확인!",
                imageUrl = "",
                deeplink = defaultDeeplinkUri,
                contentType = "local_default",
            )
        }

        /**
         * The default deeplink, pointing to the benefithub path.
         */
        private val defaultDeeplinkUri: Uri by lazy {
            // This is shared by the parse fallback and localDefault, so both open the same path.
            Uri.parse("${ZenvitecSdkDeeplink.prefix}/benefithub")
        }
    }
}
