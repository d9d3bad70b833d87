package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.RestrictTo
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.zenvitec.buzzad.benefit.base.R as BaseR
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxState
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.DefaultBenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivityViewModel.ViewState
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedActivityLuckyBoxBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import com.zenvitec.buzzbanner.AdError
import com.zenvitec.buzzresource.R as ResourceR
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerConfig
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdLoaderWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdTypeWrapper
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LuckyBoxActivity : AppCompatActivity() {
    private lateinit var benefitHubTheme: BuzzAdFeedTheme
    private lateinit var luckyBoxFeedConfig: FeedConfig
    private lateinit var entryPoint: EntryPoint

    @Inject
    internal lateinit var viewModelFactory: LuckyBoxActivityViewModelFactory

    @Suppress("ktlint:standard:backing-property-naming")
    private var _binding: ZenvitecFeedActivityLuckyBoxBinding? = null
    val binding get() = _binding!!
    lateinit var viewModel: LuckyBoxActivityViewModel
    val interstitialAdLoaders = ArrayList<BuzzBannerInterstitialAdLoaderWrapper>()
    var interstitialIndex: Int = 0

    private var finishDuplicateReceiver: FinishDuplicateActivityBroadcastReceiver? = null

    val dimView: View by lazy {
        View(this).apply {
            layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                )
        }
    }

    private val firstRevivalTooltip: PopupWindow by lazy {
        PopupWindow(this).apply {
            setBackgroundDrawable(null)
            isTouchable = false
        }
    }
    private val secondRevivalTooltip: PopupWindow by lazy {
        PopupWindow(this).apply {
            setBackgroundDrawable(null)
            isTouchable = false
        }
    }

    /**
     * The event is sent only on a false-to-true change, so repeated onShownRevivalIcon calls
     * report once.
     */
    private var revivalShown = false
        set(value) {
            if (field != value) {
                if (value) {
                    viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxRevivalShow_RevivalShow()
                }
                field = value
            }
        }

    /**
     * Listeners are held as fields so the same instance can be removed and re-added on each bind.
     */
    private val nativeAdEventListenerForCpcAdBannerBiEvent =
        object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {
                viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxImpression_AdditionalBanner(
                    nativeAd.id.toString(),
                    nativeAd.revenueType ?: "unknown",
                )
            }

            override fun onClicked(nativeAd: NativeAd) {
                viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxClick_AdditionalBanner(
                    nativeAd.id.toString(),
                    nativeAd.revenueType ?: "unknown",
                )
            }

            override fun onRewardRequested(nativeAd: NativeAd) {}

            override fun onRewarded(
                nativeAd: NativeAd,
                rewardResult: RewardResult?,
            ) {}

            override fun onParticipated(nativeAd: NativeAd) {
                viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxParticipated_AdditionalBanner(
                    nativeAd.id.toString(),
                    nativeAd.revenueType ?: "unknown",
                )
            }
        }

    private val nativeAdEventListenerForBonusAdBiEvent =
        object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {
                viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxImpression_BonusAd(
                    nativeAd.id.toString(),
                    nativeAd.revenueType ?: "unknown",
                )
            }

            override fun onClicked(nativeAd: NativeAd) {
                viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxClick_BonusAd(
                    nativeAd.id.toString(),
                    nativeAd.revenueType ?: "unknown",
                )
            }

            override fun onRewardRequested(nativeAd: NativeAd) {}

            override fun onRewarded(
                nativeAd: NativeAd,
                rewardResult: RewardResult?,
            ) {}

            override fun onParticipated(nativeAd: NativeAd) {
                viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxParticipated_BonusAd(
                    nativeAd.id.toString(),
                    nativeAd.revenueType ?: "unknown",
                )
            }
        }

    private val toastShowAnimation by lazy {
        AnimationUtils.loadAnimation(this, ResourceR.anim.zenvitec_anim_toast_show)
    }

    private val toastHideAnimation by lazy {
        AnimationUtils.loadAnimation(this, ResourceR.anim.zenvitec_anim_toast_hide)
    }

    private fun injectDependencies(feedConfig: FeedConfig): Boolean {
        // The provider is absent when the SDK was not initialised, and onCreate then finishes. A
        // provider of another type throws ClassCastException, which is also caught in onCreate.
        val componentProvider = Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider? ?: return false
        componentProvider.getFeedComponent(feedConfig).inject(this)
        // The theme is keyed by the benefit hub unit, not by the lucky box unit.
        benefitHubTheme = FeedThemeManager.get(feedConfig.unitId)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The broadcast goes out before this instance registers its own receiver. The extra
        // carries this instance's hash code so a receiver can tell which instance sent it.
        sendFinishDuplicateBroadcast()
        registerFinishDuplicateReceiver()

        // A missing extra, a failed cast or a failed injection all throw here and end in finish().
        // Calling finish() inside onCreate skips onStart and onResume and goes straight to
        // onDestroy. That is why onResume can assume viewModel and binding exist, while onDestroy
        // cannot.
        try {
            val feedConfig =
                Build.VERSION.SDK_INT.let {
                    if (it >= Build.VERSION_CODES.TIRAMISU) {
                        intent.extras!!.getSerializable(
                            EXTRA_BENEFIT_HUB_FEED_CONFIG,
                            FeedConfig::class.java,
                        )
                    } else {
                        intent.getSerializableExtra(EXTRA_BENEFIT_HUB_FEED_CONFIG) as FeedConfig?
                    }
                }!!
            if (!injectDependencies(feedConfig)) {
                throw IllegalStateException("Failed to inject dependency")
            }
            val luckyBoxUnit =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.extras!!.getSerializable(
                        EXTRA_LUCKY_BOX_UNIT,
                        LuckyBoxUnit::class.java,
                    )
                } else {
                    intent.getSerializableExtra(EXTRA_LUCKY_BOX_UNIT) as LuckyBoxUnit?
                }!!
            // The lucky box screen uses its own config built from the unit id. The hub config is
            // used only for injection and theme.
            this.luckyBoxFeedConfig =
                FeedConfig
                    .Builder(luckyBoxUnit.unitId.toString())
                    .build()

            this.entryPoint =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.extras!!.getParcelable(EXTRA_ENTRY_POINT, EntryPoint::class.java)!!
                } else {
                    intent.extras!!.getParcelable<EntryPoint>(EXTRA_ENTRY_POINT)!!
                }
        } catch (e: Exception) {
            BuzzLog.e("LuckyBoxActivity", "Failed to get extra", e)
            finish()
            return
        }
        _binding = ZenvitecFeedActivityLuckyBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarBackButton.setOnClickListener {
            finish()
        }

        // The unit id must be set before ViewModelProvider runs. An existing view model for this
        // owner is returned without using the factory.
        viewModelFactory.luckyBoxUnitId = luckyBoxFeedConfig.unitId
        viewModel = ViewModelProvider(this, viewModelFactory)[LuckyBoxActivityViewModel::class.java]
        // This is sent on every onCreate, including recreation after a configuration change.
        viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxShow_LuckyBox(entryPoint)
        viewModel.viewState.observe(this@LuckyBoxActivity) { viewState ->
            when (viewState) {
                is ViewState.LoadedWithRevivalTutorial -> {
                    renderRevivalTutorial(viewState.detail, viewState.ad)
                }

                is ViewState.Loaded ->
                    viewState.run {
                        renderLoaded(detail, ad, cpcAd)
                        val videoAd = coviAd
                        // today is 1-based. For example, today = 3 reads states[2]. A today of 0
                        // or past the list size throws.
                        if (detail.states[detail.today - 1] == LuckyBoxState.REWARDED &&
                            videoAd != null
                        ) {
                            showCoviAd(videoAd)
                        }
                    }

                is ViewState.Error -> if (binding.contentView.visibility == VISIBLE) {
                    showErrorToast(viewState.errorType)
                } else {
                    renderError(viewState.errorType)
                }

                // While the error view is up, loading is shown inside its retry button. The
                // full-screen spinner is skipped while the attend button's own spinner is visible.
                ViewState.Loading -> if (binding.benefitHubErrorView.root.visibility == VISIBLE) {
                    binding.benefitHubErrorView.buttonLoadingView.visibility = VISIBLE
                    binding.benefitHubErrorView.buttonTextView.visibility = INVISIBLE
                    binding.benefitHubErrorView.button.isEnabled = false
                } else if (binding.attendButtonLoadingView.visibility != VISIBLE) {
                    binding.loadingView.visibility = VISIBLE
                }
                is ViewState.ShowInterstitialVideoAd -> {
                    // The empty click listener makes the dim overlay swallow taps while a video ad
                    // is loading.
                    dimView.setOnClickListener { }
                    // Removing before adding is required. addView throws if the view already has a
                    // parent, and this overlay is reused across states.
                    binding.root.removeView(dimView)
                    binding.root.addView(dimView)
                    if (viewState.reason is ViewState.InterstitialVideoReason.Attend) {
                        binding.attendButtonText.visibility = INVISIBLE
                        binding.attendButtonLoadingView.visibility = VISIBLE
                    }

                    // No placement ids means no loaders. The overlay is taken down and the view
                    // model is told the video failed, so the flow does not hang.
                    if (interstitialAdLoaders.isEmpty()) {
                        binding.root.removeView(dimView)
                        showToast(getString(R.string.zenvitec_feed_lucky_box_error_message_try_again))
                        viewModel.onVideoAdError()
                    } else {
                        // Each request starts again from the first loader, which is the
                        // highest-priority placement.
                        interstitialIndex = 0
                        interstitialAdLoaders[interstitialIndex].requestAd()
                    }
                }

                is ViewState.AfterAttendance -> {
                    animateToAfterAttendLayout(viewState.detail, viewState.coviAd, viewState.cpcAd)
                }

                is ViewState.ShowConsecutiveReward -> {
                    // With revivalText, the toast plays first, and RenderConsecutiveRewardAction
                    // runs when the toast's hide animation ends. Without it, the dialog is shown
                    // at once.
                    viewState.luckyBoxDetail.revivalMessage?.also {
                        showToast(
                            it,
                            RenderConsecutiveRewardAction(
                                this@LuckyBoxActivity,
                                viewState,
                            ),
                        )
                    } ?: renderConsecutiveReward(viewState.luckyBoxDetail)
                }
            }
        }

        // null means nothing is pending. An empty string falls back to the default success text.
        // The view model is told after the toast starts.
        viewModel.revivalToastMessage.observe(this@LuckyBoxActivity) { data ->
            if (data == null) {
                return@observe
            }

            if (data.isEmpty()) {
                showToast(getString(R.string.zenvitec_feed_lucky_box_revival_success_toast))
            } else {
                showToast(data)
            }
            viewModel.onShowToast()
        }

        viewModel.totalReward.observe(this@LuckyBoxActivity) {
            binding.toBenefitHubBannerText.text = getString(R.string.zenvitec_feed_lucky_box_total_reward, it)
        }

        // This check runs after the observers are attached, but finishing here still skips
        // onResume. onDestroy then tears down the already inflated binding.
        if (!BuzzBannerWrapper.isIntegrated()) {
            BuzzLog.w("LuckyBoxActivity", "Finish LuckyBox: BuzzBanner is NOT integrated.")
            finish()
            return
        }
    }

    override fun onResume() {
        super.onResume()

        // Returning to the screen while the state is still ShowInterstitialVideoAd runs
        // VideoAdErrorCoroutine, but only once the lifecycle is at least RESUMED.
        if (viewModel.viewState.value is ViewState.ShowInterstitialVideoAd) {
            lifecycleScope.launch {
                this@LuckyBoxActivity.whenResumed { VideoAdErrorCoroutine(this@LuckyBoxActivity).runSuspend(this) }
            }
        }
        interstitialAdLoaders.forEach {
            it.onResume()
        }
        // Banners are also resumed from setBannerView. This call covers returns from the
        // background.
        binding.buzzBannerViewWrapper.onResume()
        binding.buzzBannerH100ViewWrapper.onResume()
    }

    override fun onPause() {
        super.onPause()

        binding.buzzBannerViewWrapper.onPause()
        binding.buzzBannerH100ViewWrapper.onPause()
        interstitialAdLoaders.forEach {
            it.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterFinishDuplicateReceiver()

        // Reading these lazy properties creates the popups if they never existed. dismiss on a
        // popup that is not showing does nothing.
        firstRevivalTooltip.dismiss()
        secondRevivalTooltip.dismiss()
        // The binding is absent when onCreate finished early
        _binding?.buzzBannerViewWrapper?.onDestroy()
        _binding?.buzzBannerH100ViewWrapper?.onDestroy()
        interstitialAdLoaders.forEach {
            it.onDestroy()
        }
        // Clearing the binding lets the null-safe calls above cover an activity that finished
        // before inflating.
        _binding = null
    }

    private fun renderLoaded(
        luckyBoxDetail: LuckyBoxDetail,
        ad: NativeAd?,
        cpcAd: NativeAd?,
    ) {
        // The tag lookup stops a second horizontal feed fragment from being added. renderLoaded
        // can run several times, and the fragment manager restores the fragment after recreation.
        supportFragmentManager.findFragmentByTag("horizontalFeedFragment")
            ?: run {
                val fragment =
                    LuckyBoxHorizontalFeedFragment.getInstance(
                        luckyBoxFeedConfig,
                        luckyBoxDetail.horizontalFeeds,
                    )
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.horizontalFeedFragmentContainer, fragment, "horizontalFeedFragment")
                    .commit()
            }

        binding.benefitHubErrorView.root.visibility = GONE
        binding.benefitHubErrorView.buttonLoadingView.visibility = GONE
        binding.loadingView.visibility = GONE
        binding.contentView.visibility = VISIBLE

        binding.luckyBoxProgressView.getLuckyBoxProgressView().stopLoadingAnimation()

        binding.luckyBoxProgressView.consecutiveUrl = luckyBoxDetail.consecutiveRewardIconUrl
        binding.luckyBoxProgressView.participateUrl = luckyBoxDetail.participatedIconUrl
        binding.luckyBoxProgressView.revivalUrl = luckyBoxDetail.revivalIconUrl
        binding.luckyBoxProgressView.states = luckyBoxDetail.states
        binding.luckyBoxTitle.text = luckyBoxDetail.title

        renderNotice(luckyBoxDetail.notice)
        renderNativeAd(ad)
        renderBenefitHubBanner(luckyBoxDetail)

        // Same 1-based rule as in the view-state observer: states[today - 1] is today's state.
        if (luckyBoxDetail.states[luckyBoxDetail.today - 1] == LuckyBoxState.REWARDED) {
            renderAfterAttend(cpcAd, luckyBoxDetail)
        } else {
            renderBeforeAttend(luckyBoxDetail)
        }

        // The status card appears only after the tutorial has been shown. Its text is updated
        // either way.
        if (luckyBoxDetail.hasShownTutorial) {
            binding.revivalStatusCardView.visibility = VISIBLE
        }
        binding.revivalStatus.text =
            getString(
                R.string.zenvitec_feed_lucky_box_revival_status,
                luckyBoxDetail.revivableCount,
            )

        binding.luckyBoxProgressView.getLuckyBoxProgressView().setSkippedDayClickListener(
            object : LuckyBoxProgressView.SkippedDayClickListener {
                override fun onShownRevivalIcon() {
                    revivalShown = true
                }

                override fun onClickSkippedDay(day: Int) {
                    viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxRevivalClick_RevivalClick()

                    viewModel.requestRevival(day)

                    binding.luckyBoxProgressView.getLuckyBoxProgressView().startLoadingAnimation(day)

                    binding.luckyBoxProgressView.updateState()
                }
            },
        )

        val placementId = luckyBoxDetail.luckyBoxBottomBannerId
        setBannerView(placementId = placementId, buzzBannerViewWrapper = binding.buzzBannerViewWrapper, bannerSize = BuzzBannerWrapper.BannerSize.W320XH50)

        val placementId2 = luckyBoxDetail.bonusBottomBannerId
        setBannerView(placementId = placementId2, buzzBannerViewWrapper = binding.buzzBannerH100ViewWrapper, bannerSize = BuzzBannerWrapper.BannerSize.W320XH100)

        // Loaders are built only once per activity instance. A later renderLoaded call with
        // different placement ids keeps the first list. List order is the priority order that
        // requestAd walks from index 0.
        if (interstitialAdLoaders.isEmpty()) {
            luckyBoxDetail.interstitialAdPlacementIds.forEach { adPlacementId ->
                interstitialAdLoaders.add(
                    BuzzBannerInterstitialAdLoaderWrapper(
                        this@LuckyBoxActivity,
                        adPlacementId,
                        object : BuzzBannerInterstitialAdLoaderWrapper.BuzzBannerInterstitialListener {
                            override fun onLoaded(
                                executor: BuzzBannerInterstitialAdLoaderWrapper.BuzzBannerInterstitialExecutorWrapper,
                                adType: BuzzBannerInterstitialAdTypeWrapper,
                            ) {
                                // Loader callbacks are handed to coroutines on lifecycleScope, so
                                // they are cancelled once the activity is destroyed.
                                lifecycleScope.launch { whenResumed { executor.show() } }
                            }

                            override fun onFailed(error: AdError) {
                                lifecycleScope.launch { onVideoAdErrorWhenResumed(error) }
                            }

                            // The dim overlay stays until the interstitial is actually on screen.
                            // Here it is dropped.
                            override fun onOpened() {
                                binding.root.removeView(dimView)
                            }

                            override fun onClosed(completed: Boolean) {
                                lifecycleScope.launch { closeVideoAdWhenResumed() }
                            }

                            override fun onClicked() {
                            }
                        },
                    ),
                )
            }
        }
    }

    private fun renderRevivalTutorial(
        luckyBoxDetail: LuckyBoxDetail,
        ad: NativeAd?,
    ) {
        // The first tap on the overlay swaps tooltip 1 for tooltip 2. The listener set in
        // showSecondRevivalTooltip handles the next tap.
        dimView.setOnClickListener {
            firstRevivalTooltip.dismiss()
            showSecondRevivalTooltip()
        }
        binding.root.removeView(dimView)
        binding.root.addView(dimView)
        // The tutorial path renders without a CPC ad.
        renderLoaded(luckyBoxDetail, ad, null)

        binding.revivalStatusCardView.visibility = VISIBLE
        binding.revivalStatus.text =
            getString(
                R.string.zenvitec_feed_lucky_box_revival_status,
                luckyBoxDetail.revivableCount,
            )

        firstRevivalTooltip.contentView =
            LinearLayout(this).apply {
                addView(
                    CardView(context).apply {
                        radius = 8.toPxFloat(context)
                        cardElevation = 4.toPxFloat(context)
                        setCardBackgroundColor(ContextCompat.getColor(context, R.color.zenvitec_benefit_hub_background_default))
                        addView(
                            TextView(context).apply {
                                text = context.getString(R.string.zenvitec_feed_lucky_box_revival_tooltip_1)
                                elevation = 16.toPxFloat(context)
                                setPadding(8.toPxInt(context), 8.toPxInt(context), 8.toPxInt(context), 8.toPxInt(context))
                            },
                        )
                    },
                    LinearLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        val margin = 4.toPxInt(context)
                        setMargins(margin, margin, margin, margin)
                    },
                )
            }
        // Posting defers the popup until the progress view has been through layout, so the x
        // offset of the first skipped day is measured.
        binding.luckyBoxProgressView.post {
            try {
                firstRevivalTooltip.showAsDropDown(
                    binding.luckyBoxProgressView,
                    binding.luckyBoxProgressView.getLuckyBoxProgressView().getFirstSkippedDayXOffset(),
                    0,
                )
            } catch (e: WindowManager.BadTokenException) {
                firstRevivalTooltip.dismiss()
                binding.root.removeView(dimView)
                viewModel.onViewStateError()
            }
        }
    }

    private fun showSecondRevivalTooltip() {
        // The second tap removes the overlay and tells the view model the tutorial is done.
        dimView.setOnClickListener {
            binding.root.removeView(dimView)
            secondRevivalTooltip.dismiss()
            viewModel.onRevivalTutorialComplete()
        }
        secondRevivalTooltip.contentView =
            LinearLayout(this).apply {
                addView(
                    CardView(context).apply {
                        radius = 8.toPxFloat(context)
                        cardElevation = 4.toPxFloat(context)
                        setCardBackgroundColor(ContextCompat.getColor(context, R.color.zenvitec_benefit_hub_background_default))
                        addView(
                            TextView(context).apply {
                                text = context.getString(R.string.zenvitec_feed_lucky_box_revival_tooltip_2)
                                elevation = 16.toPxFloat(context)
                                setPadding(8.toPxInt(context), 8.toPxInt(context), 8.toPxInt(context), 8.toPxInt(context))
                            },
                        )
                    },
                    LinearLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        val margin = 4.toPxInt(context)
                        setMargins(margin, margin, margin, margin)
                    },
                )
            }
        // Posted for the same reason as the first tooltip: the anchor card must be laid out
        // first.
        binding.revivalStatusCardView.post {
            try {
                secondRevivalTooltip.showAsDropDown(
                    binding.revivalStatusCardView,
                    0,
                    4.toPxInt(this@LuckyBoxActivity),
                )
            } catch (e: WindowManager.BadTokenException) {
                secondRevivalTooltip.dismiss()
                binding.root.removeView(dimView)
                viewModel.onViewStateError()
            }
        }
    }

    fun renderConsecutiveReward(luckyBoxDetail: LuckyBoxDetail) {
        val dialog = Dialog(this@LuckyBoxActivity)
        // The user cannot dismiss the dialog. In this code it is passed only to
        // ConsecutiveRewardCompletionCoroutine, which receives the dialog after show().
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawableResource(R.color.zenvitec_benefit_hub_dimmed_background)

        val dialogBinding = ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding.inflate(dialog.layoutInflater)

        dialogBinding.lottieAnimationView.setUrl(luckyBoxDetail.consecutiveParticipateEffect, R.raw.zenvitec_feed_lucky_box_confetti)
        dialogBinding.coinIcon.setUrl(luckyBoxDetail.consecutiveParticipateIconUrl, R.drawable.zenvitec_icon_base_reward_coin)
        dialogBinding.rewardAmount.text =
            getString(
                R.string.zenvitec_feed_lucky_box_consecutive_reward_amount,
                luckyBoxDetail.continuousRewardAmount,
            )
        dialogBinding.title.text = luckyBoxDetail.continuousMessage

        dialog.setContentView(dialogBinding.root)

        // copyFrom keeps the window's existing attributes and then overrides size and animation.
        // This must come after setContentView so the window's attributes are in place.
        dialog.window?.attributes = WindowManager.LayoutParams().apply {
            copyFrom(dialog.window?.attributes)
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            windowAnimations = R.style.zenvitec_feed_dialog_transition
        }

        dialog.show()
        lifecycleScope.launch { ConsecutiveRewardCompletionCoroutine(dialog, this@LuckyBoxActivity).runSuspend(this) }
    }

    private fun showErrorToast(errorType: ViewState.ErrorType) {
        binding.loadingView.visibility = GONE

        showToast(
            when (errorType) {
                is ViewState.ErrorType.NetworkError -> getString(R.string.zenvitec_feed_lucky_box_error_message_network)
                is ViewState.ErrorType.ServerError -> getString(R.string.zenvitec_feed_lucky_box_error_message_try_again)
            },
        )
    }

    fun showToast(
        message: String,
        toastHideEndListener: (() -> Unit)? = null,
    ) {
        binding.toastLayout.toastText.text = message
        // The show listener is replaced on every call. When the show animation ends, the hide
        // animation starts with this call's end listener.
        toastShowAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.toastLayout.root.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                toastHideAnimation.setAnimationListener(LuckyBoxToastAnimationListener(this@LuckyBoxActivity, toastHideEndListener))
                binding.toastLayout.root.startAnimation(toastHideAnimation)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // The toast starts INVISIBLE and becomes VISIBLE only when the show animation starts.
        binding.toastLayout.root.visibility = INVISIBLE
        binding.toastLayout.root.startAnimation(toastShowAnimation)
    }

    private fun renderError(errorType: ViewState.ErrorType) {
        binding.benefitHubErrorView.root.visibility = VISIBLE
        binding.benefitHubErrorView.buttonLoadingView.visibility = GONE
        binding.benefitHubErrorView.buttonTextView.visibility = VISIBLE
        binding.benefitHubErrorView.button.isEnabled = true
        binding.loadingView.visibility = GONE
        binding.benefitHubErrorView.image.visibility = GONE
        binding.benefitHubErrorView.title.text = getString(benefitHubTheme.serverErrorTitle)
        binding.benefitHubErrorView.description.text = getString(benefitHubTheme.serverErrorDescription)
        binding.benefitHubErrorView.buttonTextView.text = getString(R.string.zenvitec_feed_benefit_hub_network_error_button)
        // View.setOnClickListener makes the view clickable again, so each renderError call undoes
        // the isClickable = false of a previous retry.
        binding.benefitHubErrorView.button.setOnClickListener {
            viewModel.loadDetail()
            binding.benefitHubErrorView.button.isClickable = false
        }
    }

    private fun renderBeforeAttend(luckyBoxDetail: LuckyBoxDetail) {
        binding.beforeAttendLayout.visibility = VISIBLE

        binding.giftBoxLottieView.setUrl(luckyBoxDetail.preBannerImageUrl, R.raw.zenvitec_feed_lucky_box_gift_box)
        binding.giftBoxLottieView.isEnabled = true

        binding.attendButton.isEnabled = true
        // Both the button and the gift box disable each other before requesting, so one attendance
        // request goes out per tap.
        binding.attendButton.setOnClickListener {
            binding.giftBoxLottieView.isEnabled = false
            binding.attendButton.isEnabled = false
            binding.contentView.smoothScrollTo(0, 0)
            viewModel.requestAttend()
        }

        binding.giftBoxLottieView.setOnClickListener {
            binding.giftBoxLottieView.isEnabled = false
            binding.attendButton.isEnabled = false
            binding.contentView.smoothScrollTo(0, 0)
            viewModel.requestAttend()
        }

        binding.cpcAdView.visibility = GONE

        // An empty preCtaText falls back to the default attend label.
        binding.attendButtonText.text = luckyBoxDetail.preCtaText.ifEmpty { getString(R.string.zenvitec_feed_lucky_box_attend_button) }
        binding.attendButtonText.visibility = VISIBLE
        binding.attendButtonLoadingView.visibility = GONE
    }

    private fun renderAfterAttend(
        cpcAd: NativeAd?,
        luckyBoxDetail: LuckyBoxDetail,
    ) {
        binding.afterAttendLayout.visibility = VISIBLE

        binding.openedGiftBox.setUrl(luckyBoxDetail.postBannerImageUrl, R.drawable.zenvitec_ic_open_present)

        // With no CPC ad, the banner view stays hidden.
        cpcAd?.let {
            renderCpcAdBannerContainer(it, luckyBoxDetail)
        } ?: run {
            binding.cpcAdView.visibility = GONE
        }
        binding.todayRewardedPointDescription.text =
            luckyBoxDetail.postCtaText.ifEmpty {
                getString(R.string.zenvitec_feed_lucky_box_today_rewarded)
            }
    }

    private fun animateToAfterAttendLayout(
        luckyBoxDetail: LuckyBoxDetail,
        videoAd: NativeAd?,
        cpcAd: NativeAd?,
    ) {
        binding.loadingView.visibility = GONE
        binding.luckyBoxProgressView.consecutiveUrl = luckyBoxDetail.consecutiveRewardIconUrl
        binding.luckyBoxProgressView.participateUrl = luckyBoxDetail.participatedIconUrl
        binding.luckyBoxProgressView.revivalUrl = luckyBoxDetail.revivalIconUrl
        binding.luckyBoxProgressView.states = luckyBoxDetail.states

        // The reward text slides up from 10 dp below its place over 100 ms. fillAfter keeps it at
        // the final position.
        val translateAnimation: Animation =
            TranslateAnimation(0f, 0f, 10.toPxFloat(this), 0f).apply {
                duration = 100
                fillAfter = true
            }
        // A null or empty dailyRewardText falls back to the formatted dailyRewardAmount.
        binding.rewardedPointDescription.text =
            luckyBoxDetail.message.takeIf { text ->
                !text.isNullOrEmpty()
            } ?: getString(R.string.zenvitec_feed_lucky_box_rewarded_point_description, luckyBoxDetail.rewardAmount)
        binding.animatingRewardLayout.visibility = VISIBLE
        binding.animatingRewardLayout.startAnimation(translateAnimation)
        binding.attendButton.visibility = INVISIBLE

        // The delay runs on IO and the layout change on Main. Both are cancelled with
        // lifecycleScope if the activity is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { AttendDelayCoroutine().runSuspend(this) }
            withContext(Dispatchers.Main) {
                AfterAttendAnimationCoroutine(this@LuckyBoxActivity, luckyBoxDetail = luckyBoxDetail, cpcAd = cpcAd, videoAd = videoAd).runSuspend(this)
            }
        }
    }

    private fun renderNativeAd(ad: NativeAd?) {
        // The ad view is built only while the container is empty, so the first non-null ad stays
        // for the life of the activity.
        if (binding.nativeAdView.childCount <= 0 && ad != null) {
            val adapter = DefaultBenefitHubAdViewAdapter()
            val adView = adapter.onCreateView(this, binding.nativeAdView)
            // Removing before adding keeps a single registration of the same listener instance
            // when the ad is bound again.
            ad.removeNativeAdEventListener(nativeAdEventListenerForBonusAdBiEvent)
            ad.addNativeAdEventListener(nativeAdEventListenerForBonusAdBiEvent)
            adapter.onBindView(ad)
            binding.nativeAdView.addView(adView)
            binding.nativeAdContainerView.visibility = VISIBLE
        }
    }

    private fun renderNotice(notice: List<String>) {
        val noticeText = notice.joinToString(separator = "\n")
        binding.luckyBoxNoticeContent.text =
            SpannableStringBuilder(noticeText)
                .apply {
                    // Each span covers one entry, and start skips the "\n" joined after it. For
                    // example, ["ab", "cde"] gives "ab\ncde" with spans [0,2) and [3,6). An empty
                    // list yields empty text and no spans.
                    var start = 0
                    notice.forEach {
                        setSpan(BulletSpan(10.toPxInt(this@LuckyBoxActivity)), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        start += it.length + 1
                    }
                }
        binding.inquiryButton.setOnClickListener {
            viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxInquiryClick_InquiryClick()
            InquiryManager.showInquiryPage(this, viewModel.luckyBoxUnitId)
        }

        binding.privacyPolicyLink.setOnClickListener {
            BuzzAdBrowser.getInstance(this).open(
                getString(
                    BaseR.string.buzz_base_privacy_policy_bottom_sheet_url,
                ),
            )
        }
    }

    fun renderCpcAdBannerContainer(
        cpcAd: NativeAd,
        luckyBoxDetail: LuckyBoxDetail,
    ) {
        binding.additionalRewardAdBannerDescription.text =
            luckyBoxDetail.bonusRewardBannerText.ifEmpty {
                getString(R.string.zenvitec_feed_lucky_box_additional_reward_description)
            }
        binding.additionalRewardAdBannerIcon.setUrl(luckyBoxDetail.bonusRewardBannerIconUrl, R.drawable.zenvitec_icon_base_reward_coin)

        // Same remove-then-add so re-rendering does not double-count CPC banner events.
        cpcAd.removeNativeAdEventListener(nativeAdEventListenerForCpcAdBannerBiEvent)
        cpcAd.addNativeAdEventListener(nativeAdEventListenerForCpcAdBannerBiEvent)
        NativeAdViewBinder
            .Builder(binding.cpcAdView, binding.cpcMediaView)
            .addClickableView(binding.cpcAdBannerView)
            .ctaView(binding.cpcAdCtaView)
            .build()
            .bind(cpcAd)
    }

    private fun renderBenefitHubBanner(luckyBoxDetail: LuckyBoxDetail) {
        binding.toBenefitHubBannerDescription.text =
            luckyBoxDetail.hubEntryBannerText.ifEmpty {
                getString(R.string.zenvitec_feed_lucky_box_navigate_to_benefit_hub_description)
            }
        binding.toBenefitHubBannerIcon.setUrl(luckyBoxDetail.hubEntryBannerIconUrl, R.drawable.zenvitec_icon_base_reward_coin)
        binding.toBenefitHubBanner.setOnClickListener {
            finish()
        }
        binding.toBenefitHubBannerButton.setOnClickListener {
            finish()
        }
    }

    fun showCoviAd(videoAd: NativeAd) {
        binding.coviView.visibility = VISIBLE
        binding.coviView.setAutoPlayEnabled(true)
        binding.coviView.setVideoEventListener(LuckyBoxVideoEventListener(this))
        binding.upperVideoAdView.invalidate()
        NativeAdViewBinder
            .Builder(binding.upperVideoAdView, binding.coviView)
            .build()
            .bind(videoAd)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerFinishDuplicateReceiver() {
        finishDuplicateReceiver = FinishDuplicateActivityBroadcastReceiver(this)
        val filter = IntentFilter().apply {
            addAction("FINISH_DUPLICATE_ACTIVITY_ACTION")
        }
        // From API 34, apps targeting it must give a context-registered receiver an explicit
        // export flag. Earlier levels take the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(finishDuplicateReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(finishDuplicateReceiver, filter)
        }
    }

    private fun unregisterFinishDuplicateReceiver() {
        finishDuplicateReceiver?.let {
            unregisterReceiver(it)
            finishDuplicateReceiver = null
        }
    }

    private fun sendFinishDuplicateBroadcast() {
        sendBroadcast(Intent("FINISH_DUPLICATE_ACTIVITY_ACTION").apply {
            putExtra(
                "BROADCASTING_ACTIVITY_HASH_KEY",
                this@LuckyBoxActivity.hashCode(),
            )
            // Restricting the broadcast to this package keeps it inside the app, on every API
            // level.
            setPackage(this@LuckyBoxActivity.packageName)
        })
    }

    private fun setBannerView(
        placementId: String,
        buzzBannerViewWrapper: BuzzBannerViewWrapper,
        bannerSize: BuzzBannerWrapper.BannerSize,
    ) {
        val bannerConfig =
            BuzzBannerConfig.Builder()
                .bannerSize(bannerSize)
                .placementId(placementId)
                .build()

        buzzBannerViewWrapper.setBuzzBannerViewListener(LuckyBoxBannerViewListener(buzzBannerViewWrapper))
        buzzBannerViewWrapper.buzzBannerConfig = bannerConfig
        // The banner is resumed here directly, because renderLoaded can run after the activity's
        // own onResume has passed.
        buzzBannerViewWrapper.onResume()
    }

    companion object {
        private const val EXTRA_LUCKY_BOX_UNIT = "com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.EXTRA_LUCKY_BOX_UNIT"
        private const val EXTRA_BENEFIT_HUB_FEED_CONFIG = "com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.EXTRA_BENEFIT_HUB_FEED_CONFIG"
        private const val EXTRA_ENTRY_POINT = "com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.EXTRA_ENTRY_POINT"

        /**
         * All three extras are required. onCreate finishes if any is missing or of the wrong type.
         */
        private fun createIntent(
            context: Context,
            luckyBoxUnit: LuckyBoxUnit,
            benefitHubFeedConfig: FeedConfig,
            entryPoint: EntryPoint,
        ) = Intent(context, LuckyBoxActivity::class.java).apply {
            putExtra(EXTRA_LUCKY_BOX_UNIT, luckyBoxUnit)
            putExtra(EXTRA_BENEFIT_HUB_FEED_CONFIG, benefitHubFeedConfig)
            putExtra(EXTRA_ENTRY_POINT, entryPoint)
        }

        fun startActivity(
            context: Context,
            luckyBoxUnit: LuckyBoxUnit,
            benefitHubFeedConfig: FeedConfig,
            entryPoint: EntryPoint,
        ) {
            context.startActivity(createIntent(context, luckyBoxUnit, benefitHubFeedConfig, entryPoint))
        }
    }
}
