/*
 * Implements the login-check factory by ignoring its setup arguments and wrapping the given
 * listener in a CheckLoginContinuator.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context

/**
 * [DefaultCheckLoginActionFactory] returns [CheckLoginContinuator] instance for
 * [CheckLoginActionFactory].
 */
class DefaultCheckLoginActionFactory : CheckLoginActionFactory {

    /**
     * The context and unitId are not stored, and the same instance is returned, so chained calls
     * still work.
     */
    override fun with(context: Context, unitId: String): CheckLoginActionFactory {
        return this
    }

    override fun getCheckLoginAction(onLoggedInListener: OnLoggedInListener): CheckLoginAction {
        // Each call builds a new action around the given listener.
        return CheckLoginContinuator(onLoggedInListener)
    }
}
