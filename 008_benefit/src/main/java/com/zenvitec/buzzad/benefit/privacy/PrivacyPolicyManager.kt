/*
 * Puts one entry point in front of the grant and UI use cases for consent. Grant and revoke write
 * the accepted flag through the grant use case, and isConsentGranted reads it back. showConsentUI
 * starts the bottom-sheet activity and attaches a listener that forwards one consent update to the
 * caller. The library-only functions decide whether an ad may be allocated and start the UI-state
 * setup.
 */
package com.zenvitec.buzzad.benefit.privacy

import android.content.Context

import androidx.annotation.RestrictTo

import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet

import javax.inject.Inject

class PrivacyPolicyManager @Inject constructor(
    val grantUseCase: PrivacyPolicyGrantUseCase,
    val uiUseCase: PrivacyPolicyUiUseCase
) {

    /**
     * Returns the same instance as grantUseCase, under the name the fragment ViewModel uses.
     */
    val privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase
        get() = grantUseCase

    fun grantConsent() {
        grantUseCase.updateAcceptedStatus(true)
    }

    fun revokeConsent() {
        grantUseCase.updateAcceptedStatus(false)
    }

    fun isConsentGranted(): Boolean {
        return grantUseCase.isAccepted()
    }

    fun showConsentUI(context: Context, listener: PrivacyPolicyEventListener? = null) {
        ZenvitecBottomSheet.startActivity(context, PrivacyPolicyBottomSheetFragmentProvider::class.java,
            isDarkMode = true,
            isCancelable = true
        )

        // This listener forwards the first update it receives and then unregisters itself; with a
        // null listener it only unregisters.
        grantUseCase.registerPrivacyPolicyUpdateListener(object : PrivacyPolicyEventListener {
            override fun onUpdated(accepted: Boolean) {
                listener?.onUpdated(accepted)
                grantUseCase.unregisterPrivacyPolicyUpdateListener(this)
            }
        })
    }

    /* Internal functions */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun canAllocateAd(): Boolean {
        // True when consent is stored or when the UI state is anything but VISIBLE; for example,
        // not accepted with a VISIBLE state gives false.
        return grantUseCase.isAccepted() || uiUseCase.getPrivacyPolicyUiState() != PrivacyPolicyUiState.VISIBLE
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun initPrivacyPolicyUiState() {
        uiUseCase.initPrivacyPolicyRemoteConfigStatus()
    }

    companion object
}
