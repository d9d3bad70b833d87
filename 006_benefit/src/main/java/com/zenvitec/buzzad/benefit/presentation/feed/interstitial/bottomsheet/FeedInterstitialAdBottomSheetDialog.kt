/*
 * Shows an ad as a bottom-sheet dialog fragment that opens fully expanded and can close its host
 * activity when it goes away. onCreate reads a unit id and an exit flag from the arguments. With
 * no unit id it dismisses at once; otherwise it injects the view-model factory from the component
 * provider registered under "BuzzAdBenefit". The lazy viewModel shares the host activity's
 * FeedViewModel, so it must not be read before that injection. dismiss and onCancel both finish
 * the activity when the exit flag is set.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

open class FeedInterstitialAdBottomSheetDialog : BottomSheetDialogFragment() {
    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory

    /**
     * Scoped to requireActivity(), so the same FeedViewModel instance is shared with the activity
     * and its other fragments; the lateinit factory throws if this runs before inject.
     */
    protected val viewModel: FeedViewModel by lazy {
        ViewModelProvider(requireActivity(), feedViewModelFactory)[FeedViewModel::class.java]
    }

    /**
     * Stays false unless onCreate reaches the IS_EXIT read, which happens only when a unit id was
     * given.
     */
    private var isExit = false

    private fun expandBottomSheet(bottomSheet: View) {
        BottomSheetBehavior.from(bottomSheet).apply {
            // With skipCollapsed, dragging the sheet down hides it instead of stopping at the
            // collapsed height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val unitId = arguments?.getString(UNIT_ID)
        // Null and "" both take this branch, which returns before inject, so feedViewModelFactory
        // is left uninitialized and any later viewModel access would throw.
        if (unitId.isNullOrEmpty()) {
            BuzzLog.e(TAG, "Unit ID should be set for FeedActivity.")
            dismiss()
            return
        }

        // A missing provider, or one stored under that key with a different type, throws here
        // instead of continuing without injection.
        val provider = Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        provider.getFeedComponent(
            unitId!!
        ).inject(this)

        isExit = arguments?.getBoolean(IS_EXIT, false) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The design_bottom_sheet container is looked up only once the dialog is shown; if it
            // is not found, the sheet keeps its default behaviour.
            setOnShowListener { it ->
                (it as BottomSheetDialog)
                    .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.also { bottomSheet ->
                        expandBottomSheet(bottomSheet)
                    }
            }
        }

    }

    override fun getTheme(): Int {
        return R.style.Theme_Zenvitec_BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bz_feed_exit_interstitial_bottomsheet, container, false)
    }

    override fun dismiss() {
        // Covers closing from code; onCancel below covers back press and touches outside the
        // sheet.
        super.dismiss()
        if (isExit) {
            activity?.finish()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (isExit) {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The argument keys are built from TAG, so they cannot clash with other keys in the same
         * Bundle.
         */
        const val TAG = "com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog"
        const val UNIT_ID = "$TAG.UNIT_ID"
        const val IS_EXIT = "$TAG.IS_EXIT"
    }
}
