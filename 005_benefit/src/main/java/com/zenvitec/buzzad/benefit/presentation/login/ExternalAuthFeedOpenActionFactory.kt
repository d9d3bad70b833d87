/*
 * Picks one of three login actions when a feed opens. An anonymous user gets the login-view
 * starter, and a non-anonymous user gets the auth status checker when a config is available. In
 * all other cases the result is the continuator. Both non-continuator branches need a unit id
 * bound through with, which returns a new factory holding the context weakly.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.extauth.presentation.util.ConfigUtil
import java.lang.ref.WeakReference

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ExternalAuthFeedOpenActionFactory(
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

    override fun with(
        context: Context,
        unitId: String
    ): CheckLoginActionFactory = ExternalAuthFeedOpenActionFactory(isAnonymousUsecase).apply {
        setContext(context)
        setUnitId(unitId)
    }

    override fun getCheckLoginAction(onLoggedInListener: OnLoggedInListener): CheckLoginAction =
        when {
            // The branches are checked in order. Anonymous with config present gives the starter,
            // and not anonymous with config present gives the checker. A null unitId gives the
            // continuator regardless.
            isLoginRequired() && unitId != null -> {
                CheckLoginExternalAuthStarter(contextRef, unitId!!, onLoggedInListener)
            }
            isLoginStatusCheckRequired() && unitId != null -> {
                CheckLoginAuthStatusChecker(contextRef, unitId!!, onLoggedInListener)
            }
            else -> {
                CheckLoginContinuator(onLoggedInListener)
            }
        }

    @VisibleForTesting
    fun isLoginRequired(): Boolean {
        return isAnonymousUsecase.execute()
    }

    @VisibleForTesting
    fun isLoginStatusCheckRequired(): Boolean = ConfigUtil.getConfig() != null
}
