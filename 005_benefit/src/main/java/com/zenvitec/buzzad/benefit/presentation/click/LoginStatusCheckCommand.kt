/*
 * Resumes a click directly for a user already logged in through external auth, and sends everyone
 * else through login first. With a live context it asks a new ExternalAuthViewManager whether the
 * user is logged in. If yes, it starts the account revocation check and continues at once. If not,
 * it delegates to a LoginCommand with the same arguments. A collected context means nothing runs
 * and continueListener is not called.
 */
package com.zenvitec.buzzad.benefit.presentation.click

import android.content.Context
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager
import com.zenvitec.lib.BuzzLog
import java.lang.ref.WeakReference

class LoginStatusCheckCommand(
    private val contextRef: WeakReference<Context>?,
    private val unitId: String,
    private val continueListener: ContinueListener
) : ClickCommand {

    companion object {
        const val TAG = "LoginStatusCheckCommand"
    }

    private fun checkAuthorizationState() {
        contextRef?.get()?.let { context ->
            BuzzLog.d(TAG, "checkAccountAuthorizationState")
            val externalAuthViewManager = ExternalAuthViewManager(context, unitId)
            if (externalAuthViewManager.isLoggedIn()) {
                BuzzLog.d(TAG, "checkAccountAuthorizationState is loggedIn = true")
                // The revocation check is started before onContinue and is not waited on in this
                // method.
                externalAuthViewManager.executeAccountRevocationCheck()
                continueListener.onContinue()
            } else {
                BuzzLog.d(TAG, "checkAccountAuthorizationState is loggedIn = false")
                // Delegating the whole login flow means continueListener fires only after the
                // login view closes with a logged-in session.
                LoginCommand(contextRef, unitId, continueListener).execute()
            }
        }
    }

    override fun execute() {
        BuzzLog.d(TAG, "LoginStatusCheckCommand is executed")
        checkAuthorizationState()
    }
}
