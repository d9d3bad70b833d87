/*
 * Builds the daily-reward detail page from the reward held by the shared view model: a
 * description, a row of attendance stamps, a notice panel and a tooltip that fades in, holds and
 * fades out. The view is built only once, in onViewCreated, and only when the view model already
 * holds a reward. Building it creates the three chained tooltip animators and wires the buttons.
 * The banner view follows the fragment's resume, pause and destroy callbacks. Showing the notice
 * panel hands hideNotice to the host activity, and hiding it gives that handling back.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzvFragmentFeedDailyRewardDetailPageBinding
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.lib.BuzzLog

import java.util.Locale

internal class DailyRewardBottomSheetDetailPageFragment(
    private val viewModel: DailyRewardBottomSheetViewModel,
    private val feedTheme: BuzzAdFeedTheme,
) : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! in the getter.
     */
    private var _binding: BzvFragmentFeedDailyRewardDetailPageBinding? = null
    private val binding get() = _binding!!

    /**
     * Set only by bindReward, so they stay uninitialized when the view model has no reward.
     */
    private lateinit var tooltipShowAnimation: ObjectAnimator
    private lateinit var tooltipDelayAnimation: ObjectAnimator
    private lateinit var tooltipHideAnimation: ObjectAnimator
    private var noticeVisible: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BzvFragmentFeedDailyRewardDetailPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener(::onCloseClicked)

        // With no reward value, nothing is bound and no button listeners are set, so tooltip
        // clicks can never reach the uninitialized animators.
        viewModel.dailyReward.value?.let {
            bindReward(it)
            bindBanner()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.buzzBannerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.buzzBannerView.onPause()
    }

    override fun onDestroyView() {
        // Tooltip animations are cancelled before the binding is cleared because the hide
        // animator's end callback writes to binding.tooltipMessage.
        binding.buzzBannerView.onDestroy()
        cancelTooltipAnimations()
        _binding = null
        super.onDestroyView()
    }

    private fun onCloseClicked(view: View) {
        activity?.finish()
    }

    private fun bindReward(dailyReward: DailyReward) {
        // The three animators run one after another through their end callbacks: 100 ms fade-in,
        // then a 3000 ms hold at alpha 1, then a 100 ms fade-out, for about 3.2 s in all. The view
        // is made visible when the fade-in starts and gone when the fade-out ends.
        tooltipShowAnimation = ObjectAnimator.ofFloat(binding.tooltipMessage, "alpha", 0f, 1f).apply {
            duration = TOOLTIP_SHOW_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    binding.tooltipMessage.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animator: Animator) {
                    tooltipDelayAnimation.start()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }

        // Animating alpha from 1 to 1 changes nothing on screen; its duration serves only as the
        // wait before the hide animator starts.
        tooltipDelayAnimation = ObjectAnimator.ofFloat(binding.tooltipMessage, "alpha", 1f, 1f).apply {
            duration = TOOLTIP_DELAY_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    tooltipHideAnimation.start()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }

        tooltipHideAnimation = ObjectAnimator.ofFloat(binding.tooltipMessage, "alpha", 1f, 0f).apply {
            duration = TOOLTIP_HIDE_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    binding.tooltipMessage.visibility = View.GONE
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }

        // The server description wins. If it is null, the resource template is formatted with
        // attendedDays. Locale.US keeps the number in ASCII digits whatever the device locale.
        binding.description.text = dailyReward.details.description ?: run {
            getString(R.string.bzv_feed_daily_reward_detail_page_description).let {
                String.format(Locale.US, it, dailyReward.details.attendedDays)
            }
        }

        binding.tooltipMessage.text = dailyReward.details.tooltipMessage

        addStamps(dailyReward)

        bindNotices(dailyReward)

        binding.tooltipButton.setOnClickListener(::onTooltipButtonClicked)
        binding.noticeButton.setOnClickListener(::onNoticeButtonClicked)
    }

    private fun bindBanner() {
        // Without this intent extra the method returns early and the banner view gets no config.
        val placementId = requireActivity().intent.getStringExtra("com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_BANNER_PLACEMENT_ID")
            ?: return
        val buzzBannerConfig = BuzzBannerConfig.Builder()
            .bannerSize(BuzzBanner.BannerSize.W320XH50)
            .placementId(placementId)
            .build()
        binding.buzzBannerView.buzzBannerConfig = buzzBannerConfig
    }

    private fun onTooltipButtonClicked(view: View) {
        // Taps are ignored while any stage of the chain is running, so the sequence cannot restart
        // halfway or overlap itself.
        if ((!tooltipShowAnimation.isRunning) && (!tooltipDelayAnimation.isRunning) && (!tooltipHideAnimation.isRunning)) {
            showTooltip()
        }
    }

    private fun showTooltip() {
        tooltipShowAnimation.start()
    }

    /**
     * Cancelling an Android animator also fires its onAnimationEnd. Cancelling show, delay and
     * hide in chain order therefore stops each stage that the one before starts, and the hide end
     * callback finally sets the tooltip to GONE.
     */
    private fun cancelTooltipAnimations() {
        // The animations only exist once a reward has been bound
        if (!::tooltipShowAnimation.isInitialized) return
        tooltipShowAnimation.cancel()
        tooltipDelayAnimation.cancel()
        tooltipHideAnimation.cancel()
    }

    private fun onNoticeButtonClicked(view: View) {
        cancelTooltipAnimations()
        showNotice()
    }

    /**
     * The cast throws unless the host is a DailyRewardBottomSheetActivity. Each
     * overwriteOnBackPressed here is paired with the restoreOnBackPressed call in hideNotice.
     */
    private fun showNotice() {
        noticeVisible = true
        binding.noticeLayout.visibility = View.VISIBLE
        (requireActivity() as DailyRewardBottomSheetActivity).overwriteOnBackPressed(::hideNotice)
    }

    private fun hideNotice() {
        noticeVisible = false
        binding.noticeLayout.visibility = View.GONE
        (requireActivity() as DailyRewardBottomSheetActivity).restoreOnBackPressed()
    }

    /**
     * Builds maxAttendableDays stamps. For example, with 7 days and 3 attended, stamps 0 to 5 show
     * the point text, stamp 6 shows the gift icon, and stamps 0 to 2 are activated. The tomorrow
     * bubble goes on stamp 3, and a spacer is added after each of the first six stamps.
     */
    private fun addStamps(dailyReward: DailyReward) {
        val attendedDays = dailyReward.details.attendedDays
        val maxAttendableDays = dailyReward.details.maxAttendableDays
        // Counts below 1, or more attended days than allowed, add no stamps at all, so the stamp
        // layout stays empty.
        if (attendedDays < 1 || maxAttendableDays < 1 || attendedDays > maxAttendableDays) {
            BuzzLog.d(
                TAG,
                "addStamp: invalid attendedDays($attendedDays) or maxAttendableDays($maxAttendableDays)",
            )

            return
        }
        val stampList: ArrayList<View> = ArrayList(maxAttendableDays)

        val pointText = getString(R.string.bzv_feed_daily_reward_detail_page_stamp_point).let {
            String.format(Locale.US, it, dailyReward.details.rewardPointAmount)
        }

        // One fewer than the total, because the last slot always holds the gift stamp added next.
        addPendingStamps(stampList, maxAttendableDays - 1, pointText)

        // Activating the stamps is done after all of them exist, because it indexes into the full
        // list. When attendedDays equals the maximum, every stamp is activated, including the gift
        // one.
        val isLastDay = attendedDays == maxAttendableDays
        addLastStamp(stampList, isLastDay)

        activatePastStamps(stampList, attendedDays)

        // The bubble is placed at index attendedDays, which is the next day's stamp. On the last
        // day that index equals the list size, so no bubble is shown.
        showTomorrowBubble(stampList, attendedDays)

        // Only the stamps before the last get a spacer after them, so no gap trails the gift
        // stamp. With maxAttendableDays of 1 the sublist is empty and only the gift stamp is
        // added.
        addStampRow(binding.stampListLayout, stampList.subList(0, stampList.lastIndex))
        binding.stampListLayout.addView(stampList.last())
    }

    private fun addPendingStamps(stampList: ArrayList<View>, numberOfStamp: Int, text: String) {
        for (count in 0 until numberOfStamp) {
            // Inflated with no parent, so the layout params are set explicitly. Weight 1 shares
            // the row width equally among the stamps.
            val stampView = layoutInflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page_stamp_item, null)
            val layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f,
                )

            stampView.layoutParams = layoutParams

            val stampBackgroundView = stampView.findViewById<View>(R.id.stampBackground)
            // Every stamp starts inactive, with a light tint and primary-colored text;
            // activatePastStamps later restyles the attended ones.
            stampBackgroundView.setBackgroundResource(R.drawable.bzv_feed_daily_reward_stamp_background_inactive)

            DailyRewardThemeHelper.setTint(
                requireContext(),
                stampBackgroundView.background,
                feedTheme.colorPrimaryLight,
            )

            val pointTextView = stampView.findViewById<TextView>(R.id.pointText)
            pointTextView.text = text
            pointTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    feedTheme.colorPrimary,
                ),
            )

            stampList.add(stampView)
        }
    }

    private fun addLastStamp(stampList: ArrayList<View>, isLastDay: Boolean) {
        val stampView = layoutInflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page_stamp_item, null).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f,
                )
        }
        val stampBackgroundView = stampView.findViewById<View>(R.id.stampBackground)
        stampBackgroundView.setBackgroundResource(R.drawable.bzv_feed_daily_reward_stamp_background_inactive)
        DailyRewardThemeHelper.setTint(
            requireContext(),
            stampBackgroundView.background,
            feedTheme.colorPrimaryLight,
        )

        // The gift stamp shows an icon instead of the point text; the open-gift image replaces the
        // default only when today is the final day.
        stampView.findViewById<TextView>(R.id.pointText).visibility = View.GONE
        stampView.findViewById<ImageView>(R.id.giftIcon).visibility = View.VISIBLE

        if (isLastDay) {
            stampView.findViewById<ImageView>(R.id.giftIcon).setImageResource(R.drawable.bzv_feed_daily_reward_ic_gift_open)
        }

        stampList.add(stampView)
    }

    private fun activatePastStamps(stampList: ArrayList<View>, numberOfStamp: Int) {
        for (count in 0 until numberOfStamp) {
            // Expects numberOfStamp to be no larger than the list size, which the range check in
            // addStamps ensures. Active stamps switch to the active background, a primary tint and
            // white text.
            val stampBackgroundView = stampList[count].findViewById<View>(R.id.stampBackground).apply {
                setBackgroundResource(R.drawable.bzv_feed_daily_reward_stamp_background_active)
            }

            DailyRewardThemeHelper.setTint(
                requireContext(),
                stampBackgroundView.background,
                feedTheme.colorPrimary,
            )

            stampList[count]
                .findViewById<TextView>(R.id.pointText)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.bzv_white_100,
                    ),
                )
        }
    }

    private fun showTomorrowBubble(stampList: ArrayList<View>, index: Int) {
        if (index < stampList.size) {
            stampList[index].findViewById<View>(R.id.tomorrowBubble).visibility = View.VISIBLE
        }
    }

    private fun addStampRow(layout: LinearLayout, childList: List<View>) {
        childList.forEach {
            layout.addView(it)

            layout.addView(
                View(requireContext()).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            dpToPx(12),
                            0,
                        )
                    setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ba_base_color_primary,
                        ),
                    )
                },
            )
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Rounds half up. For example, 12 dp at density 2.75 gives 33.5, which truncates to 33 px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun bindNotices(dailyReward: DailyReward) {
        // Adds one inflated row per notice string, in list order. An empty list leaves the panel
        // without rows, but the back button is still wired.
        val noticeList = dailyReward.details.notice
        noticeList.forEach { noticeItem ->
            layoutInflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page_notice_item, null).apply {
                findViewById<TextView>(R.id.noticeItemText).text = noticeItem
            }.let {
                binding.noticeList.addView(it)
            }
        }

        binding.noticeBackButton.setOnClickListener(::onNoticeBackClicked)
    }

    private fun onNoticeBackClicked(view: View) {
        hideNotice()
    }

    companion object {
        private const val TAG = "DailyRewardDetailPageFragment"
        private const val TOOLTIP_SHOW_DURATION = 100L
        private const val TOOLTIP_DELAY_DURATION = 3000L
        private const val TOOLTIP_HIDE_DURATION = 100L
    }
}
