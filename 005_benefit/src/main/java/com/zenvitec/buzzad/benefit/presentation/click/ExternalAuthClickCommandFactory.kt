/*
 * Picks the command that runs when an ad unit is clicked, based on whether the current user is
 * anonymous. Calling with() returns a new factory bound to a weakly held context and a unit id.
 * getClickCommand on that bound copy returns a LoginCommand when login is required, and a
 * ContinueCommand otherwise.
 */
package com.zenvitec.buzzad.benefit.presentation.click

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import java.lang.ref.WeakReference

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ExternalAuthClickCommandFactory(
    private val isAnonymousUsecase: IsAnonymousUsecase
) : ClickCommandFactory {

    /**
     * Held weakly so the factory does not keep the context alive; the login flow skips itself if
     * the context has been collected.
     */
    private var contextRef: WeakReference<Context>? = null
    private var unitId: String? = null

    private fun setContextRef(context: Context) {
        this.contextRef = WeakReference(context)
    }

    private fun setUnitId(unitId: String) {
        this.unitId = unitId
    }

    /**
     * Builds a new instance instead of changing this one, so the shared factory stays unbound and
     * each click gets its own context and unit.
     */
    override fun with(context: Context, unitId: String): ClickCommandFactory {
        return ExternalAuthClickCommandFactory(
            this.isAnonymousUsecase
        ).apply {
            setContextRef(context)
            setUnitId(unitId)
        }
    }

    override fun getClickCommand(continueListener: ContinueListener): ClickCommand =
        if (isLoginRequired() && unitId != null)
            LoginCommand(contextRef, unitId!!, continueListener)
        else
            ContinueCommand(continueListener)

    @VisibleForTesting
    fun isLoginRequired(): Boolean = isAnonymousUsecase.execute()
}
