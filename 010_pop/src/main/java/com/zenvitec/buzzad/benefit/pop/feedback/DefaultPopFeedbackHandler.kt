/*
 * Shows pop reward and potto messages as a long snackbar on the given view, with an OK action that
 * only dismisses it. Only notifyNativeAdReward falls back to a long toast when a snackbar can't be
 * used; the other three notifications show nothing in that case. Each message comes from a string
 * resource, and the two reward notices fill the reward amount into their format.
 */
package com.zenvitec.buzzad.benefit.pop.feedback

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzresource.materialStyle
import com.google.android.material.snackbar.Snackbar

internal open class DefaultPopFeedbackHandler : PopFeedbackHandler {
    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun notifyFeedLaunchReward(context: Context, view: View, canUseSnackbar: Boolean, reward: Int) {
        val message = context.getString(R.string.bz_pop_feed_open_reward_message, reward)
        if (canUseSnackbar) {
            showSnackbar(context, view, message)
        }
    }

    override fun notifyNativeAdReward(context: Context, view: View, canUseSnackbar: Boolean, reward: Int) {
        val message = context.getString(R.string.bz_pop_ad_rewarded_message, reward)
        if (canUseSnackbar) {
            showSnackbar(context, view, message)
        } else {
            showToast(context, message)
        }
    }

    override fun notifyPottoDrawOneMore(context: Context, view: View, canUseSnackbar: Boolean) {
        val message = context.getString(R.string.pop_potto_toast_draw_one_more)
        if (canUseSnackbar) {
            showSnackbar(context, view, message)
        }
    }

    override fun notifyPottoStatus(context: Context, view: View, canUseSnackbar: Boolean) {
        val message = context.getString(R.string.pop_potto_snackbar_success)
        if (canUseSnackbar) {
            showSnackbar(context, view, message)
        }
    }

    @VisibleForTesting
    internal fun showSnackbar(context: Context, view: View, message: String) {
        // LENGTH_LONG matches the duration of the toast fallback.
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        // Applies the shared material look from the resource library before the action is added
        // and the snackbar is shown.
        snackbar.materialStyle(context)
        snackbar.setAction(android.R.string.ok, NoOpClickListener)
        snackbar.show()
    }

    // The action only dismisses the snackbar.
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }
}
