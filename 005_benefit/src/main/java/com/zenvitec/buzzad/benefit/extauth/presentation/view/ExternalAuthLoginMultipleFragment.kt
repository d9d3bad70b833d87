/*
 * Shows every available login provider as a tappable grid and forwards the chosen one to the
 * shared view model. After the layout is inflated, the base class supplies viewModel, then this
 * fragment observes its provider list; each non-empty emission rebuilds the two-column grid,
 * adapter, terms text and app-install text, while an empty list is only logged.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.presentation.model.ExternalAuthProvider
import com.zenvitec.lib.BuzzLog

/**
 * ExternalAuthLoginMultipleFragment
 * Show multiple login provider buttons to user.
 */
class ExternalAuthLoginMultipleFragment : ExternalAuthLoginBaseFragment() {

    private fun setupProviders(externalAuthProviders: List<ExternalAuthProvider>) {
        BuzzLog.d(TAG, "setupView with ${externalAuthProviders.map { it.name }.joinToString(", ")}")

        // RecyclerView
        val view = requireView().findViewById<RecyclerView>(R.id.authProvidersView)
        // Two columns, so four providers fill two rows.
        view.layoutManager = GridLayoutManager(view.context, 2)
        // A new adapter is created on every call, replacing any earlier list; taps go straight to
        // viewModel.onLoginClicked.
        view.adapter = ExternalAuthProvidersAdapter(externalAuthProviders, object : ExternalAuthProvidersAdapter.OnAuthProviderClickListener {
            override fun onClicked(externalAuthProvider: ExternalAuthProvider) {
                viewModel.onLoginClicked(externalAuthProvider)
            }
        })

        // Terms of Service
        val termsOfServiceView = requireView().findViewById<TextView>(R.id.termsOfService)
        setTermsOfServiceText(termsOfServiceView)

        // App Info
        val appInstallView = requireView().findViewById<TextView>(R.id.appInstall)
        setAppInstallText(appInstallView, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bz_external_auth_login_multiple_providers_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed and
        // setupProviders does not run without a view for requireView.
        viewModel.authProviders.observe(viewLifecycleOwner, Observer<List<ExternalAuthProvider>> { authProviders ->
            if (authProviders.isEmpty()) {
                BuzzLog.d(TAG, "No AuthProvider is detected")
            } else {
                setupProviders(authProviders)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Same log tag string as the single-provider fragment uses.
         */
        private const val TAG = "ExtAuthViewModel"
    }
}
