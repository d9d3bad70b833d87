package com.zenvitec.buzzad.benefit.pop.eventbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {
    /**
     * PublishSubject keeps no history: events published before a listener subscribes are lost.
     */
    private val publisher = PublishSubject.create<RxEvent>()

    fun publish(event: RxEvent) {
        publisher.onNext(event)
    }

    /**
     * ofType passes instances of eventType and its subclasses and drops all others.
     */
    fun <T : RxEvent> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
