/*
 * Bus event saying whether pop permission was granted, granted by default.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

data class PopPermissionCompleteEvent @JvmOverloads constructor(val isGrant: Boolean = true) : RxEvent()
