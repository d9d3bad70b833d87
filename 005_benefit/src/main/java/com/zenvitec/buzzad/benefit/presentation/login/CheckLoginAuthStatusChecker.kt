/*
 * Checks whether a user already logged in through external auth for the given unit can go on. If
 * so, it runs the account revocation check and then notifies the listener. Otherwise it hands off
 * to the login-view starter with the same weak context, unit id and listener.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager
import com.zenvitec.lib.BuzzLog
import java.lang.ref.WeakReference

class CheckLoginAuthStatusChecker(
    private val contextRef: WeakReference<Context>?,
    private val unitId: String,
    private val onLoggedInListener: OnLoggedInListener
) : CheckLoginAction {
    override fun execute() {
        BuzzLog.d("CheckLoginAction", "CheckLoginAuthStatusChecker is executed")
        checkAuthStatus()
    }

    private fun checkAuthStatus() {
        // If no reference was given or the context has been collected, this returns early and the
        // listener is never called.
        val context = contextRef?.get() ?: return
        BuzzLog.d("CheckLoginAction", "checkAuthStatus")
        val viewManager = ExternalAuthViewManager(context, unitId)
        if (viewManager.isLoggedIn()) {
            BuzzLog.d("CheckLoginAction", "checkAuthStatus is loggedIn = true")
            viewManager.executeAccountRevocationCheck()
            onLoggedInListener.onLoggedIn()
        } else {
            BuzzLog.d("CheckLoginAction", "checkAuthStatus is loggedIn = false")
            CheckLoginExternalAuthStarter(contextRef, unitId, onLoggedInListener).execute()
        }
    }
}
