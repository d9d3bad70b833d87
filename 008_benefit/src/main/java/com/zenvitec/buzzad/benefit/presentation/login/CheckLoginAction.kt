package com.zenvitec.buzzad.benefit.presentation.login

/**
 * [CheckLoginAction] checks login status.
 */
interface CheckLoginAction {

    /**
     * execute the [CheckLoginAction]
     */
    fun execute()

    companion object {
        // Compile-time constant, so it can be used wherever a constant string is needed.
        const val TAG = "CheckLoginAction"
    }
}
