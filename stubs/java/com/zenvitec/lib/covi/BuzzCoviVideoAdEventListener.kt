package com.zenvitec.lib.covi

/** A stand-in for the maker's video ad library (Covi): what a player reports. */
interface BuzzCoviVideoAdEventListener {
    fun onError()
    fun onLanding()
    fun onPause()
    fun onReplay()
    fun onResume()
    fun onVideoEnded()
    fun onVideoStarted(wasVideoEnded: Boolean)
}
