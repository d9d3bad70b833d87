/*
 * Maps ad error types to localized messages and shows them in a custom-layout toast pinned near
 * the top of the screen.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.R

internal object DailyRewardToast {
    /**
     * Converts dp to pixels with the display density, truncating, e.g. 80 dp at density 2.75 gives
     * 220 px.
     */
    private fun dpToPx(
        dp: Int,
        context: Context,
    ): Int = (dp * context.resources.displayMetrics.density).toInt()

    /**
     * Only CONNECTION_TIMEOUT maps to the check-network message; every other type gets the
     * try-again message, resolved through the SDK's application context.
     */
    fun getErrorStringFromResource(adErrorType: AdError.AdErrorType): String {
        val resId =
            when (adErrorType) {
                AdError.AdErrorType.CONNECTION_TIMEOUT ->
                    R.string.bzv_feed_daily_reward_error_message_check_network
                else ->
                    R.string.bzv_feed_daily_reward_error_message_try_again
            }
        return BuzzAdBenefitBase.getInstance().core.applicationContext.getString(resId)
    }

    fun show(
        context: Context,
        message: String?,
    ) {
        // A null message shows nothing.
        if (message == null) return

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.bzv_fragment_feed_daily_reward_toast, null)
        layout.findViewById<TextView>(R.id.messageTextView).text = message
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        // The toast spans the full width at the top, offset 80 dp down. The inflated layout
        // replaces the default toast view.
        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, dpToPx(80, context))
        toast.view = layout
        toast.show()
    }
}
