/*
 * Drives the privacy-consent bottom sheet as an intent-in, state-out loop. The view passes an
 * Intent to setIntent, and an observer that stays attached for the ViewModel's whole life routes
 * it to one private handler. Each handler writes a one-off ViewState for the view to act on.
 * Consent itself is stored through PrivacyPolicyManager, and the local checkbox must be true
 * before a grant is accepted. A listener on the grant use case also closes the sheet when consent
 * is accepted by another path.
 */
package com.zenvitec.buzzad.benefit.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.zenvitec.buzzad.benefit.privacy.bi.PrivacyPolicyEventTracker

class PrivacyPolicyFragmentViewModel constructor(
    private val privacyPolicyManager: PrivacyPolicyManager
) : ViewModel() {

    /**
     * Only setIntent writes here, and because intentObserver is attached with observeForever, each
     * value set here reaches handleIntent right away.
     */
    private val intents = MutableLiveData<Intent>()
    /**
     * Inside this lambda, this is the ViewModel, so handleIntent gets the instance that owns the
     * LiveData.
     */
    private val intentObserver = Observer<Intent> { intent -> handleIntent(this, intent) }

    /**
     * Starts false, so a grant is refused until the box has been toggled an odd number of times.
     */
    private val privacyPolicyChecked: MutableLiveData<Boolean> = MutableLiveData(false)
    private val eventTracker = PrivacyPolicyEventTracker()

    private val privacyPolicyGrantListener = object : PrivacyPolicyEventListener {
        override fun onUpdated(accepted: Boolean) {
            onPolicyUpdated(accepted)
        }
    }

    private val _state = MutableLiveData<ViewState?>()
    val state: LiveData<ViewState?> = _state
    /**
     * Set when the user answers by grant or revoke, so onCleared does not revoke a second time.
     */
    private var dismissed = false

    /**
     * The fields above are initialized before this block, so the observer and listener exist when
     * they are attached; the show event is tracked once per ViewModel instance.
     */
    init {
        intents.observeForever(intentObserver)
        registerGrantListener()
        eventTracker.trackEvent(
            PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_SHOW,
            PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_CONSENT
        )
    }

    fun isCheckedPrivacyPolicyGrant(): LiveData<Boolean> = privacyPolicyChecked

    /**
     * LiveData hands its latest value to each new observer, so resetting to null keeps a recreated
     * view from replaying the last event, such as DestroyView.
     */
    fun onCreated() {
        _state.value = null
    }

    override fun onCleared() {
        super.onCleared()
        // Must be detached by hand because observeForever ties the observer to no lifecycle that
        // would remove it.
        intents.removeObserver(intentObserver)
        revokeUnlessGranted()
        unregisterGrantListener()
    }

    fun setIntent(intent: Intent) {
        intents.value = intent
    }

    private fun toggleCheckBox() {
        // A null value counts as unchecked; for example, false becomes true and the view receives
        // ToggleCheckbox(true).
        val isChecked = privacyPolicyChecked.value ?: false
        privacyPolicyChecked.value = !isChecked
        _state.value = ViewState.ToggleCheckbox(!isChecked)
    }

    private fun openPrivacyPolicyWebView() {
        _state.value = ViewState.OpenPrivacyPolicyWebView
        eventTracker.trackEvent(
            PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_CLICK,
            PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_ENTER_WEBPAGE
        )
    }

    private fun grantConsent() {
        // Only an explicit true passes; false or null shows the notice, stores nothing and leaves
        // the sheet open.
        if (privacyPolicyChecked.value == true) {
            privacyPolicyManager.grantConsent()
            eventTracker.trackEvent(
                PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_CLICK,
                PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_CONSENT_AGREE
            )
            dismissed = true
            _state.value = ViewState.DestroyView
        } else {
            _state.value = ViewState.NoticeNeedToCheckBoxChecked
        }
    }

    private fun revokeConsent() {
        privacyPolicyManager.revokeConsent()
        eventTracker.trackEvent(
            PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_CLICK,
            PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_CONSENT_DISAGREE
        )
        dismissed = true
        _state.value = ViewState.DestroyView
    }

    // Closing the sheet without an answer counts as a refusal.
    private fun revokeUnlessGranted() {
        if (!privacyPolicyManager.isConsentGranted() && !dismissed) {
            revokeConsent()
        }
    }

    private fun registerGrantListener() {
        privacyPolicyManager.privacyPolicyGrantUseCase.registerPrivacyPolicyUpdateListener(
            privacyPolicyGrantListener
        )
    }

    private fun unregisterGrantListener() {
        privacyPolicyManager.privacyPolicyGrantUseCase.unregisterPrivacyPolicyUpdateListener(
            privacyPolicyGrantListener
        )
    }

    /**
     * Only acceptance has an effect here: the listener is dropped and the sheet is closed, while a
     * false update is ignored.
     */
    private fun onPolicyUpdated(accepted: Boolean) {
        if (accepted) {
            unregisterGrantListener()
            _state.value = ViewState.DestroyView
        }
    }

    sealed class ViewState {
        object DestroyView : ViewState()
        object NoticeNeedToCheckBoxChecked : ViewState()
        class ToggleCheckbox(val checked: Boolean) : ViewState()
        object OpenPrivacyPolicyWebView : ViewState()
    }

    sealed class Intent {
        object ToggleCheckBox : Intent()
        object GrantPolicyConsent : Intent()
        object RevokePolicyConsent : Intent()
        object OpenPrivacyPolicyWebView : Intent()
    }

    companion object {
        /**
         * Each Intent maps to exactly one private handler, and this is the only path from
         * setIntent into those handlers.
         */
        private fun handleIntent(viewModel: PrivacyPolicyFragmentViewModel, intent: Intent) {
            when (intent) {
                Intent.ToggleCheckBox -> viewModel.toggleCheckBox()
                Intent.GrantPolicyConsent -> viewModel.grantConsent()
                Intent.RevokePolicyConsent -> viewModel.revokeConsent()
                Intent.OpenPrivacyPolicyWebView -> viewModel.openPrivacyPolicyWebView()
            }
        }
    }
}
