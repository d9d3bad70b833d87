package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

/** The pop's service is to show its notification again. */
class PopControlServiceShowNotification : RxEvent()
