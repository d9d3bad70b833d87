package com.zenvitec.buzzad.benefit.presentation.feed

import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.presentation.bi.FeedActivityEventTracker
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzFeedFullscreenActivityBinding
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.BuzzToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

import javax.inject.Inject

class FeedFullscreenActivity : AppCompatActivity(), FeedFragment.FeedEventListener {

    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var buzzRoulette: SdkFeedGame

    @Inject
    lateinit var toolbarMenuFactory: FeedToolbarMenuFactory

    @Inject
    lateinit var feedEventTracker: FeedEventTracker

    private var toolbarHolder: FeedToolbarHolder? = null

    private val viewModel: FeedViewModel by lazy {
        ViewModelProvider(this, feedViewModelFactory)[FeedViewModel::class.java]
    }

    private lateinit var binding: BzFeedFullscreenActivityBinding

    lateinit var feedConfig: FeedConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearActivityTransition()

        binding = BzFeedFullscreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Passing zero animations makes the activity appear without a transition. onPause repeats
        // this so leaving is not animated either.
        overridePendingTransition(0, 0)

        //Check if this Activity was started via deeplink intent
        val intentDataUri = intent.data
        val intentUnitId =
            intentDataUri?.getQueryParameter("unit_id")

        val configFromIntent = if (intentDataUri != null && intentUnitId != null) {
            BuzzAdBenefitBase.getInstance().config.getUnitConfig(intentUnitId, FeedConfig::class.java)
        } else {
            null
        }

        // A deeplink with a unit_id takes precedence over the serialized extra. Any failure while
        // reading or casting the extra finishes the activity before injection runs.
        var extraFeedConfig = configFromIntent ?: try {
            intent.getSerializableExtra(EXTRA_FEED_CONFIG) as FeedConfig?
        } catch (t: Throwable) {
            BuzzLog.e(
                TAG,
                "Fail to get FeedConfig :${t.message ?: ""}"
            )
            this@FeedFullscreenActivity.finish()
            return
        }

        // The extra is null when the intent did not carry it, or when a deeplink unit_id has no
        // matching unit config.
        if (extraFeedConfig == null) {
            BuzzLog.e(
                TAG,
                "FeedConfig should be set for FeedFullscreenActivity."
            )
            this@FeedFullscreenActivity.finish()
            return
        }

        feedConfig = extraFeedConfig

        // The component is built from feedConfig, so injection has to wait until the config is
        // resolved. Every @Inject field, and the lazy viewModel through feedViewModelFactory, is
        // unusable before this point. observeViewModel and setupToolbar must stay below it.
        val feedComponentProvider = Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        feedComponentProvider.getFeedComponent(feedConfig)
            .inject(this)

        observeViewModel()
        setupToolbar(feedConfig)

        tintProgressBar()

        val entryPoint = intent.getBundleExtra(EXTRA_BUNDLE)?.getParcelable<EntryPoint>(
            EXTRA_ENTRY_POINT)

        // After recreation the fragment manager restores the fragment under FeedFragment.TAG. It
        // is reused rather than duplicated, and init is called on it again either way.
        val feedFragment =
            ((supportFragmentManager.findFragmentByTag(FeedFragment.TAG)
                ?: FeedFragment()) as FeedFragment).apply {
                init(feedConfig, this@FeedFullscreenActivity, entryPoint)
            }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, feedFragment, FeedFragment.TAG)
            .commit()

        // Each new instance tracks its own lifecycle; the show event is sent only on a fresh start,
        // so recreation does not resend it.
        registerEventTracker(feedConfig.unitId)
        if (savedInstanceState == null) {
            feedEventTracker.sendFeedShowEvent(feedConfig.unitId)
        }
    }

    override fun onResume() {
        // Badges are refreshed every time the activity returns to the foreground.
        super.onResume()
        (toolbarHolder as? BuzzToolbarHolder)?.updateNotificationBadges()
    }

    override fun onPause() {
        super.onPause()
        clearActivityTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        val feedFragment = supportFragmentManager.findFragmentByTag(FeedFragment.TAG)
        // Back falls through to the default in three cases: something is on the back stack (such
        // as settings), the feed is not processing, or there is no feed fragment. A null
        // isProcessing value does not count as false. In that case the fragment is removed instead
        // of the activity being closed directly.
        if (supportFragmentManager.backStackEntryCount > 0 || viewModel.isProcessing().value == false || feedFragment == null) {
            super.onBackPressed()
        } else {
            supportFragmentManager.beginTransaction()
                .remove(feedFragment)
                .commit()
            binding.toolbarLayout.visibility = View.GONE
            viewModel.onFeedFragmentDestroyed()
        }
    }

    override fun onFeedInit(profileBannerVisibility: Boolean) {
        feedEventTracker.sendFeedProfileBannerEvent(profileBannerVisibility, null, null)
        viewModel.fetchRouletteConfig()
    }

    private fun clearActivityTransition() {
        overridePendingTransition(0, 0)
    }

    // region ViewModel
    private fun observeViewModel() {
        viewModel.isFeedFragmentDestroyed().observe(this, ::finishOnFeedDestroyed)
        viewModel.isProcessing().observe(this, ::updateProcessing)
        viewModel.getTotalReward().observe(this, ::updateTotalReward)
        viewModel.isRouletteEnabled().observe(this, ::updateRouletteEnabled)
    }

    /**
     * This finishes whatever value is emitted, including false.
     */
    private fun finishOnFeedDestroyed(isFeedDestroyed: Boolean) {
        finish()
    }

    private fun updateProcessing(isProcessing: Boolean) {
        if (isProcessing) showProgressBar() else hideProgressBar()
    }

    private fun updateTotalReward(totalReward: Int) {
        toolbarHolder?.onTotalRewardUpdated(totalReward)
    }

    private fun updateRouletteEnabled(isRouletteEnabled: Boolean) {
        buzzRoulette.setZenvitecEnabled(isRouletteEnabled)
        // The toolbar is re-initialised so it reflects the new roulette state.
        toolbarHolder?.onFeedInit(this)
    }
    // endregion

    // region Toolbar
    private fun setupToolbar(feedConfig: FeedConfig) {
        toolbarMenuFactory.setBuzzAdFeedTheme(FeedThemeManager.get(feedConfig.unitId))
        // When no holder is built, the toolbar layout is left untouched.
        toolbarHolder = feedConfig.buildFeedToolbarHolder()?.apply {
            if (this is BuzzToolbarHolder) {
                setToolbarMenuFactory(this@FeedFullscreenActivity.toolbarMenuFactory)
                setToolbarMenuClickListener(object : BuzzToolbarHolder.MenuClickListener {
                    override fun onClick(type: MenuType) {
                        onToolbarMenuClicked(type)
                    }
                })
                updateNotificationBadges()

                // This is only reached for holders that are also a BuzzToolbarHolder.
                if (this is DefaultFeedToolbarHolder) {
                    setTheme(FeedThemeManager.get(feedConfig.unitId))
                    setRoulette(this@FeedFullscreenActivity.buzzRoulette)
                }
            }

            binding.toolbarLayout.layoutParams = binding.toolbarLayout.layoutParams.apply {
                // This throws if the unit's theme is not a ZenvitecTheme.
                height = (FeedThemeManager.get(feedConfig.unitId) as ZenvitecTheme<*>).getToolbarHeight(this@FeedFullscreenActivity)
            }
            binding.toolbarLayout.visibility = View.VISIBLE
            binding.toolbarLayout.removeAllViews()
            this@FeedFullscreenActivity.binding.toolbarLayout.addView(
                getView(this@FeedFullscreenActivity, this@FeedFullscreenActivity.feedConfig.unitId)
            )
        }
    }

    private fun onToolbarMenuClicked(menuType: MenuType) {
        when (menuType) {
            MenuType.ROULETTE -> {
                startRoulette()
            }
            MenuType.SETTINGS -> {
                openSettings()
            }
            MenuType.INQUIRY -> {
                openInquiry()
            }
        }
    }

    private fun openSettings() {
        val settingsFragment = SettingsFragment.newInstance()
        val args = Bundle()
        args.putSerializable("com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG", feedConfig)
        settingsFragment.arguments = args

        // State loss is accepted because a menu click can arrive after the state has been saved.
        // The back-stack entry makes onBackPressed pop settings first.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.zenvitec_slide_in_from_right_to_left,
                R.anim.zenvitec_slide_out_from_left_to_right,
                R.anim.zenvitec_slide_in_from_right_to_left,
                R.anim.zenvitec_slide_out_from_left_to_right
            )
            .add(R.id.feedContainer, settingsFragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun startRoulette() {
        buzzRoulette.start(this, object : FeedGameStartListener {
            override fun onSuccess() {
                feedEventTracker.sendShowRouletteEvent()
            }

            // A failed start is ignored, and no roulette event is sent.
            override fun onFailure() {
            }
        })
    }

    private fun openInquiry() {
        InquiryManager.showInquiryPage(this, feedConfig.unitId)
    }

    private fun tintProgressBar() {
        // setTint needs API 21. Older versions use an SRC_IN color filter to get the same tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.progressBar.indeterminateDrawable.setTint(
                ContextCompat.getColor(this@FeedFullscreenActivity, R.color.bzv_gray_darker)
            )
        } else {
            binding.progressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(this, R.color.bzv_gray_darker), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }
    // endregion

    private fun registerEventTracker(unitId: String) {
        lifecycle.addObserver(
            FeedActivityEventTracker(
                feedEventTracker,
                hashMapOf<String, Any>(FeedEventTracker.EventAttributeKey.UNIT_ID.toString() to unitId)
            )
        )
    }

    companion object {
        private const val TAG = "com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity"
        /**
         * The extra keys are prefixed with the class name so they cannot clash with other extras.
         */
        const val EXTRA_FEED_CONFIG = "$TAG.EXTRA_FEED_CONFIG"
        const val EXTRA_BUNDLE = "$TAG.EXTRA_BUNDLE"
        const val EXTRA_ENTRY_POINT = "$TAG.EXTRA_ENTRY_POINT"
    }
}
