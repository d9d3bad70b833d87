/*
 * Forwards an RxJava balance error, which may be null, to the listener's onError.
 */
package com.zenvitec.buzzad.benefit.core.point

import io.reactivex.functions.Consumer

internal class BalanceErrorConsumer(private val listener: OnPointLoadedListener) :
    Consumer<Throwable?> {
    override fun accept(e: Throwable?) {
        listener.onError(e)
    }
}
