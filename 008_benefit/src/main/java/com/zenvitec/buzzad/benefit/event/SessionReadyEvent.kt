package com.zenvitec.buzzad.benefit.event

import com.zenvitec.lib.rxbus.RxEvent

/** Published when the server gave the user a session. */
class SessionReadyEvent : RxEvent()
