/*
 * Pairs each setValue with a pending flag that the first observer to receive the value clears, so
 * a re-attached observer (after rotation, say) does not get the old value again.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData that delivers each value set once, to one observer: for events such as "open this page". */
class SingleLiveEvent<T> : MutableLiveData<T> {
    /**
     * True from setValue until one observer takes the value; all observers share this one flag.
     */
    private val pending = AtomicBoolean(false)

    constructor() : super()

    /** Starts with a value that is not delivered: only values set later are. */
    constructor(value: T) : super(value)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            // compareAndSet lets exactly one wrapped observer take each value; with two observers,
            // the second finds false and gets nothing.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        // The flag is set before super.setValue, since super delivers at once to active observers
        // and they must find it true.
        super.setValue(t)
    }

    /** Sends the event with no value. */
    @MainThread
    fun call() {
        // Goes through setValue, so null is delivered as an event like any other value.
        value = null
    }
}
