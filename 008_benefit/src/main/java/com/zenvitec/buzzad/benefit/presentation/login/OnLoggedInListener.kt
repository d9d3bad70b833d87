package com.zenvitec.buzzad.benefit.presentation.login

/** Told that the user is logged in, so the action waiting for it can go on. */
interface OnLoggedInListener {
    fun onLoggedIn()
}
