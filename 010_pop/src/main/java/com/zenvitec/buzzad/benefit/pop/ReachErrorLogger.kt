/*
 * Error consumer for the milestone-reach subscription, logging failures under the header adapter's
 * tag.
 */
package com.zenvitec.buzzad.benefit.pop

import com.zenvitec.lib.BuzzLog

import io.reactivex.functions.Consumer

internal object ReachErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        BuzzLog.e(PedometerPopHeaderViewAdapter.TAG, t)
    }
}
