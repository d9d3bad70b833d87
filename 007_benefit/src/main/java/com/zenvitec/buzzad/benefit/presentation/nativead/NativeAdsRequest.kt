package com.zenvitec.buzzad.benefit.presentation.nativead

class NativeAdsRequest private constructor(
    val adCount: Int?,
    val imageTypeEnabled: Boolean
) {
    class Builder {
        /**
         * adCount stays null unless set, and IMAGE creatives stay off unless
         * imageTypeEnabled(true) is called.
         */
        private var adCount: Int? = null
        private var imageTypeEnabled = false

        /**
         * Set the number of ads to receive.
         */
        fun adCount(count: Int): Builder {
            // No range check, so zero or negative counts are kept as given.
            this.adCount = count
            return this
        }

        /**
         * Set the flag to enable the creative type [Creative.Type.IMAGE].
         */
        fun imageTypeEnabled(enabled: Boolean): Builder {
            this.imageTypeEnabled = enabled
            return this
        }

        fun build() = NativeAdsRequest(adCount, imageTypeEnabled)
    }
}
