package com.zenvitec.lib.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A stand-in for the maker's event bus library (com.zenvitec.lib.rxbus): events published to every
 * current subscriber of their class; nothing is kept for later subscribers.
 */
object RxBus {
    private val publisher = PublishSubject.create<RxEvent>().toSerialized()

    fun publish(event: RxEvent) {
        publisher.onNext(event)
    }

    fun <T : RxEvent> register(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
