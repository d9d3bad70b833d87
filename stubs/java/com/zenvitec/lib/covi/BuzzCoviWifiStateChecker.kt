package com.zenvitec.lib.covi

/** A stand-in for the maker's video ad library (Covi): asked by a player set to autoplay on Wi-Fi only. */
interface BuzzCoviWifiStateChecker {
    fun isWifiEnabled(): Boolean
}
