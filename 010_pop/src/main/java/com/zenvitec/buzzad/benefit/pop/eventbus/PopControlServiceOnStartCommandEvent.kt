/*
 * Bus event saying whether the pop control service started, true by default.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import androidx.annotation.RestrictTo
import com.zenvitec.lib.rxbus.RxEvent

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class PopControlServiceOnStartCommandEvent(val isStarted: Boolean = true) : RxEvent()
