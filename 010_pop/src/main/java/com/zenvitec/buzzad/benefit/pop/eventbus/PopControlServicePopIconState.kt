/*
 * Bus event wrapping one PopIconState; as a data class, its equality compares only that state.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import androidx.annotation.RestrictTo
import com.zenvitec.lib.rxbus.RxEvent

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class PopControlServicePopIconState(val state: PopIconState) : RxEvent()
