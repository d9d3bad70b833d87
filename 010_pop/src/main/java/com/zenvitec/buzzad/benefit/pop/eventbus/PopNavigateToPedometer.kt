package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

/** The pop's feed screen is to open the pedometer. */
class PopNavigateToPedometer : RxEvent()
