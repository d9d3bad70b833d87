package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.buzzad.benefit.pop.popmenu.ProgressPopIconParams
import com.zenvitec.lib.rxbus.RxEvent

/** The progress pop icon is to show these params. */
data class UpdateProgressPopIconParams(val progressPopIconParams: ProgressPopIconParams) : RxEvent()
