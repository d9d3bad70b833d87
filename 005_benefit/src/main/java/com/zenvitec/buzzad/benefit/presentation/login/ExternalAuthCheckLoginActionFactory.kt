/*
 * Picks the login action for a unit. An anonymous user with a bound unit id gets the starter that
 * opens the external login view, and anyone else gets the continuator. The context and unit are
 * bound through with, which returns a fresh factory and leaves the receiver unchanged.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import java.lang.ref.WeakReference

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ExternalAuthCheckLoginActionFactory(
    private val isAnonymousUsecase: IsAnonymousUsecase
) : CheckLoginActionFactory {
    private var contextRef: WeakReference<Context>? = null
    private var unitId: String? = null

    private fun setContext(context: Context) {
        this.contextRef = WeakReference(context)
    }

    private fun setUnitId(unitId: String) {
        this.unitId = unitId
    }

    /**
     * A factory never passed through with has no unit id, so its getCheckLoginAction always
     * returns the continuator.
     */
    override fun with(
        context: Context,
        unitId: String
    ): CheckLoginActionFactory = ExternalAuthCheckLoginActionFactory(isAnonymousUsecase).apply {
        setContext(context)
        setUnitId(unitId)
    }

    override fun getCheckLoginAction(onLoggedInListener: OnLoggedInListener): CheckLoginAction =
        if (isLoginRequired() && unitId != null) {
            // unitId is a mutable property, so Kotlin cannot smart-cast it after the null check,
            // and the !! relies on that check.
            CheckLoginExternalAuthStarter(contextRef, unitId!!, onLoggedInListener)
        } else {
            CheckLoginContinuator(onLoggedInListener)
        }

    @VisibleForTesting
    fun isLoginRequired(): Boolean {
        return isAnonymousUsecase.execute()
    }
}
