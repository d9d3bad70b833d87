package com.zenvitec.lib.rxbus

/** A stand-in for the maker's event bus library (com.zenvitec.lib.rxbus): the base class of the events on [RxBus]. */
abstract class RxEvent
