package com.zenvitec.buzzad.benefit.event

import com.zenvitec.lib.rxbus.RxEvent

/** Published when a new session took the place of another user's or an older one. */
class SessionChangedEvent : RxEvent()
