/*
 * Holds the in-app pop's look: the base ZenvitecTheme settings plus drawable ids for its icon and
 * reward-ready icon. The constructor seeds from any theme, but only a BuzzAdInAppPopTheme source
 * also brings its icon ids. Setters return this so they chain, and getDefault seeds from
 * BuzzAdTheme.globalTheme.
 */
package com.zenvitec.buzzad.benefit.pop.inapppop

import androidx.annotation.DrawableRes
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class BuzzAdInAppPopTheme(zenvitecTheme: ZenvitecTheme<*>) : ZenvitecTheme<BuzzAdInAppPopTheme>() {
    @DrawableRes
    var iconResId: Int = -1
        private set

    @DrawableRes
    var rewardReadyIconResId: Int = -2
        private set

    /**
     * Any other theme type leaves both icon ids at their initial values.
     */
    init {
        if (zenvitecTheme is BuzzAdInAppPopTheme) {
            apply(zenvitecTheme)
        } else {
            super.apply(zenvitecTheme)
        }
    }

    /**
     * Copies the base fields through super.apply first, then both icon ids.
     */
    fun apply(buzzAdInAppPopTheme: BuzzAdInAppPopTheme) {
        super.apply(buzzAdInAppPopTheme)
        this.iconResId = buzzAdInAppPopTheme.iconResId
        this.rewardReadyIconResId = buzzAdInAppPopTheme.rewardReadyIconResId
    }

    fun iconResId(@DrawableRes iconResId: Int): BuzzAdInAppPopTheme {
        this.iconResId = iconResId
        return this
    }

    fun rewardReadyIconResId(@DrawableRes rewardReadyIconResId: Int): BuzzAdInAppPopTheme {
        this.rewardReadyIconResId = rewardReadyIconResId
        return this
    }

    companion object {
        @JvmStatic
        fun getDefault() = BuzzAdInAppPopTheme(BuzzAdTheme.globalTheme)
    }
}
