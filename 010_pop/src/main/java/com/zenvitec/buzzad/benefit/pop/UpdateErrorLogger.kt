/*
 * Error consumer for the milestone-update subscription, logging failures under the header
 * adapter's tag.
 */
package com.zenvitec.buzzad.benefit.pop

import com.zenvitec.lib.BuzzLog

import io.reactivex.functions.Consumer

internal object UpdateErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        BuzzLog.e(PedometerPopHeaderViewAdapter.TAG, t)
    }
}
