/*
 * A feed button whose binding is inflated in each constructor and whose look is set by updateView
 * from a DailyReward's entry point. An attended entry point gives inactive drawables, an inactive
 * text colour and a hidden nudge. A pending one gives active drawables, the theme's primary colour
 * and a visible nudge. A null reward or entry point gives the active look with the nudge hidden.
 * setFeedTheme should be called before updateView, because the theme colour is only read inside
 * updateView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzViewFeedDailyRewardCtaButtonBinding

/**
 * 피드 화면의 출석체크 버튼으로, 출석 여부에 따라 표시를 바꿉니다.
 */
class DailyRewardCtaButtonView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        binding = BzViewFeedDailyRewardCtaButtonBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        binding = BzViewFeedDailyRewardCtaButtonBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding = BzViewFeedDailyRewardCtaButtonBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    /**
     * The class has no primary constructor, so this val must be assigned in every secondary
     * constructor, including any added later.
     */
    private val binding: BzViewFeedDailyRewardCtaButtonBinding
    /**
     * Null until setFeedTheme runs; it is read only in the active-look branches of updateView.
     */
    private var feedTheme: BuzzAdFeedTheme? = null

    fun setFeedTheme(feedTheme: BuzzAdFeedTheme) {
        this.feedTheme = feedTheme
    }

    fun updateView(dailyReward: DailyReward?) {
        val entryPoint = dailyReward?.entryPoint
        // This branch is intentionally empty because the null case is handled by the second if at
        // the end of the method.
        if (entryPoint == null) {
            // no entry point
        } else if (entryPoint.isAttended) {
            binding.background.setBackgroundResource(R.drawable.bzv_feed_daily_reward_cta_background_inactive)
            binding.icon.setImageResource(R.drawable.bzv_feed_daily_reward_cta_icon_inactive)
            binding.title.setText(resources.getString(R.string.bzv_feed_daily_reward_cta_title_inactive))

            binding.title.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.bzv_feed_daily_reward_cta_button_text_inactive
                )
            )

            binding.nudge.setVisibility(GONE)
        } else {
            binding.background.setBackgroundResource(R.drawable.bzv_feed_daily_reward_cta_background_active)
            binding.icon.setImageResource(R.drawable.bzv_feed_daily_reward_cta_icon_active)
            binding.title.setText(resources.getString(R.string.bzv_feed_daily_reward_cta_title_active))

            // With no theme set, the title keeps its previous colour. For example, updating from
            // attended to not attended leaves the inactive text colour in place.
            feedTheme?.let {
                binding.title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        it.getColorPrimary()
                    )
                )
            }

            binding.nudge.setVisibility(VISIBLE)
        }

        // The missing-entry-point case uses the active look but keeps the nudge hidden, unlike the
        // not-attended branch above.
        if (entryPoint == null) {
            binding.background.setBackgroundResource(R.drawable.bzv_feed_daily_reward_cta_background_active)
            binding.icon.setImageResource(R.drawable.bzv_feed_daily_reward_cta_icon_active)
            binding.title.setText(resources.getString(R.string.bzv_feed_daily_reward_cta_title_active))

            feedTheme?.let {
                binding.title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        it.getColorPrimary()
                    )
                )
            }

            binding.nudge.setVisibility(GONE)
        }
    }
}
