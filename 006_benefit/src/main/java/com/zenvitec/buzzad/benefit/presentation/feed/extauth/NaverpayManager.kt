/*
 * Contract for an external point service: it observes a Lifecycle, shows a point-history message
 * for a view and native ad, opens that history and reports login state.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.extauth

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

interface NaverpayManager {

    fun setLifecycleObserver(lifecycle: Lifecycle)

    fun requestPointHistoryMessage(view: View, nativeAd: NativeAd, listener: PointHistorySnackBarListener?)

    fun openPointHistory()

    fun isLoggedIn(): Boolean

    interface PointHistorySnackBarListener {
        fun onConfirm()
    }
}
