/*
 * Rx error consumer that logs any throwable under the DefaultFeedHeaderViewAdapter tag, with one
 * shared instance kept in the companion.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header

import com.zenvitec.lib.BuzzLog
import io.reactivex.functions.Consumer

internal class ThrowableLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        BuzzLog.e("DefaultFeedHeaderViewAdapter", throwable)
    }
    companion object {
        val instance = ThrowableLogger()
    }
}
