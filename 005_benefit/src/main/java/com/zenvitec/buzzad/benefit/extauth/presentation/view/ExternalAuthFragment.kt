/*
 * A bottom-sheet dialog runs an external login for one unit id. It reads the id from its
 * arguments, injects a view model factory, gets an activity-scoped ExternalAuthViewModel and
 * starts login once its view exists. The view model's state picks which child fragment fills
 * R.id.container (loading, login or error). A second state observer, tied to the fragment rather
 * than its view, registers a session-ready receiver or dismisses the sheet. When the view model
 * publishes a selected provider, its landing URL is opened with an ACTION_VIEW intent.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponentProvider
import com.zenvitec.buzzad.benefit.extauth.presentation.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel
import com.zenvitec.buzzad.benefit.util.SessionReadyBroadcastManager
import com.zenvitec.dagger.base.Injection
import com.zenvitec.dagger.base.ViewModelFactory
import com.zenvitec.lib.BuzzLog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class ExternalAuthFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreate and read by every later lifecycle method and both observers.
     */
    private lateinit var viewModel: ExternalAuthViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Replaces the whole arguments bundle, so any other arguments are dropped. Call it before the
     * fragment is created, because onCreate reads the id from here.
     */
    fun setUnitId(unitId: String) {
        val bundle = Bundle()
        bundle.putString(KEY_UNIT_ID, unitId)
        arguments = bundle
    }

    private fun injectDependencies() {
        // A missing entry, or one of another type, makes this cast throw. It must run before
        // viewModelFactory is read in onCreate.
        val componentProvider =
            Injection.providerMap["BuzzAdBenefit"] as ExtauthComponentProvider
        componentProvider.extauthComponent.inject(this)
    }

    override fun getTheme(): Int = R.style.Theme_Zenvitec_RoundCornerBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BuzzLog.d("ExtAuthFragment", "onCreate")

        // Without a unit id the sheet dismisses itself and returns at once, before injection and
        // before any observer is added.
        val unitId =
            arguments?.getString(KEY_UNIT_ID) ?: run {
                dismiss()
                return
            }

        injectDependencies()

        val activity = activity
        if (activity != null) {
            // Using the activity as the store owner shares one view model instance with anything
            // else in the same activity, and it outlives a recreated fragment.
            viewModel =
                ViewModelProvider(activity, viewModelFactory).get(ExternalAuthViewModel::class.java)
            viewModel.setUnitId(unitId)
            // The view model receives this fragment's lifecycle events until onDestroyView removes
            // it.
            lifecycle.addObserver(viewModel)
        } else {
            throw Exception("Invalid Activity")
        }
        // These observers follow the fragment's lifecycle, not its view's, so dismissing on
        // success and provider handling still work while no view exists.
        viewModel.state.observe(this, StateObserver(this))
        viewModel.selectedAuthProvider.observe(this, ProviderObserver(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passes the theme from getTheme so the rounded-corner style applies to the dialog.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.bz_external_auth_fragment, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        // Login starts only after the view exists, so state changes have a container to put child
        // fragments into.
        viewModel.startLogin()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
    }

    private fun observeState() {
        // Observing with viewLifecycleOwner stops child transactions once the view is gone.
        // LOGIN_MULTIPLE_PROVIDERS shows the same single-login fragment as LOGIN_SINGLE_PROVIDER.
        // AUTHENTICATE_SUCCESS yields null, which leaves the current child in place while
        // StateObserver dismisses the sheet. A null state shows the error fragment.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            changeView(
                when (state) {
                    ExternalAuthViewModel.ExternalAuthViewState.WAITING_AUTH_PROVIDERS_RESPONSE,
                    ExternalAuthViewModel.ExternalAuthViewState.INIT,
                    ExternalAuthViewModel.ExternalAuthViewState.WAITING_LOGIN,
                    ExternalAuthViewModel.ExternalAuthViewState.WAITING_AUTHENTICATE_EXTAUTH,
                    ExternalAuthViewModel.ExternalAuthViewState.WAITING_AUTHENTICATE_ZENVITEC -> {
                        ExternalAuthLoadingFragment()
                    }
                    ExternalAuthViewModel.ExternalAuthViewState.LOGIN_SINGLE_PROVIDER,
                    ExternalAuthViewModel.ExternalAuthViewState.LOGIN_MULTIPLE_PROVIDERS -> {
                        ExternalAuthLoginSingleFragment()
                    }
                    ExternalAuthViewModel.ExternalAuthViewState.AUTHENTICATE_SUCCESS -> {
                        null
                    }
                    ExternalAuthViewModel.ExternalAuthViewState.ERROR, null -> {
                        ExternalAuthErrorFragment()
                    }
                }
            )
        })
    }

    /**
     * Each call commits a fresh fragment that replaces whatever is in the container. A null
     * argument means no transaction at all.
     */
    private fun changeView(fragment: Fragment?) {
        BuzzLog.d("ExtAuthFragment", "changeView")
        fragment?.also {
            childFragmentManager.beginTransaction().run {
                replace(R.id.container, fragment)
                commit()
            }
        }
    }

    /**
     * Reacts to only two states: WAITING_AUTHENTICATE_ZENVITEC registers the session handler and
     * AUTHENTICATE_SUCCESS closes the sheet. All other states are left to the view observer.
     */
    private class StateObserver(private val fragment: ExternalAuthFragment) :
        Observer<ExternalAuthViewModel.ExternalAuthViewState> {
        override fun onChanged(state: ExternalAuthViewModel.ExternalAuthViewState) {
            if (state == ExternalAuthViewModel.ExternalAuthViewState.WAITING_AUTHENTICATE_ZENVITEC) {
                fragment.setupSessionHandler()
            }
            if (state == ExternalAuthViewModel.ExternalAuthViewState.AUTHENTICATE_SUCCESS) {
                fragment.dismiss()
            }
        }
    }

    /**
     * Forwards null values as well; onSelectedExternalAuthProvider ignores them.
     */
    private class ProviderObserver(private val fragment: ExternalAuthFragment) :
        Observer<ExternalAuthProvider?> {
        override fun onChanged(extAuthProvider: ExternalAuthProvider?) {
            fragment.onSelectedExternalAuthProvider(extAuthProvider)
        }
    }

    private fun onSelectedExternalAuthProvider(externalAuthProvider: ExternalAuthProvider?) {
        BuzzLog.d("ExtAuthFragment", "onSelectedExternalAuthProvider")

        // A null provider starts nothing. Otherwise the landing URL goes to whichever app handles
        // ACTION_VIEW for that URI.
        externalAuthProvider?.also {
            val intent =
                Intent(Intent.ACTION_VIEW).also {
                    val uri: Uri? = Uri.parse(externalAuthProvider.landingUrl)
                    it.data = uri
                }
            startActivity(intent)
        }
    }

    // Notifies the view model once the BuzzAd session is ready, then stops listening.
    fun setupSessionHandler() {
        BuzzLog.d("ExtAuthFragment", "setupBuzzAdSessionHandler")
        // With no attached context nothing is registered, so onAuthenticatedBuzzAd is never called
        // for this wait.
        context?.let {
            SessionReadyBroadcastManager().registerSessionReadyBroadcastReceiver(
                it,
                object : BroadcastReceiver() {
                    override fun onReceive(
                        context: Context?,
                        intent: Intent?
                    ) {
                        // The receiver unregisters itself before notifying the view model, so one
                        // registration gives at most one onAuthenticatedBuzzAd call.
                        context?.also {
                            SessionReadyBroadcastManager().unregisterSessionReadyBroadcastReceiver(
                                it,
                                this
                            )
                        }

                        viewModel.onAuthenticatedBuzzAd()
                    }
                },
                BuzzAdBenefitBase.getInstance().core.userProfile
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        BuzzLog.d("ExtAuthFragment", "onDismiss")
        super.onDismiss(dialog)
        // The view model is told on every dismissal, whether from success, a missing unit id or
        // the user closing the sheet.
        viewModel.onDismiss()
        // When the host is ExternalAuthDummyActivity it is finished together with the sheet.
        if (activity is ExternalAuthDummyActivity) {
            (activity as ExternalAuthDummyActivity).finish()
        }
    }

    interface DismissListener {
        fun onDismiss()
    }

    companion object {
        /**
         * The shared key that setUnitId writes and onCreate reads.
         */
        private const val KEY_UNIT_ID = "KEY_UNIT_ID"
    }
}
