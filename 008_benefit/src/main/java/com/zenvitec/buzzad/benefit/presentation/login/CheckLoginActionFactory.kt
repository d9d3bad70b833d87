package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context

/**
 * [CheckLoginActionFactory] implements Factory Pattern.
 */
interface CheckLoginActionFactory {

    /**
     * set [Context] and unitId and return itself.
     */
    fun with(context: Context, unitId: String): CheckLoginActionFactory

    /**
     * create [CheckLoginAction] instance with [OnLoggedInListener] implementation
     */
    fun getCheckLoginAction(onLoggedInListener: OnLoggedInListener): CheckLoginAction
}
