/*
 * Holds one request option, whether image type is enabled, which a Builder sets and defaults to
 * false.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

class NativeAdRequest private constructor(val imageTypeEnabled: Boolean) {
    /**
     * Fixed at one for every request, since the builder cannot change it.
     */
    val adCount: Int = 1

    class Builder {
        private var imageTypeEnabled: Boolean = false

        fun imageTypeEnabled(imageTypeEnabled: Boolean): NativeAdRequest.Builder {
            this.imageTypeEnabled = imageTypeEnabled
            return this
        }

        fun build(): NativeAdRequest {
            return NativeAdRequest(imageTypeEnabled)
        }
    }
}
