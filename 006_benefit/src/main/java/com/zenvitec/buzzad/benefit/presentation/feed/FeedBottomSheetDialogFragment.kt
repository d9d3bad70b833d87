/*
 * Shows a feed in a full-height bottom sheet dialog. onAttach reads the FeedConfig argument and
 * injects dependencies from a registered component provider, or dismisses if the argument is
 * missing. onCreateDialog waits until the dialog is shown, then installs a custom sheet behavior,
 * sizes the sheet and routes the back key to the child back stack. onViewCreated adds the inner
 * feed fragment and observes menu clicks from an activity-scoped FeedViewModel. Settings pages
 * stack above the feed as child fragments, and closing the sheet by cancel or dismiss notifies the
 * view model.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.buzzresource.bottomsheet.ZenvitecViewPagerBottomSheetBehavior
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * A bottom sheet feed fragment.
 *
 * BuzzAdBenefit must be initialized and a [FeedConfig] must be set in the arguments under [FEED_CONFIG]
 * before this fragment is attached.
 *
 * [ENTRY_POINT] can be set in the arguments and is passed on to the inner feed fragment.
 *
 */
class FeedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set only in onAttach when the argument exists. Later steps check isInitialized before
     * relying on it.
     */
    private lateinit var feedConfig: FeedConfig

    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory

    @Inject
    lateinit var buzzRoulette: SdkFeedGame

    @Inject
    lateinit var feedEventTracker: FeedEventTracker

    /**
     * Lazy, so the factory must be injected before first access. The model is scoped to the host
     * activity, so it outlives this dialog and is shared with anything fetching FeedViewModel from
     * that activity's store.
     */
    private val feedViewModel by lazy {
        ViewModelProvider(requireActivity(), feedViewModelFactory).get(FeedViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The comparison with true also covers null arguments.
        if (arguments?.containsKey(FEED_CONFIG) == true) {
            // Throws if the stored value is null or not a FeedConfig.
            feedConfig = arguments?.getSerializable(FEED_CONFIG) as FeedConfig
            // The nullable cast turns a missing "BuzzAdBenefit" entry into the
            // IllegalStateException below. An entry of another type still throws
            // ClassCastException.
            val feedComponentProvider = Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
            feedComponentProvider.getFeedComponent(feedConfig).inject(this)
        } else {
            BuzzLog.e(
                "com.zenvitec.buzzad.benefit.presentation.feed.BottomSheetFeedFragment",
                "FeedConfig should be set for FeedBottomSheetDialogFragment."
            )
            // No injection has happened here, so the dismiss override skips the view model call.
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // The sheet view is looked up only once the dialog is shown, by Material's
        // design_bottom_sheet id. If it is not found, nothing is configured.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

            if (bottomSheet != null) {
                // Order matters: the behavior is replaced first, so BottomSheetBehavior.from in
                // setBottomSheetPeekHeight gets the new one. requestLayout then applies the height
                // and behavior changes.
                setupBottomSheetBehavior(bottomSheet, savedInstanceState)
                expandToFullHeight(bottomSheet)
                setBottomSheetPeekHeight(bottomSheet)
                bottomSheet.requestLayout()
            }
        }

        // Back pops a child page such as settings instead of closing the sheet. Returning false
        // leaves back to the dialog, which cancels it when nothing is stacked.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                val fragmentManager = childFragmentManager
                if (fragmentManager.backStackEntryCount >= 1) {
                    fragmentManager.popBackStack()
                    return@setOnKeyListener true
                }
            }
            false
        }

        return dialog
    }

    private fun setupBottomSheetBehavior(view: View, savedInstanceState: Bundle?) {
        val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
        val zenvitecViewPagerBottomSheetBehavior = ZenvitecViewPagerBottomSheetBehavior<View>()

        // After recreation the sheet starts expanded rather than at its peek height.
        if (savedInstanceState != null) {
            zenvitecViewPagerBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Hideable lets a drag down reach STATE_HIDDEN, which the callback turns into dismiss.
        zenvitecViewPagerBottomSheetBehavior.isHideable = true
        zenvitecViewPagerBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // This callback is required to add
            }
        })

        // Assigning to the CoordinatorLayout params replaces the dialog's default behavior.
        layoutParams.behavior = zenvitecViewPagerBottomSheetBehavior
    }

    private fun expandToFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // MATCH_PARENT makes the expanded sheet fill its parent. It takes effect on the following
        // requestLayout.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun setBottomSheetPeekHeight(bottomSheet: View) {
        // The show listener can run after the fragment is detached, where requireActivity would
        // throw.
        if (isAdded) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val displayMetrics = DisplayMetrics()

            // Get the height of the device screen (available display area)
            requireActivity().windowManager.defaultDisplay?.getMetrics(displayMetrics)
            // Example: a 2400 px screen at density 2.75 gives 100 dp = 275 px, so the peek height
            // is 2125 px.
            val screenHeight = displayMetrics.heightPixels

            // Set the peek height (when the BottomSheet is collapsed but still partially visible)
            behavior.peekHeight = screenHeight - dpToPx(100F)
        }
    }

    /**
     * Uses the system density, not the activity's, and truncates toward zero. For example, 100 dp
     * at density 1.5 gives 150.
     */
    private fun dpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bz_fragment_feed_bottom_sheet_dialog, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a config onAttach has dismissed the fragment without injecting it.
        if (!::feedConfig.isInitialized) return
        addFeedFragment()
        observeMenuClicks()
    }

    override fun getTheme() = R.style.Theme_Zenvitec_BottomSheetDialog

    /**
     * Cancelling by back or outside touch does not go through the dismiss override, so the view
     * model is notified here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        feedViewModel.onFeedFragmentDestroyed()
    }

    override fun dismiss() {
        super.dismiss()
        // Guards the dismiss from onAttach. Reaching the lazy view model without an injected
        // factory would throw.
        if (::feedViewModelFactory.isInitialized) {
            feedViewModel.onFeedFragmentDestroyed()
        }
    }

    private fun addFeedFragment() {
        val feedFragmentTag = "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment"
        // The child fragment manager restores the feed after recreation. The tag check stops a
        // second copy from being added.
        if (childFragmentManager.findFragmentByTag(feedFragmentTag) == null) {
            val feedFragment = FeedBottomSheetFeedFragment()
            // These keys are the inner fragment's argument keys. ENTRY_POINT is forwarded as null
            // when it was not supplied.
            feedFragment.arguments = Bundle().apply {
                putSerializable(
                    "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment.FEED_CONFIG",
                    feedConfig
                )
                putParcelable(
                    "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment.ENTRY_POINT",
                    arguments?.getParcelable(ENTRY_POINT)
                )
            }
            // Not added to the back stack, so backStackEntryCount counts only pages stacked above
            // the feed, and the back key never pops the feed itself.
            childFragmentManager.beginTransaction()
                .add(
                    requireView().findViewById<FrameLayout>(R.id.container).id,
                    feedFragment,
                    feedFragmentTag
                )
                .commit()
        }
    }

    private fun observeMenuClicks() {
        // Using viewLifecycleOwner removes the observer when the view is destroyed, not when the
        // fragment is.
        feedViewModel.clickedMenu.observe(viewLifecycleOwner, Observer {
            handleMenuClick(it)
        })
    }

    private fun handleMenuClick(it: MenuType) {
        // Other menu types are ignored here.
        when (it) {
            MenuType.SETTINGS -> showSettingsPage()
            MenuType.ROULETTE -> startRoulette()
            MenuType.INQUIRY -> showInquiryPage()
            else -> Unit
        }
    }

    private fun showSettingsPage() {
        val settingsFragment = SettingsFragment.newInstance().apply {
            arguments = Bundle().apply {
                putSerializable("com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG", feedConfig)
            }
        }
        // Added over the feed and put on the back stack, so the back key listener can pop it.
        // commitAllowingStateLoss lets a click after state saving go through, but the page may be
        // lost on restore.
        childFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.zenvitec_slide_in_from_right_to_left,
            R.anim.zenvitec_slide_out_from_left_to_right,
            R.anim.zenvitec_slide_in_from_right_to_left,
            R.anim.zenvitec_slide_out_from_left_to_right,
        ).add(
            requireView().findViewById<FrameLayout>(R.id.container).id,
            settingsFragment
        ).addToBackStack(null).commitAllowingStateLoss()
    }

    private fun startRoulette() {
        // The game is started with the host activity, then a SHOW event is tracked for the
        // roulette.
        buzzRoulette.start(requireActivity())
        feedEventTracker.trackEvent(FeedEventTracker.EventType.SHOW, FeedEventTracker.EventName.ROULETTE)
    }

    private fun showInquiryPage() {
        // The inquiry page is keyed by the config's unitId.
        InquiryManager.showInquiryPage(
            requireActivity(),
            feedConfig.unitId
        )
    }

    companion object {
        const val ENTRY_POINT =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment.ENTRY_POINT"
        const val FEED_CONFIG =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment.FEED_CONFIG"
        /**
         * Same string as the log tag used in onAttach.
         */
        const val TAG = "com.zenvitec.buzzad.benefit.presentation.feed.BottomSheetFeedFragment"
    }
}
