/*
 * Shows the check-in page of the daily reward sheet. It tints the call-to-action button, shows the
 * entry point description, finishes the host activity on close, and asks the shared view model for
 * attendance once.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzvFragmentFeedDailyRewardCheckInBinding
import io.reactivex.disposables.CompositeDisposable

internal class DailyRewardBottomSheetCheckInFragment(
    private val viewModel: DailyRewardBottomSheetViewModel,
    private val feedTheme: BuzzAdFeedTheme,
) : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: BzvFragmentFeedDailyRewardCheckInBinding? = null
    private val binding get() = _binding!!

    /**
     * Never reset, so repeated taps on the call-to-action send at most one attendance request per
     * fragment instance.
     */
    private var attendanceRequested = false
    private val disposables = CompositeDisposable()

    private fun bindViews() {
        val context = requireContext()

        DailyRewardThemeHelper.setTint(
            context = context,
            drawable = binding.ctaButton.background,
            colorRes = feedTheme.colorPrimary,
        )
        // The description is set only if a reward is already loaded when the view binds; this
        // fragment does not update it later.
        viewModel.dailyReward.value?.also { dailyReward ->
            binding.description.text = dailyReward.entryPoint.description
        }
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.ctaButton.setOnClickListener { onCtaClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        // The host's finish() override runs, so the checkbox and attendance result is still
        // delivered.
        activity?.finish()
    }

    private fun onCtaClicked(view: View) {
        if (attendanceRequested) {
            return
        }

        attendanceRequested = true
        viewModel.requestDailyRewardAttendance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BzvFragmentFeedDailyRewardCheckInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    override fun onDestroyView() {
        _binding = null
        disposables.clear()

        super.onDestroyView()
    }
}
