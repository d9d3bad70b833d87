/*
 * Shows the call-to-action for a lucky box CPC ad as a single reward label. The parent CtaView
 * chooses which render method runs for the current state. Each override here picks the text for
 * that state and passes it through setRewardText, where a non-empty rewardText takes precedence.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.media.CtaView

class LuckyBoxCpcCtaView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : CtaView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        View.inflate(context, R.layout.zenvitec_feed_lucky_box_cpc_cta_view, this)
    }

    /**
     * Must stay below the init block: initializers run in declaration order, so the layout has to
     * be inflated before this lookup.
     */
    private val rewardTextView: TextView = findViewById(R.id.cpcCtaRewardText)

    // When set and non-empty, shown instead of the state-specific text.
    private var rewardText: String? = null

    private fun setRewardText(defaultText: String) {
        rewardTextView.text = if (rewardText.isNullOrEmpty()) defaultText else rewardText
    }

    override fun renderViewParticipatingState(callToAction: String) {
        val text = context.getString(R.string.zenvitec_feed_lucky_box_cta_participating)
        setRewardText(text)
    }

    override fun renderViewParticipatedState(callToAction: String) {
        val text = context.getString(R.string.zenvitec_feed_lucky_box_cta_participated)
        setRewardText(text)
    }

    override fun renderViewRewardAvailableState(callToAction: String, reward: Int) {
        // The reward fills the placeholder of the format string, so a reward of 50 appears as 50
        // in the label.
        val text = context.getString(R.string.zenvitec_feed_lucky_box_cta_available_state, reward)
        setRewardText(text)
    }

    /**
     * Uses the callToAction passed in rather than a string resource.
     */
    override fun renderViewRewardNotAvailableState(callToAction: String) {
        setRewardText(callToAction)
    }
}
