/*
 * Hosts the benefit hub screen. A factory stores a feed config, an entry point and an optional
 * deeplink in the fragment's arguments, and onCreateView reads them back, gets the view model, and
 * builds the helpers and adapters that share the view binding. onViewCreated wires click handlers
 * and both lists, registers one observer per view-model stream, and only then calls
 * viewModel.initialize, so the first emissions reach a ready view. The observers call the
 * fragment's public and internal methods to update the list, show or close popups, toggle the
 * click guard and event zone, and load the booster banner. Rx subscriptions share one
 * CompositeDisposable that is cleared with the view, and the binding is nulled in onDestroyView,
 * so callbacks that can run late check _binding first.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.annotation.RestrictTo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvitec.booster.external.BannerFragmentListener
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.R.string
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangedDialog
import com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet.BenefitHubPopUpViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner.BenefitHubBuzzBannerViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.error.BenefitHubFullscreenErrorViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.filter.BenefitHubFilterItemDecoration
import com.zenvitec.buzzad.benefit.feed.benefithub.filter.BenefitHubFilterListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.header.DefaultBenefitHubHeaderAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.BenefitHubListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.BenefitHubListDivider
import com.zenvitec.buzzad.benefit.feed.benefithub.list.BenefitHubListFooterDecoration
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.BenefitHubLuckyBoxInterstitialViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.profile.BenefitHubProfileBottomSheetViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.scroll.AppBarCollapseListener
import com.zenvitec.buzzad.benefit.feed.benefithub.scroll.AppBarCollapseState
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventListener
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.buzzresource.R.anim
import com.zenvitec.buzzresource.R.color
import com.zenvitec.buzzresource.R.dimen
import com.zenvitec.buzzresource.R.drawable
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.lib.BuzzLog
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers

/**
 * Most fields are lateinit and are assigned in onCreateView, so any method that reads them before
 * that call throws.
 */
class BenefitHubFragment : Fragment() {

    /**
     * Tells updateList where to move after a new list is applied: TOP jumps to the first row,
     * BOTTOM to the last row (the footer), and STAY leaves the position alone.
     */
    enum class ScrollTo {
        TOP, BOTTOM, STAY
    }

    companion object {
        /**
         * Argument keys carry the fully qualified class name as a prefix, which keeps them apart
         * from other keys in the same Bundle.
         */
        const val EXTRA_FEED_CONFIG =
            "com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_FEED_CONFIG"
        const val EXTRA_ENTRY_POINT =
            "com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_ENTRY_POINT"
        const val EXTRA_DEEPLINK =
            "com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_DEEPLINK"

        @JvmStatic
        @Deprecated("Use BuzzAdFeed.getBenefitHubFragment() instead")
        fun getInstance(feedConfig: FeedConfig?): BenefitHubFragment {
            // A null config falls back to the SDK-wide feed config. This overload always uses a
            // CUSTOM_FRAGMENT entry point and passes no deeplink.
            val config = feedConfig ?: BuzzAdBenefitBase.getInstance().config.feedConfig as FeedConfig
            return getInstance(config, EntryPoint(EntryPoint.Type.CUSTOM_FRAGMENT))
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun getInstance(
            feedConfig: FeedConfig,
            entryPoint: EntryPoint,
            deeplink: Uri? = null
        ): BenefitHubFragment {
            // All three values go into the arguments Bundle rather than into fields, so a fragment
            // that the system recreates still finds them in onCreateView.
            val fragment = BenefitHubFragment()
            val args = Bundle().apply {
                putSerializable(EXTRA_FEED_CONFIG, feedConfig)
                putParcelable(EXTRA_ENTRY_POINT, entryPoint)
                // A null deeplink is stored as it is, and onCreateView reads back null.
                putParcelable(EXTRA_DEEPLINK, deeplink)
            }
            fragment.arguments = args
            return fragment
        }
    }

    internal lateinit var feedConfig: FeedConfig
    internal lateinit var viewModel: BenefitHubFragmentViewModel

    private lateinit var buzzAdFeedTheme: BuzzAdFeedTheme
    internal lateinit var headerAdapter: FeedHeaderViewAdapter
    internal lateinit var fullscreenErrorViewHelper: BenefitHubFullscreenErrorViewHelper
    private lateinit var buzzBannerViewHelper: BenefitHubBuzzBannerViewHelper
    internal lateinit var luckyBoxInterstitialViewHelper: BenefitHubLuckyBoxInterstitialViewHelper
    internal lateinit var profileBottomSheetViewHelper: BenefitHubProfileBottomSheetViewHelper
    internal lateinit var filterListAdapter: BenefitHubFilterListAdapter
    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter asserts non-null,
     * so code that can run after the view is gone reads this field instead.
     */
    internal var _binding: ZenvitecFeedFragmentBenefitHubBinding? = null
    /**
     * Holds the subscriptions tied to the current view and is also handed to the lucky box helper.
     * onDestroyView calls clear() rather than dispose(), which leaves the container usable for the
     * next view.
     */
    private val disposables = CompositeDisposable()

    internal lateinit var entryPoint: EntryPoint
    internal var deeplink: Uri? = null
    /**
     * Kept so closePopup can dismiss the dialog that showAdIdChangedDialog opened.
     */
    private var adIdChangedDialog: AdIdChangedDialog? = null

    /**
     * The first read must happen while the fragment is attached. The lazy value captures whatever
     * context returns at that moment and is never reloaded.
     */
    internal val showAnimation by lazy {
        AnimationUtils.loadAnimation(context, anim.zenvitec_anim_toast_show)
    }

    internal val hideAnimation by lazy {
        AnimationUtils.loadAnimation(context, anim.zenvitec_anim_toast_hide)
    }

    /**
     * Tracks whether the lucky box entry button currently counts as shown, so the show event is
     * sent once per change from hidden to shown.
     */
    private var luckyBoxEntryShown = false

    /**
     * The offset from the previous onOffsetChanged call, compared with the next one to tell which
     * way the app bar is moving.
     */
    var appBarOffsetBefore: Int = 0
    /**
     * Added in onResume and removed in onPause, so it only reacts while the fragment is resumed.
     */
    private val appBarCollapseListener = object : AppBarCollapseListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarCollapseState) {
            // The collapse state goes to the view model, which exposes it as appBarCollapseState.
            // updateScrollInducerButton reads that value back.
            viewModel.setNewAppBarCollapseState(state)
        }

        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
            super.onOffsetChanged(appBarLayout, offset)
            // Returning early when the view is gone also leaves appBarOffsetBefore unchanged.
            if (_binding == null) return
            // AppBarLayout reports 0 when fully expanded and a more negative offset as it
            // collapses, so a larger offset means the bar is opening. Example: going from -120 to
            // -80 drops SNAP. Going from -80 to -120, or staying equal, adds SNAP so a partial
            // collapse settles fully open or closed. The flags are distinct bits, so + acts like a
            // bitwise or.
            if (appBarOffsetBefore < offset) {
                _binding?.let {
                    (it.collapsedLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL +
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                }
            } else {
                _binding?.let {
                    (it.collapsedLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP +
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL +
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                }
            }
            // Stored after the comparison, so the next event compares against this one.
            appBarOffsetBefore = offset
        }
    }

    /**
     * Reads through viewModel, so reading it before onCreateView throws.
     */
    val biSessionProvider: BiSessionProvider
        get() = viewModel.biEventTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        _binding = ZenvitecFeedFragmentBenefitHubBinding.inflate(inflater, container, false)

        // Reads back the config that getInstance stored under this key.
        feedConfig = arguments?.getSerializable(EXTRA_FEED_CONFIG) as FeedConfig
        // A missing entry point becomes UNKNOWN, which updateNavigationBarVisibility treats like
        // any entry point other than the two pop types.
        entryPoint = arguments?.getParcelable<EntryPoint>(EXTRA_ENTRY_POINT) ?: EntryPoint(
            EntryPoint.Type.UNKNOWN
        )
        // API 33 added the typed getParcelable overload. Older releases only have the untyped one,
        // hence the suppressed deprecation.
        deeplink = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(EXTRA_DEEPLINK, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(EXTRA_DEEPLINK)
        }
        // The theme is looked up by unit id. It supplies the navigation bar title and is passed to
        // the error helper and the list adapter.
        buzzAdFeedTheme = FeedThemeManager.get(feedConfig.unitId)

        BuzzLog.d("BenefitHubFragment", "onCreateView. entryPoint: $entryPoint, deeplink: $deeplink")

        // ViewModelProvider scoped to this fragment returns the same view model across
        // configuration changes. The factory and its dispatchers only matter the first time the
        // view model is created.
        viewModel = ViewModelProvider(
            this,
            BenefitHubFragmentViewModelFactory(
                feedConfig,
                entryPoint,
                Dispatchers.Main,
                Dispatchers.IO,
                Dispatchers.Default
            )
        ).get(BenefitHubFragmentViewModel::class.java)

        // A header adapter built from the config takes priority. When that returns null, the
        // default adapter is used, backed by the same view model.
        headerAdapter = feedConfig.buildHeaderViewAdapter() ?: DefaultBenefitHubHeaderAdapter(
            requireContext(),
            viewModel
        )
        // The helpers created here share the fragment's binding and view model. Each one that
        // shows a popup inflates its own dialog binding with this fragment's layoutInflater.
        fullscreenErrorViewHelper =
            BenefitHubFullscreenErrorViewHelper(buzzAdFeedTheme, binding.fullscreenErrorView, viewModel)
        luckyBoxInterstitialViewHelper = BenefitHubLuckyBoxInterstitialViewHelper(
            this,
            disposables,
            binding,
            viewModel,
            ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding.inflate(layoutInflater)
        )
        profileBottomSheetViewHelper = BenefitHubProfileBottomSheetViewHelper(
            requireActivity(),
            viewModel,
            binding,
            ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding.inflate(layoutInflater)
        )
        filterListAdapter = BenefitHubFilterListAdapter(viewModel)

        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed. It is not tied to the fragment's longer lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback(this))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null savedInstanceState means the view is being rebuilt from saved state. The view
        // model is told only in that case, not on first creation.
        if (savedInstanceState != null) {
            viewModel.onFragmentStateChanged()
        }

        updateNavigationBarVisibility()
        bindHeaderVisibility()

        binding.navigationBar.title.text = resources.getString(buzzAdFeedTheme.navigationBarTitle)

        binding.navigationBar.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.profileBanner.root.setOnClickListener {
            viewModel.onProfileBannerClicked()
        }

        binding.profileBanner.profileBannerCloseButton.setOnClickListener {
            viewModel.onProfileBannerCloseButtonClicked()
        }

        // A horizontal row of filter chips. Setting itemAnimator to null turns off RecyclerView's
        // item change animations when the filter list updates.
        binding.filterListView.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = filterListAdapter
            itemAnimator = null

            val space = resources.getDimensionPixelSize(dimen.zenvitec_spacing_s)
            addItemDecoration(BenefitHubFilterItemDecoration(space))
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // setHasFixedSize tells RecyclerView that adapter changes don't alter its own size.
            // The divider is added before the footer decoration.
            setHasFixedSize(true)
            addItemDecoration(BenefitHubListDivider())
            addOnScrollListener(RecyclerScrollListener(this@BenefitHubFragment))
            addItemDecoration(BenefitHubListFooterDecoration())
            adapter = BenefitHubListAdapter(buzzAdFeedTheme, feedConfig, viewModel)
            itemAnimator = null
        }

        // Swallows clicks while the guard is shown
        binding.clickGuard.setOnClickListener { }

        // The button hides itself at once rather than waiting for the showScrollToTopButton
        // stream, while the list scrolls smoothly and the app bar expands.
        binding.scrollToTopButton.root.setOnClickListener {
            binding.recyclerView.smoothScrollToPosition(0)
            binding.appBarLayout.setExpanded(true)
            binding.scrollToTopButton.root.visibility = View.GONE
        }

        binding.scrollInducerButton.setOnClickListener {
            viewModel.onScrollInducerButtonClicked()
        }

        // Each observer is given the fragment and reacts through its methods. All of them are
        // bound to viewLifecycleOwner, so they stop with the view.
        viewModel.showLoadingView.observe(viewLifecycleOwner, ShowLoadingObserver(this))
        viewModel.showScrollToTopButton.observe(
            viewLifecycleOwner,
            ScrollToTopVisibilityObserver(this)
        )
        viewModel.hideBaseRewardDialog.observe(
            viewLifecycleOwner,
            HideRequestObserver(this)
        )
        viewModel.updateEventZone.observe(viewLifecycleOwner, EventZoneStateObserver(this))
        viewModel.luckyBoxEntry.observe(viewLifecycleOwner, LuckyBoxEntryBinder(this))
        viewModel.toastMessageId.observe(viewLifecycleOwner, ToastMessageObserver(this))

        BuzzLog.d("BenefitHubFragment", "TRACK_DEBUG onViewCreated")
        viewModel.state
            .observe(
                viewLifecycleOwner,
                BenefitHubStateObserver(this)
            )
        viewModel.showProfileBanner
            .observe(viewLifecycleOwner, ProfileBannerVisibilityObserver(this))
        viewModel.openPrivacyPolicyPage
            .observe(viewLifecycleOwner, OpenRequestObserver(this))
        viewModel.appBarCollapseState
            .observe(viewLifecycleOwner, AppBarCollapseObserver(this))
        viewModel.totalReward
            .observe(viewLifecycleOwner, HeaderRewardObserver(this))
        viewModel.collapseAppBar
            .observe(viewLifecycleOwner, RefreshObserver(this))
        viewModel.showInquiryPage
            .observe(viewLifecycleOwner, PrivacyPolicyObserver(this))

        // The booster banner visibility stream is observed only when BuzzBooster is enabled.
        // Otherwise its values never reach this fragment.
        if (viewModel.isBuzzBoosterEnabled()) {
            viewModel.boosterBannerVisible
                .observe(viewLifecycleOwner, BoosterBannerVisibilityObserver(this))
        }
        viewModel.filterItemList
            .observe(viewLifecycleOwner, FilterItemListObserver(this))

        // The banner helper is built from the view model's nested buzzBannerViewModel and the
        // wrapper view, scoped to the view lifecycle.
        buzzBannerViewHelper = viewModel.buzzBannerViewModel.run {
            BenefitHubBuzzBannerViewHelper(viewLifecycleOwner, this, binding.buzzBannerViewWrapper)
        }

        // Called last, after every observer is registered, so no state the view model emits during
        // initialization is missed.
        viewModel.initialize()
    }

    override fun onResume() {
        BuzzLog.d("BenefitHubFragment", "TRACK_DEBUG onResume. state: ${viewModel.state.value}")
        super.onResume()
        viewModel.onFragmentResume()
        // Paired with the removal in onPause, so only one copy of the listener is registered at a
        // time.
        binding.appBarLayout.addOnOffsetChangedListener(appBarCollapseListener)
    }

    override fun onPause() {
        BuzzLog.d("BenefitHubFragment", "TRACK_DEBUG onPause. state: ${viewModel.state.value}")
        // The listener is removed before super.onPause, so no offset events reach it once the
        // fragment starts pausing.
        binding.appBarLayout.removeOnOffsetChangedListener(appBarCollapseListener)
        super.onPause()
    }

    /**
     * Helpers are released and subscriptions cleared while the binding still exists. The binding
     * is nulled last, after super.onDestroyView.
     */
    override fun onDestroyView() {
        headerAdapter.onDestroyView()
        luckyBoxInterstitialViewHelper.onDestroy()
        disposables.clear()
        super.onDestroyView()
        _binding = null
    }

    internal val binding: ZenvitecFeedFragmentBenefitHubBinding
        get() = _binding!!

    /**
     * Sends the entry-show event only on a change from false to true. Example: false→true sends
     * one event, true→true sends nothing, and true→false only resets the flag.
     */
    private fun updateLuckyBoxEntryShown(newValue: Boolean) {
        if (luckyBoxEntryShown != newValue) {
            if (newValue) {
                viewModel.biEventTracker.sendEvent_FeedLuckyBoxEntryShow_EntryShow()
            }
            luckyBoxEntryShown = newValue
        }
    }

    private fun updateNavigationBarVisibility() {
        // Both pop entry types hide the navigation bar whatever the config says. Every other entry
        // type follows feedConfig.navigationBarVisibility.
        val isNavigationBarVisible = when {
            entryPoint.type == EntryPoint.Type.POP -> false
            entryPoint.type == EntryPoint.Type.POP_SERVICE_NOTI -> false
            else -> feedConfig.navigationBarVisibility
        }

        binding.navigationBar.root.visibility =
            if (isNavigationBarVisible) View.VISIBLE else View.GONE
    }

    private fun bindHeaderVisibility() {
        // The check runs on the io scheduler and the result is applied on the main thread. The
        // subscription goes into disposables, so it is cleared when the view is destroyed.
        viewModel.getBuzzBenefitHeaderEnabled()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding.headerLayout.visibility = if (it) View.VISIBLE else View.GONE
            }, SubscribeErrorHandler)
            .also { disposables.add(it) }
    }

    /**
     * Maps the state that was showing to the way it is hidden: a bottom sheet for the base reward
     * and profile states, a modal for the lucky box, dismiss() for the ad-id dialog, and a modal
     * for any other state. A null state does nothing.
     */
    fun closePopup(beforeState: BenefitHubState?) {
        when (beforeState) {
            null -> Unit
            is BenefitHubState.ShowBaseRewardPopup,
            is BenefitHubState.ShowProfileBottomSheet -> {
                BenefitHubPopUpViewHelper.hideBottomSheetWithAnimation(binding)
            }
            is BenefitHubState.ShowLuckyBoxInterstitial -> {
                BenefitHubPopUpViewHelper.hideModalDialogWithAnimation(binding)
            }
            is BenefitHubState.ShowAdIdChangedDialog -> {
                adIdChangedDialog?.dismiss()
            }
            else ->
                BenefitHubPopUpViewHelper.hideModalDialogWithAnimation(
                    binding
                )
        }
    }

    /**
     * With the remote roulette flag on, roulette visibility comes from the view model's
     * asynchronous availability check. With it off, roulette is forced off without checking. The
     * lucky box flag is passed through unchanged in both cases.
     */
    fun setEventZoneButtonVisibility(
        isRemoteConfigLuckyBoxEnabled: Boolean,
        isRemoteConfigRouletteEnabled: Boolean
    ) {
        if (isRemoteConfigRouletteEnabled) {
            viewModel.checkRouletteAvailability {
                setEventZone(
                    isLuckyBoxEnabled = isRemoteConfigLuckyBoxEnabled,
                    isRouletteEnabled = it
                )
            }
        } else {
            setEventZone(
                isLuckyBoxEnabled = isRemoteConfigLuckyBoxEnabled,
                isRouletteEnabled = false
            )
        }
    }

    /**
     * A null argument means keep that button's current visibility. Example: with the lucky box
     * button visible, (null, true) resolves to both enabled. The binding is checked first because
     * this can run from the asynchronous roulette callback after the view is gone.
     */
    fun setEventZone(isLuckyBoxEnabled: Boolean?, isRouletteEnabled: Boolean?) {
        if (_binding == null) {
            BuzzLog.i("BenefitHubFragment", "setEventZone: binding is null")
            return
        }
        val isLuckyBoxIntegratedResult = BuzzBannerWrapper.isIntegrated()
        val isLuckyBoxEnabledResult = isLuckyBoxEnabled
            ?: (binding.eventZoneLuckyBox.eventButtonLayout.visibility == View.VISIBLE)

        val isRouletteEnabledResult = isRouletteEnabled
            ?: (binding.eventZoneRoulette.eventButtonLayout.visibility == View.VISIBLE)

        // When both resolve to false, only the container is hidden. The individual buttons keep
        // their previous visibility.
        if (!isLuckyBoxEnabledResult && !isRouletteEnabledResult) {
            binding.eventZone.visibility = View.GONE
            return
        }
        binding.eventZone.visibility = View.VISIBLE

        // The lucky box button needs both the enabled flag and an integrated BuzzBanner. When it
        // is enabled but not integrated, the button is hidden and a warning is logged.
        if (isLuckyBoxEnabledResult && isLuckyBoxIntegratedResult) {
            binding.eventZoneLuckyBox.eventButtonLayout.visibility = View.VISIBLE
            updateLuckyBoxEntryShown(true)
        } else {
            binding.eventZoneLuckyBox.eventButtonLayout.visibility = View.GONE
            if (!isLuckyBoxIntegratedResult) {
                BuzzLog.w(
                    "BenefitHubFragment",
                    "setEventZone: LuckyBox is disabled: BuzzBanner is not integrated"
                )
            }
        }

        if (isRouletteEnabledResult) {
            // The roulette button gets the bundled roulette drawable and description text, and a
            // click navigates through the view model using the host activity.
            binding.eventZoneRoulette.eventButtonIcon.setUrl("", drawable.zenvitec_icon_roulette)
            binding.eventZoneRoulette.eventButtonDescription.text =
                getString(R.string.zenvitec_feed_benefit_hub_event_zone_roulette_description)
            binding.eventZoneRoulette.eventButtonLayout.visibility = View.VISIBLE
            binding.eventZoneRoulette.eventButtonLayout.setOnClickListener {
                viewModel.navigateToRoulette(requireActivity())
            }
        } else {
            binding.eventZoneRoulette.eventButtonLayout.visibility = View.GONE
        }

        // Equal padding is applied to both buttons only when both are shown. Otherwise each button
        // keeps whatever padding it already had.
        if (isLuckyBoxEnabledResult && isRouletteEnabledResult) {
            val horizontalPaddingPixel = resources.getDimensionPixelSize(dimen.zenvitec_spacing_s)
            val verticalPaddingPixel = resources.getDimensionPixelSize(dimen.zenvitec_spacing_l)
            binding.eventZoneLuckyBox.root.setPadding(
                horizontalPaddingPixel,
                verticalPaddingPixel,
                horizontalPaddingPixel,
                verticalPaddingPixel
            )
            binding.eventZoneRoulette.root.setPadding(
                horizontalPaddingPixel,
                verticalPaddingPixel,
                horizontalPaddingPixel,
                verticalPaddingPixel
            )
        }
    }

    /**
     * Does nothing unless BuzzBooster is enabled. The listener forwards each banner callback to
     * the matching view-model method.
     */
    internal fun loadBoosterBanner() {
        if (!viewModel.isBuzzBoosterEnabled()) {
            return
        }

        val listener = object : BannerFragmentListener {
            override fun onError() {
                BuzzLog.d(
                    "BenefitHubFragment",
                    "Booster banner onError. Hide booster banner."
                )
                viewModel.boosterBannerOnError()
            }

            override fun onLoading() {
                BuzzLog.d("BenefitHubFragment", "Booster banner onLoading")
                viewModel.boosterBannerOnLoading()
            }

            override fun onSuccess() {
                BuzzLog.d("BenefitHubFragment", "Booster banner onSuccess")
                viewModel.boosterBannerOnSuccess()
            }
        }

        val tag = "banner"
        // The child fragment manager restores the tagged banner after recreation. Reusing it
        // avoids adding a second banner, and only a missing banner is created through BuzzBooster
        // with the new listener.
        var banner = childFragmentManager.findFragmentByTag(tag) // restore from FragmentManager
        if (banner == null) {
            banner = BuzzBooster.getBannerFragment(listener)
        }
        // getBannerFragment can return null, and in that case the container is left untouched.
        if (banner != null) {
            childFragmentManager.beginTransaction().replace(R.id.boosterBannerContainer, banner, tag)
                    .commit()
        }
    }

    /**
     * The flag lives in the view model, so it outlasts view recreation and blocks a second consent
     * sheet until onUpdated clears it.
     */
    fun showPrivacyPolicyBottomSheet(privacyPolicyManager: PrivacyPolicyManager) {
        if (viewModel.isPrivacyPolicyBottomSheetShown) return

        viewModel.isPrivacyPolicyBottomSheetShown = true
        viewModel.biEventTracker.sendEvent_PrivacyPolicy_PrivacyPolicyNotificationView()
        privacyPolicyManager.showConsentUI(
            requireContext(),
            object : PrivacyPolicyEventListener {
                override fun onUpdated(accepted: Boolean) {
                    viewModel.isPrivacyPolicyBottomSheetShown = false
                    if (accepted) {
                        viewModel.onPrivacyPolicyGranted()
                        viewModel.biEventTracker.sendEvent_PrivacyPolicy_PrivacyPolicyAgree()
                    } else {
                        viewModel.onPrivacyPolicyRevoked()
                        viewModel.biEventTracker.sendEvent_PrivacyPolicy_PrivacyPolicyClose()
                    }
                }
            }
        )
    }

    /**
     * While refreshButtonClicked is set, the full-screen loading view stays hidden.
     */
    internal fun showLoadingView() {
        binding.loadingView.visibility =
            if (viewModel.refreshButtonClicked) View.GONE else View.VISIBLE
    }

    internal fun hideLoadingView() {
        binding.loadingView.visibility = View.GONE
    }

    /**
     * submitList diffs the new list asynchronously, and the scroll runs in its commit callback
     * once the rows are applied. The click guard and error view are hidden right away, before that
     * diff finishes.
     */
    fun updateList(itemList: List<FeedListItem>, scrollTo: ScrollTo) {
        BuzzLog.d("BenefitHubFragment", "TRACK_DEBUG updateList: itemList=$itemList, scrollTo=$scrollTo")
        binding.recyclerView.adapter.let {
            (it as BenefitHubListAdapter).submitList(appendFooter(itemList)) {
                // The commit callback can run after onDestroyView, so it reads _binding and
                // returns when it is null.
                val currentBinding = _binding ?: return@submitList
                when (scrollTo) {
                    ScrollTo.TOP -> {
                        currentBinding.recyclerView.scrollToPosition(0)
                    }
                    ScrollTo.BOTTOM -> {
                        // The count includes the footer. Example: 5 feed items plus the footer
                        // give 6 rows, so the list scrolls to position 5. An adapter with no rows
                        // skips the scroll.
                        val itemCount = currentBinding.recyclerView.adapter?.itemCount ?: 0
                        if (itemCount > 0) {
                            currentBinding.recyclerView.scrollToPosition(itemCount - 1)
                        }
                    }
                    else -> {
                        // no-op
                    }
                }
            }
        }

        hideClickGuard()
        fullscreenErrorViewHelper.hideFullscreenErrorView()
    }

    /**
     * The guard view swallows clicks through its empty listener. background is a drawable or color
     * resource id, and showLoading also controls the loading view.
     */
    fun showClickGuard(background: Int, showLoading: Boolean) {
        binding.clickGuard.visibility = View.VISIBLE
        binding.clickGuard.setBackgroundResource(background)
        binding.loadingView.visibility = if (showLoading) View.VISIBLE else View.GONE
    }

    /**
     * Returns the guard to its hidden, transparent default and hides the loading view.
     */
    internal fun resetClickGuard() {
        binding.clickGuard.setBackgroundResource(color.zenvitec_transparent_color)
        binding.clickGuard.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Blocks touches without tinting the screen. Unlike resetClickGuard, it leaves the loading
     * view's visibility alone.
     */
    internal fun showTransparentClickGuard() {
        binding.clickGuard.setBackgroundResource(color.zenvitec_transparent_color)
        binding.clickGuard.visibility = View.VISIBLE
    }

    internal fun hideClickGuard() {
        binding.clickGuard.visibility = View.GONE
    }

    fun showPopActivationModalDialog(optInPopUseCase: OptInPopUseCase) {
        // When tryEnablePop returns false, the view model is told the activation failed.
        if (!optInPopUseCase.tryEnablePop(binding.root)) {
            viewModel.onPopActivationFailed()
        }
    }

    internal fun showAdIdChangedDialog() {
        // Each call builds a new dialog and replaces the stored reference, so closePopup only
        // dismisses the latest one.
        adIdChangedDialog = AdIdChangedDialog(requireContext()).apply {
            listener = (object : AdIdChangedDialog.AdIdChangedDialogListener {
                override fun onAdIdChangedDialogDismissedWithYes() {
                    viewModel.onAdIdChangedDialogClosedWithYes()
                }

                override fun onAdIdChangedDialogDismissedWithNo() {
                    viewModel.onAdIdChangedDialogClosedWithNo()
                }
            })
        }
        adIdChangedDialog?.show()
    }

    fun showBaseRewardDialog(baseReward: String) {
        // A fresh dialog view is inflated on every call. Tapping anywhere on it runs the same hide
        // path the view model triggers, and the view model's close timer starts after the sheet is
        // shown.
        val baseRewardDialog =
            ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding.inflate(layoutInflater)

        baseRewardDialog.apply {
            baseRewardDialogIconText.text = baseReward
            root.setOnClickListener {
                hideBaseRewardDialog()
            }
        }

        BenefitHubPopUpViewHelper.showBottomSheetWithAnimation(binding, baseRewardDialog.root)
        viewModel.startBaseRewardCloseTimer()
    }

    internal fun hideBaseRewardDialog() {
        // The view model is notified from the callback passed to the hide helper, not before the
        // hide call.
        BenefitHubPopUpViewHelper.hideBottomSheetWithAnimation(binding) {
            viewModel.onBaseRewardDialogCloseButtonClicked()
        }
    }

    internal fun showProfileBottomSheet() {
        profileBottomSheetViewHelper.showProfileBottomSheet()
    }

    internal fun openPrivacyPolicyPage() {
        // When the fragment is detached, context is null and nothing opens.
        val context = context ?: return
        val browserIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(context.getString(string.buzz_base_privacy_policy_url))
        }

        // Without an app that can handle ACTION_VIEW for the URL, startActivity throws
        // ActivityNotFoundException, which is logged and shown as a short toast.
        try {
            context.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            BuzzLog.d("BenefitHubFragment", "Opening privacy policy page is failed.", e)
            Toast.makeText(
                context,
                context.getString(com.zenvitec.buzzad.browser.R.string.bz_browser_error_browser),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    internal fun showInquiryPage() {
        InquiryManager.showInquiryPage(requireContext(), feedConfig.unitId)
    }

    internal fun collapseAppBar() {
        binding.appBarLayout.setExpanded(false)
    }

    /**
     * Works on a copy, so the caller's list is not changed. The footer is always last, so an empty
     * list becomes a single footer row.
     */
    private fun appendFooter(items: List<FeedListItem>): List<FeedListItem> {
        return items.toMutableList().apply {
            add(FeedListItem.Footer)
        }.toList()
    }

    /**
     * The inducer button is visible only when the booster container is visible, the state is Idle
     * and the app bar is EXPANDED. The view event is sent each time it is made visible. A null
     * collapse state returns early and keeps the current visibility.
     */
    internal fun updateScrollInducerButton() {
        if (binding.boosterBannerContainer.visibility == View.VISIBLE) {
            if (viewModel.state.value is BenefitHubState.Idle) {
                val collapseState = viewModel.appBarCollapseState.value ?: return
                binding.scrollInducerButton.apply {
                    if (collapseState == AppBarCollapseState.EXPANDED) {
                        viewModel.biEventTracker.sendEvent_BuzzboosterBanner_BuzzboosterBannerView()
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            } else {
                binding.scrollInducerButton.visibility = View.GONE
            }
        } else {
            binding.scrollInducerButton.visibility = View.GONE
        }
    }
}
