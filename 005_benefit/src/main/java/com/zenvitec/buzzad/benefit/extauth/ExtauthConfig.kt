/*
 * Builds the settings for the external-auth feature. The Builder collects optional overrides
 * through chained setters, and build() fills any unset icon or deeplink from the Context before
 * creating the immutable config. The title and description are read from string resources when the
 * Builder is created, so their setters only replace those values.
 */
package com.zenvitec.buzzad.benefit.extauth

import android.content.Context
import androidx.annotation.DrawableRes
import com.zenvitec.buzzad.benefit.config.FeatureConfig

class ExtauthConfig internal constructor(
    @DrawableRes val publisherAppIcon: Int?,
    val comebackDeeplink: String,
    val loginTitle: String,
    val loginDescription: String,
) : FeatureConfig {
    class Builder(private val context: Context) {
        @DrawableRes
        private var appIcon: Int? = null
        /**
         * Has no initial value, so it stays uninitialized until setComebackDeeplink is called or
         * fillDefaults assigns it.
         */
        private lateinit var comebackDeeplink: String
        private var loginTitle: String =
            context.getString(R.string.buzz_extauth_login_single_provider_title)
        private var loginDescription: String =
            context.getString(R.string.buzz_extauth_login_single_provider_description)

        private fun fillDefaults() {
            if (!this::comebackDeeplink.isInitialized) {
                comebackDeeplink = context.run {
                    getString(R.string.buzz_extauth_deeplink_scheme) + "://" + packageName + getString(R.string.buzz_extauth_deeplink_path)
                }
            }
            // An icon set through setAppIcon wins; otherwise the application's icon is used, and
            // the value stays null if applicationInfo is null.
            appIcon = appIcon ?: context.applicationInfo?.icon
        }

        fun setAppIcon(@DrawableRes appIcon: Int): Builder {
            this.appIcon = appIcon
            return this
        }

        fun setComebackDeeplink(comebackDeeplink: String): Builder {
            this.comebackDeeplink = comebackDeeplink
            return this
        }

        fun setLoginTitle(title: String): Builder {
            this.loginTitle = title
            return this
        }

        fun setLoginDescription(description: String): Builder {
            this.loginDescription = description
            return this
        }

        fun build(): ExtauthConfig {
            // Must run before the constructor call, because reading the lateinit comebackDeeplink
            // while it is still unset would throw UninitializedPropertyAccessException.
            fillDefaults()
            return ExtauthConfig(appIcon, comebackDeeplink, loginTitle, loginDescription)
        }
    }
}
