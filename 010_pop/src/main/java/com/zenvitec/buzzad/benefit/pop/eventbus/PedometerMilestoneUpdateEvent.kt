package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.pedometer.model.Milestone
import com.zenvitec.lib.rxbus.RxEvent

/** The pedometer's milestones changed. */
data class PedometerMilestoneUpdateEvent(val milestones: List<Milestone>) : RxEvent()
