/*
 * Holds the settings for the external auth login screen: an optional app icon and theme color, a
 * comeback deeplink, and the login texts. The nested Builder loads the default title and
 * description from resources and takes overrides through chained setters. On build it fills a
 * missing icon and deeplink from the host app, then constructs the config.
 */
package com.zenvitec.buzzad.benefit.extauth

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.ColorUtils
import com.zenvitec.buzzad.benefit.config.FeatureConfig

class BuzzAdBenefitExtauthConfig(
    @DrawableRes val publisherAppIcon: Int?,
    @ColorInt val themeColor: Int?,
    val comebackDeeplink: String,
    val loginTitle: String,
    val loginDescription: String,
) : FeatureConfig {
    /**
     * The pressed state gets the color at alpha 45 of 255, and every other state gets alpha 25.
     * The pressed entry must come before the empty catch-all state set because the first matching
     * entry wins. This is null when no theme color was set.
     */
    val themeColorStateList: ColorStateList? = themeColor?.let {
        val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
        val colors = intArrayOf(
            ColorUtils.setAlphaComponent(it, 45),
            ColorUtils.setAlphaComponent(it, 25),
        )
        ColorStateList(states, colors)
    }

    class Builder(private val context: Context) {

        private var appIcon: Int? = null

        private var themeColor: Int? = null

        private var comebackDeeplink: String? = null

        private var loginTitle: String = context.getString(R.string.bz_extauth_login_single_provider_title)

        private var loginDescription: String = context.getString(R.string.bz_extauth_login_single_provider_description)

        /**
         * Only unset values are filled, so setters always win. The deeplink becomes scheme + "://"
         * + package name + path; the scheme and path come from resources.
         */
        private fun fillDefaults() {
            if (appIcon == null) {
                appIcon = context.applicationInfo?.icon
            }
            if (comebackDeeplink == null) {
                comebackDeeplink = context.getString(R.string.extauth_deeplink_scheme) + "://" +
                        context.packageName + context.getString(R.string.extauth_deeplink_path)
            }
        }

        fun setAppIcon(@DrawableRes publisherAppIcon: Int) = apply {
            this.appIcon = publisherAppIcon
        }

        @Deprecated("This option is deprecated and will be removed in a future version. Use zenvitecColorPrimary attribute in application theme instead.")
        fun setThemeColor(@ColorInt themeColor: Int) = apply {
            this.themeColor = themeColor
        }

        fun setComebackDeeplink(comebackDeeplink: String) = apply {
            this.comebackDeeplink = comebackDeeplink
        }

        fun setLoginTitle(title: String) = apply {
            this.loginTitle = title
        }

        fun setLoginDescription(description: String) = apply {
            this.loginDescription = description
        }

        fun build(): BuzzAdBenefitExtauthConfig {
            fillDefaults()
            // comebackDeeplink is non-null here because fillDefaults has just assigned it if it
            // was unset.
            return BuzzAdBenefitExtauthConfig(appIcon, themeColor, comebackDeeplink!!, loginTitle, loginDescription)
        }
    }
}
