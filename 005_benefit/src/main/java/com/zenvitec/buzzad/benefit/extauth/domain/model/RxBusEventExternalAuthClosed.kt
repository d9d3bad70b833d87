/*
 * Empty RxEvent subclass with no fields, so its type is all it carries.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.model

import com.zenvitec.lib.rxbus.RxEvent

class RxBusEventExternalAuthClosed: RxEvent()
