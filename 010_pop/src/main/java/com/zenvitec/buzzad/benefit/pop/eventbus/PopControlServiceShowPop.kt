/*
 * Bus event carrying PopParams; the RestrictTo annotation limits its use to this library group.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.pop.domain.model.PopParams
import com.zenvitec.lib.rxbus.RxEvent

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class PopControlServiceShowPop(val popParams: PopParams) : RxEvent()
