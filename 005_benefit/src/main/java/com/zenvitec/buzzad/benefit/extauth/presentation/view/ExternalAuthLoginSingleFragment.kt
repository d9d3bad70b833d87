/*
 * Builds a one-provider login screen from the first provider the shared view model publishes,
 * combining config-driven title and description templates, publisher and provider icons, an
 * optional theme color on the login button, and the shared terms and app-install text.
 * onViewCreated gets viewModel from the base class, then observes authProviders; each non-empty
 * list re-runs setupProvider with its first entry, and a tap on the login button hands that
 * provider back to the view model.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.presentation.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.presentation.util.ImageUtil
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton
import com.zenvitec.lib.BuzzLog

/**
 * ExternalAuthLoginSingleFragment
 * A single view includes: provider icon, description, login button.
 */
class ExternalAuthLoginSingleFragment : ExternalAuthLoginBaseFragment() {

    private fun setupProvider(externalAuthProvider: ExternalAuthProvider) {
        BuzzLog.d(TAG, "setupView with ${externalAuthProvider.name}")

        // Read once per setup; all texts, icons and colors below come from this config.
        val extAuthConfig = viewModel.extAuthConfig

        // Title
        val title = requireView().findViewById<TextView>(R.id.title)
        // loginTitle is used as a format template whose placeholder receives the point name with
        // its first letter upper-cased, e.g. "points" becomes "Points".
        title.text = String.format(extAuthConfig.loginTitle, externalAuthProvider.pointName.capitalize())

        // Description
        val description = requireView().findViewById<TextView>(R.id.description)
        // Same pattern, but the description receives the provider name rather than the point name.
        description.text = String.format(extAuthConfig.loginDescription, externalAuthProvider.name.capitalize())

        // Images
        val imageUtil = ImageUtil()
        imageUtil.loadImage(
            extAuthConfig.publisherAppIcon,
            requireView().findViewById<ImageView>(R.id.publisherIcon)
        )
        imageUtil.loadImage(
            externalAuthProvider.iconUrl,
            requireView().findViewById<ImageView>(R.id.authProviderIcon)
        )

        // Color
        val themeColor = extAuthConfig.themeColor
        val themeColorStateList = extAuthConfig.themeColorStateList
        // Both values must be present; if either is null the button keeps its layout styling.
        if (themeColor != null && themeColorStateList != null) {
            requireView().findViewById<ZenvitecButton>(R.id.loginButton).run {
                setTextColor(themeColor)
                // SRC mode makes the tint replace the background colors instead of blending with
                // them.
                ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.SRC)
                ViewCompat.setBackgroundTintList(this, themeColorStateList)
            }
        }

        // Login Button
        requireView().findViewById<ZenvitecButton>(R.id.loginButton).setOnClickListener {
            viewModel.onLoginClicked(externalAuthProvider)
        }

        // Terms of Service
        val termsOfServiceView = requireView().findViewById<TextView>(R.id.termsOfService)
        setTermsOfServiceText(termsOfServiceView)

        // App Info
        val appInstallView = requireView().findViewById<TextView>(R.id.appInstall)
        // Unlike the multiple-provider screen, the app-install line names this provider.
        setAppInstallText(appInstallView, externalAuthProvider.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bz_external_auth_login_single_provider_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.authProviders.observe(viewLifecycleOwner, Observer<List<ExternalAuthProvider>> { authProviders ->
            if (authProviders.isEmpty()) {
                BuzzLog.d(TAG, "No AuthProvider is detected")
            } else {
                // Any providers after the first are ignored.
                setupProvider(authProviders[0])
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "ExtAuthViewModel"
    }
}
