package com.zenvitec.booster.external

/** A stand-in for the maker's booster library (com.zenvitec.booster): told of the user's events. */
interface UserEventListener {
    fun onUserEvent(userEvent: UserEvent)
}
