package com.zenvitec.buzzad.benefit.pop.eventbus

/**
 * Marker type; RxBus filters its stream by the subtypes of this.
 */
interface RxEvent
