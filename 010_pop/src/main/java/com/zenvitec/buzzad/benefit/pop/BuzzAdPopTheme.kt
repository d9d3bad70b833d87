/*
 * Holds the pop's look: drawable ids for its icons and a string id for its name, on top of the
 * base settings of ZenvitecTheme. The constructor seeds a new theme from another one.
 * Builder-style setters then override single values and return this, so calls chain. getDefault
 * seeds from BuzzAdTheme.globalTheme.
 */
package com.zenvitec.buzzad.benefit.pop

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class BuzzAdPopTheme(zenvitecTheme: ZenvitecTheme<*>) : ZenvitecTheme<BuzzAdPopTheme>() {
    @DrawableRes
    var iconResId: Int = -1
        private set

    @DrawableRes
    var rewardReadyIconResId: Int = -2
        private set

    @DrawableRes
    var popFeedCloseIconResId: Int = -3
        private set

    @DrawableRes
    val removePreviewIconResId: Int = R.drawable.bz_remove_pop_icon

    @StringRes
    var popName: Int = R.string.bz_pop_default_name
        private set

    /**
     * A BuzzAdPopTheme source goes through apply, so its pop icon ids come along. Any other theme
     * fills only the base fields, and the icon ids keep their initial values.
     */
    init {
        if (zenvitecTheme is BuzzAdPopTheme) {
            apply(zenvitecTheme)
        } else {
            super.apply(zenvitecTheme)
        }
    }

    /**
     * Copies the base fields first through super.apply, then the three icon ids.
     */
    fun apply(buzzAdPopTheme: BuzzAdPopTheme) {
        super.apply(buzzAdPopTheme)
        this.iconResId = buzzAdPopTheme.iconResId
        this.rewardReadyIconResId = buzzAdPopTheme.rewardReadyIconResId
        this.popFeedCloseIconResId = buzzAdPopTheme.popFeedCloseIconResId
    }

    /**
     * Returns this so calls can chain, as in iconResId(a).rewardReadyIconResId(b).
     */
    fun iconResId(@DrawableRes iconResId: Int): BuzzAdPopTheme {
        this.iconResId = iconResId
        return this
    }

    fun rewardReadyIconResId(@DrawableRes rewardReadyIconResId: Int): BuzzAdPopTheme {
        this.rewardReadyIconResId = rewardReadyIconResId
        return this
    }

    fun popFeedCloseIconResId(@DrawableRes popFeedCloseIconResId: Int): BuzzAdPopTheme {
        this.popFeedCloseIconResId = popFeedCloseIconResId
        return this
    }

    fun popName(@StringRes popName: Int): BuzzAdPopTheme {
        this.popName = popName
        return this
    }

    companion object {
        /**
         * A new instance on each call, so changes to it do not reach the global theme object.
         */
        @JvmStatic
        fun getDefault() = BuzzAdPopTheme(BuzzAdTheme.globalTheme)
    }
}
