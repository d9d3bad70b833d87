/*
 * Inflates its layout into itself when it is constructed, so the content exists as soon as the
 * view is made, whether from code or XML.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvitec.buzzad.benefit.presentation.feed.R

/** The hub's "more points below" button, shown over the booster banner while the app bar is open. */
class BenefitHubMorePointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    init {
        // With attachToRoot set to true, the inflated tree becomes the children of this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.zenvitec_feed_fragment_benefit_hub_more_point_view, this, true)
    }
}
