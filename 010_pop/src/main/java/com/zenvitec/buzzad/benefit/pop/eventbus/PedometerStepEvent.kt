package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

/** The pedometer counted steps: today's count. */
data class PedometerStepEvent(val count: Long) : RxEvent()
