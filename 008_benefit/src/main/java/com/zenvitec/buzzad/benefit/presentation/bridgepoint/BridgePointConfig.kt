/*
 * Holds the optional texts and drawable resource IDs that customise the bridge-point screen, and
 * is built step by step through its nested Builder. It is Serializable so it can travel in a
 * fragment's arguments Bundle under BridgePointFragment.EXTRA_CONFIG.
 */
package com.zenvitec.buzzad.benefit.presentation.bridgepoint

import androidx.annotation.DrawableRes

import java.io.Serializable

class BridgePointConfig private constructor(
    var title: String?,
    var description: String?,
    @DrawableRes
    var topImage: Int?,
    @DrawableRes
    var rewardIcon: Int?,
    @DrawableRes
    var highlightedRewardIcon: Int?,
    @DrawableRes
    var appCurrencyIcon: Int?
) : Serializable {

    /**
     * Every setter returns the same Builder through apply, so calls can be chained. Any value
     * never set stays null.
     */
    class Builder {
        private var title: String? = null
        private var description: String? = null

        @DrawableRes
        private var topImageRes: Int? = null

        @DrawableRes
        private var rewardIconRes: Int? = null

        @DrawableRes
        private var highlightedRewardIconRes: Int? = null

        @DrawableRes
        private var appCurrencyIconRes: Int? = null

        fun title(title: String) = apply {
            this.title = title
        }

        fun description(description: String) = apply {
            this.description = description
        }

        fun topImage(@DrawableRes topImageResId: Int) = apply {
            this.topImageRes = topImageResId
        }

        fun rewardIcon(@DrawableRes rewardIconDrawableRes: Int) = apply {
            this.rewardIconRes = rewardIconDrawableRes
        }

        fun highlightedRewardIcon(@DrawableRes highlightedRewardIconDrawableRes: Int) = apply {
            this.highlightedRewardIconRes = highlightedRewardIconDrawableRes
        }

        fun appCurrencyIcon(@DrawableRes appCurrencyIconDrawableRes: Int) = apply {
            this.appCurrencyIconRes = appCurrencyIconDrawableRes
        }

        /**
         * Null fields are passed through unchanged, and the fragment then falls back to its own
         * default text or icon for each one.
         */
        fun build(): BridgePointConfig {
            return BridgePointConfig(title, description, topImageRes, rewardIconRes, highlightedRewardIconRes, appCurrencyIconRes)
        }
    }
}
