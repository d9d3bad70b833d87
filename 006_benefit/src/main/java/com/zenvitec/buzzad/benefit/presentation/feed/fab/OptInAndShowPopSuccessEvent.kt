package com.zenvitec.buzzad.benefit.presentation.feed.fab

import com.zenvitec.lib.rxbus.RxEvent

/** The user opted in to the pop from the feed, and the pop is shown. */
class OptInAndShowPopSuccessEvent : RxEvent()
