/*
 * Because this is a fun interface, a Kotlin lambda can be passed wherever the listener is wanted.
 */
package com.zenvitec.buzzad.benefit.presentation.login

/** Told that the user is logged in, so the action waiting for it can go on. */
fun interface OnLoggedInListener {
    fun onLoggedIn()
}
