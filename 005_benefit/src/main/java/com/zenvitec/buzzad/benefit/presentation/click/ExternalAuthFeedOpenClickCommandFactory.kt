/*
 * Picks among three click commands for an ad unit. It returns a login when the user is anonymous,
 * a login-status check when ConfigUtil holds a config, and a plain continue otherwise. As with the
 * plain external-auth factory, with() returns a fresh copy bound to a weakly held context and unit
 * id. getClickCommand must be called on that copy, because the original has no unitId and always
 * yields ContinueCommand.
 */
package com.zenvitec.buzzad.benefit.presentation.click

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.extauth.presentation.util.ConfigUtil
import java.lang.ref.WeakReference

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ExternalAuthFeedOpenClickCommandFactory(
    private val isAnonymousUsecase: IsAnonymousUsecase,
) : ClickCommandFactory {

    private var contextRef: WeakReference<Context>? = null
    private var unitId: String? = null

    private fun setContextRef(context: Context) {
        this.contextRef = WeakReference(context)
    }

    private fun setUnitId(unitId: String) {
        this.unitId = unitId
    }

    /**
     * A new instance keeps the receiving factory free of per-click context and unit state.
     */
    override fun with(context: Context, unitId: String): ClickCommandFactory {
        return ExternalAuthFeedOpenClickCommandFactory(
            this.isAnonymousUsecase
        ).apply {
            setContextRef(context)
            setUnitId(unitId)
        }
    }

    override fun getClickCommand(continueListener: ContinueListener): ClickCommand =
        when {
            isLoginRequired() && unitId != null ->
                LoginCommand(contextRef, unitId!!, continueListener)

            isLoginStatusCheckRequired() && unitId != null ->
                LoginStatusCheckCommand(contextRef, unitId!!, continueListener)

            else -> ContinueCommand(continueListener)
        }

    @VisibleForTesting
    fun isLoginRequired(): Boolean = isAnonymousUsecase.execute()

    /**
     * The status check is enabled solely by a non-null config from ConfigUtil.
     */
    @VisibleForTesting
    fun isLoginStatusCheckRequired(): Boolean = ConfigUtil.getConfig() != null
}
