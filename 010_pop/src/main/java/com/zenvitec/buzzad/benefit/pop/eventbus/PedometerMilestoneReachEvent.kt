package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.pedometer.model.Milestone
import com.zenvitec.lib.rxbus.RxEvent

/** The pedometer reached milestones. */
data class PedometerMilestoneReachEvent(val milestones: List<Milestone>) : RxEvent()
