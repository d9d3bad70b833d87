/*
 * Storage for a click counter: increment it, read it as a Long, reset it.
 */
package com.zenvitec.buzzad.benefit.extauth.data

internal interface ExternalAuthAdClickCountDatasource {
    fun incrementAdClickCount()

    fun loadAdClickCount(): Long

    fun resetAdClickCount()
}
