/*
 * An RxBus event that carries one PopParams value, limited by RestrictTo to the library group.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import androidx.annotation.RestrictTo

import com.zenvitec.buzzad.benefit.pop.domain.model.PopParams
import com.zenvitec.lib.rxbus.RxEvent

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class PopControlServiceTrackShowPopEvent (val popParams: PopParams) : RxEvent()
