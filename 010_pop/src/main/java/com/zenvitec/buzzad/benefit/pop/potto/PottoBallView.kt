/*
 * A ball icon with a text label that switches among three looks: active, pending and disabled. The
 * constructor inflates the ball layout into this FrameLayout. setStatus then finds the label and
 * the icon by id and sets the text, the text color and the drawable for the given PottoBallStatus.
 * The @JvmOverloads constructor lets the view be created both from code and from XML attributes.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.pop.R
import kotlin.jvm.JvmOverloads

class PottoBallView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        init {
            // default status; the instance is not kept
            PottoBallStatus.Disabled("")
            // The layout is attached to this view, so setStatus can look up textView and iconView.
            // Both ids must exist in bz_view_pop_potto_ball.
            View.inflate(context, R.layout.bz_view_pop_potto_ball, this)
        }

        // Each call looks the child views up again with findViewById. Pending sets only the text
        // and the icon, so the label keeps whatever color the previous status set, or the layout's
        // own color if no status was set before.
        fun setStatus(status: PottoBallStatus) {
            when (status) {
                is PottoBallStatus.Active -> {
                    findViewById<TextView>(R.id.textView).text = status.title
                    findViewById<TextView>(R.id.textView).setTextColor(resources.getColor(R.color.bzv_black_087))
                    findViewById<ImageView>(R.id.iconView).setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball_active),
                    )
                }
                is PottoBallStatus.Pending -> {
                    findViewById<TextView>(R.id.textView).text = "!"
                    findViewById<ImageView>(R.id.iconView).setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball_pending),
                    )
                }
                is PottoBallStatus.Disabled -> {
                    findViewById<TextView>(R.id.textView).text = status.title
                    findViewById<TextView>(R.id.textView).setTextColor(resources.getColor(R.color.bzv_gray_light))
                    findViewById<ImageView>(R.id.iconView).setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball_disabled),
                    )
                }
            }
        }

        // setStatus matches on this sealed class with an exhaustive when, so a new subclass will
        // not compile until it has a branch there.
        sealed class PottoBallStatus {
            object Pending : PottoBallStatus()

            data class Active(val title: String) : PottoBallStatus()

            data class Disabled(val title: String) : PottoBallStatus()
        }
    }
