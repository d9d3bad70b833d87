/*
 * Receives a point balance or an error from PointManager.getBalance.
 */
package com.zenvitec.buzzad.benefit.core.point

interface OnPointLoadedListener {
    fun onPointLoaded(point: Int)

    fun onError(t: Throwable?)
}
