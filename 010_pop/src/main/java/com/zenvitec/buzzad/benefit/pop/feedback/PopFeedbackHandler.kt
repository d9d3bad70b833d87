/*
 * Each method gets the screen's context and view plus canUseSnackbar, so the implementation can
 * pick a snackbar or a toast. The two reward methods also receive the amount to report.
 */
package com.zenvitec.buzzad.benefit.pop.feedback

import android.content.Context
import android.view.View

/**
 * Tells the user about a reward or a game's step on the pop's screens, as a snackbar on the view where one can be
 * shown, else as a toast. The config names the class, which is created through its no-argument constructor.
 */
interface PopFeedbackHandler {
    fun notifyFeedLaunchReward(context: Context, view: View, canUseSnackbar: Boolean, reward: Int)

    fun notifyNativeAdReward(context: Context, view: View, canUseSnackbar: Boolean, reward: Int)

    fun notifyPottoDrawOneMore(context: Context, view: View, canUseSnackbar: Boolean)

    fun notifyPottoStatus(context: Context, view: View, canUseSnackbar: Boolean)
}
