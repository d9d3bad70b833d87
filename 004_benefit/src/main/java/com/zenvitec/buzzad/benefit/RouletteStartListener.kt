/*
 * Reports whether starting the roulette succeeded or failed.
 */
package com.zenvitec.buzzad.benefit

interface RouletteStartListener {
    fun onSuccess()
    fun onFailure()
}
