/*
 * Callback pair that receives either a loaded point configuration or an error.
 */
package com.zenvitec.buzzad.benefit.core.point

interface OnPointConfigLoadedListener {
    fun onPointConfigLoaded(pointConfig: BuzzAdPointConfig)

    fun onError(t: Throwable?)
}
