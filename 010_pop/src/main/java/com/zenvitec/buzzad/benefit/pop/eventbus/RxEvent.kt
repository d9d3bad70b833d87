/*
 * Lets pop events name the SDK's RxEvent from this package without importing the library type.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

typealias RxEvent = com.zenvitec.lib.rxbus.RxEvent
