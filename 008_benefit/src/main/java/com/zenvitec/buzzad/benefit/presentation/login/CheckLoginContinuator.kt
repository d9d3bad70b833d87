/*
 * Finishes a login check at once: execute() only calls the listener and reads no login state.
 */
package com.zenvitec.buzzad.benefit.presentation.login

/** The [CheckLoginAction] that needs no login: it goes straight on. */
class CheckLoginContinuator(private val onLoggedInListener: OnLoggedInListener) : CheckLoginAction {
    override fun execute() {
        onLoggedInListener.onLoggedIn()
    }
}
