/*
 * Holds the confirm and cancel colors and the register and unregister logo images for push
 * screens, layered on a base theme. The constructor copies every field from a push theme, but
 * copies only the base fields from any other theme, which leaves the logos at their defaults and
 * no color overrides set. The fluent setters return the same instance so calls can be chained. The
 * confirm and cancel getters fall back to colorPrimary until their setter has been called.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme
import java.io.Serializable
import kotlin.jvm.JvmField

class BuzzAdPushTheme : ZenvitecTheme<BuzzAdPushTheme>, Serializable {
    /**
     * A null value means unset, and colorConfirm then returns colorPrimary.
     */
    @ColorRes
    private var colorConfirmRes: Int? = null

    @ColorRes
    private var colorCancelRes: Int? = null

    @DrawableRes
    var registerLogoImage = DEFAULT_LOGO
        private set

    @DrawableRes
    var unregisterLogoImage = DEFAULT_LOGO
        private set

    constructor(zenvitecTheme: ZenvitecTheme<*>) {
        if (zenvitecTheme is BuzzAdPushTheme) {
            apply(zenvitecTheme)
        } else {
            // The apply(BuzzAdPushTheme) overload takes only push themes, so other themes go
            // through the base apply and the push-specific fields keep their initial values.
            super.apply(zenvitecTheme)
        }
    }

    /**
     * The base apply runs first so the inherited fields are copied along with the four
     * push-specific ones.
     */
    fun apply(buzzAdPushTheme: BuzzAdPushTheme) {
        super.apply(buzzAdPushTheme)
        colorConfirmRes = buzzAdPushTheme.colorConfirmRes
        colorCancelRes = buzzAdPushTheme.colorCancelRes
        registerLogoImage = buzzAdPushTheme.registerLogoImage
        unregisterLogoImage = buzzAdPushTheme.unregisterLogoImage
    }

    val colorConfirm: Int
        @ColorRes
        get() = colorConfirmRes ?: colorPrimary

    fun colorConfirm(@ColorRes colorConfirm: Int): BuzzAdPushTheme {
        colorConfirmRes = colorConfirm
        return this
    }

    val colorCancel: Int
        @ColorRes
        get() = colorCancelRes ?: colorPrimary

    fun colorCancel(@ColorRes colorCancel: Int): BuzzAdPushTheme {
        colorCancelRes = colorCancel
        return this
    }

    fun registerLogoImage(@DrawableRes registerLogoImage: Int): BuzzAdPushTheme {
        this.registerLogoImage = registerLogoImage
        return this
    }

    fun unregisterLogoImage(@DrawableRes unregisterLogoImage: Int): BuzzAdPushTheme {
        this.unregisterLogoImage = unregisterLogoImage
        return this
    }

    companion object {
        @JvmField
        @DrawableRes
        val DEFAULT_LOGO: Int = R.drawable.benefit_notiplus_dialog_image_background

        /**
         * Each call builds a new instance from the global theme through the constructor's non-push
         * branch.
         */
        @JvmStatic
        fun getDefault(): BuzzAdPushTheme {
            return BuzzAdPushTheme(BuzzAdTheme.getGlobalTheme())
        }
    }
}
