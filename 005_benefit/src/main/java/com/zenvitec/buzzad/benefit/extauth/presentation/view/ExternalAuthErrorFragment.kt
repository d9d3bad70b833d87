/*
 * Error screen whose retry button calls restartLogin on the ExternalAuthViewModel shared at
 * activity scope. After the layout is inflated, it gets the view model from the host activity.
 * When the config has both a theme color and a color state list, it themes the retry button with
 * them; otherwise the button keeps its layout styling.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton

class ExternalAuthErrorFragment : Fragment() {
    private lateinit var viewModel: ExternalAuthViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.bz_external_auth_error_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping the provider to the activity returns the same view model the activity and its
        // other fragments use; a fragment with no activity throws instead.
        activity?.let {
            viewModel = ViewModelProvider(it)[ExternalAuthViewModel::class.java]
        } ?: throw Exception("Invalid Activity")

        if (viewModel.extAuthConfig.themeColor != null) {
            // Both values must be present: a theme color alone changes nothing.
            if (viewModel.extAuthConfig.themeColorStateList != null) {
                requireView().findViewById<ZenvitecButton>(R.id.retryButton).setTextColor(
                    viewModel.extAuthConfig.themeColor
                        ?: throw NullPointerException(),
                )
                // SRC tint mode makes the tint list replace the button background instead of
                // blending with it.
                ViewCompat.setBackgroundTintMode(
                    requireView().findViewById<ZenvitecButton>(R.id.retryButton),
                    PorterDuff.Mode.SRC,
                )
                ViewCompat.setBackgroundTintList(
                    requireView().findViewById<ZenvitecButton>(R.id.retryButton),
                    viewModel.extAuthConfig.themeColorStateList
                        ?: throw NullPointerException(),
                )
            }
        }

        requireView().findViewById<ZenvitecButton>(R.id.retryButton).setOnClickListener {
            viewModel.restartLogin()
        }
    }
}
