package com.zenvitec.buzzresource

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A stand-in for the maker's UI resource library (com.zenvitec.buzzresource): an ad's call-to-action
 * label, white text on a rounded brand-coloured fill.
 */
open class ZenvitecCtaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.zenvitec_benefit_hub_text_overlay))
        background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.zenvitec_benefit_hub_brand_primary))
            cornerRadius = resources.getDimension(R.dimen.zenvitec_phantombox_corner_radius_8)
        }
    }
}
