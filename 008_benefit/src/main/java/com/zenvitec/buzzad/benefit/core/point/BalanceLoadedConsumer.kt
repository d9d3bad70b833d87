/*
 * Forwards each balance value emitted by RxJava to the listener's onPointLoaded callback.
 */
package com.zenvitec.buzzad.benefit.core.point

import io.reactivex.functions.Consumer

internal class BalanceLoadedConsumer(private val listener: OnPointLoadedListener) :
    Consumer<Int> {
    override fun accept(integer: Int) {
        listener.onPointLoaded(integer)
    }
}
