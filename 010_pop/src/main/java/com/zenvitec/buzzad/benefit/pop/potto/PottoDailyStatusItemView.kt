/*
 * One day's cell in a Potto status row. It inflates a layout that holds a date label and a
 * PottoBallView, and it turns a daily status into a ball status. setDate and setEnabled affect
 * only the date label. setDailyStatus maps Drawn to an active ball with its title, Disabled to a
 * disabled ball with its title, and Drawable to a pending ball, which PottoBallView labels "!".
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R

class PottoDailyStatusItemView(context: Context) : FrameLayout(context) {
    init {
        // default status; the instance is not kept
        PottoDailyStatus.Disabled("?")
        View.inflate(context, R.layout.benefit_pop_view_potto_daily_status_item, this)
    }

    /**
     * super.setEnabled keeps the view's own enabled state in sync. After that, only the date color
     * changes: black when enabled, dark gray when disabled. The ball is not touched.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (enabled) {
            findViewById<TextView>(R.id.todayDate).setTextColor(resources.getColor(R.color.bzv_black_087))
        } else {
            findViewById<TextView>(R.id.todayDate).setTextColor(resources.getColor(R.color.bzv_gray_dark))
        }
    }

    fun setDate(date: String) {
        findViewById<TextView>(R.id.todayDate).text = date
    }

    /**
     * Only Drawn and Disabled carry a title onto the ball. Drawable maps to the single Pending
     * object, so no per-day text reaches the ball.
     */
    fun setDailyStatus(dailyStatus: PottoDailyStatus) {
        when (dailyStatus) {
            is PottoDailyStatus.Drawn -> {
                findViewById<PottoBallView>(R.id.pottoBall).setStatus(
                    PottoBallView.PottoBallStatus.Active(dailyStatus.title),
                )
            }
            is PottoDailyStatus.Disabled -> {
                findViewById<PottoBallView>(R.id.pottoBall).setStatus(
                    PottoBallView.PottoBallStatus.Disabled(
                        dailyStatus.title,
                    ),
                )
            }
            is PottoDailyStatus.Drawable -> {
                findViewById<PottoBallView>(R.id.pottoBall).setStatus(PottoBallView.PottoBallStatus.Pending)
            }
        }
    }

    /**
     * setDailyStatus matches on this sealed class with an exhaustive when, so any new subclass
     * needs a branch there.
     */
    sealed class PottoDailyStatus {
        data class Drawn(val title: String) : PottoDailyStatus()

        data class Disabled(val title: String) : PottoDailyStatus()

        object Drawable : PottoDailyStatus()
    }
}
