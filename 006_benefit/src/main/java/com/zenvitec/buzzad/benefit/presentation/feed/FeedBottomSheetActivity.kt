/*
 * Hosts a feed bottom sheet on an empty layout and, once the feed fragment is destroyed, may show
 * an exit interstitial ad before finishing. onCreate finds a FeedConfig, first from the launch
 * URI's unit_id query parameter and then from a serialized extra, and finishes if neither yields
 * one. Only after that does it inject the view-model factory through a feed component built for
 * that config. observeViewModel then ties FeedViewModel LiveData to the activity: fragment
 * destruction leads to an ad load or to finish, ad-loaded flags open one of two dialogs under a
 * shared tag, and the processing flag drives the progress bar and blocks back presses.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet.FeedNativeAdBottomSheetDialog
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet.FeedSdkAdBottomSheetDialog
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import java.io.File
import javax.inject.Inject

class FeedBottomSheetActivity : AppCompatActivity() {
    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory
    @Inject
    lateinit var authManager: AuthManager

    /**
     * Lazy because feedViewModelFactory is lateinit and only injected partway through onCreate, so
     * nothing may touch viewModel before that injection.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            feedViewModelFactory,
        )[FeedViewModel::class.java]
    }

    /**
     * Assigned once in onCreate, before injection; every observer reads it, so it must be set
     * before observeViewModel runs.
     */
    lateinit var feedConfig: FeedConfig

    /**
     * Sends a debug analytics event carrying the failure message and the install-time estimate,
     * with an empty first argument.
     */
    private fun reportConfigFailure(errorMessage: String) {
        val params = mutableMapOf<String, Any>(
            "message" to errorMessage,
            "installed" to getInstallTime()
        )
        BenefitBI.trackEvent("", "debug", "fail_to_get_feedconfig", params)
    }

    /**
     * Uses the last-modified time of the installed APK file at sourceDir, in milliseconds, as the
     * install time. It falls back to 0 when package info or sourceDir is missing, or when any
     * exception is thrown.
     */
    private fun getInstallTime(): Long {
        return try {
            packageManager?.getApplicationInfo(packageName, 0)?.sourceDir?.let {
                File(it).lastModified()
            } ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    private fun observeViewModel() {
        // When the value is true and an exit unit id is configured, the activity stays open while
        // the ad loads. Any other emission, including false, finishes it.
        viewModel.isFeedFragmentDestroyed().observe(
            this,
        ) { isDestroyed ->
            val exitInterstitialUnitId = feedConfig.exitInterstitialUnitId
            if (isDestroyed && !exitInterstitialUnitId.isNullOrEmpty()) {
                loadExitInterstitialAd()
            } else {
                finish()
            }
        }

        // Ends the activity on a failed exit-ad load, because otherwise only the empty layout
        // would remain on screen.
        viewModel.isInterstitialAdLoadFailure().observe(
            this,
        ) { isLoadFailure ->
            if (isLoadFailure) {
                finish()
            }
        }

        viewModel.isInterstitialNativeAdLoaded().observe(
            this,
        ) { isLoaded ->
            if (isLoaded) {
                // Both dialog types share one tag, so this check keeps a second interstitial from
                // opening if either loaded flag emits again, for example after the fragment
                // manager restores an existing dialog.
                val dialog = if (supportFragmentManager.findFragmentByTag(TAG_INTERSTITIAL_AD_BOTTOM_SHEET_DIALOG) == null) {
                    FeedNativeAdBottomSheetDialog()
                } else {
                    null
                }
                dialog?.let {
                    showInterstitialDialog(it)
                }
            }
        }

        viewModel.isInterstitialSdkAdLoaded().observe(
            this,
        ) { isLoaded ->
            if (isLoaded) {
                val dialog = if (supportFragmentManager.findFragmentByTag(TAG_INTERSTITIAL_AD_BOTTOM_SHEET_DIALOG) == null) {
                    FeedSdkAdBottomSheetDialog()
                } else {
                    null
                }
                dialog?.let {
                    showInterstitialDialog(it)
                }
            }
        }

        viewModel.isProcessing().observe(
            this,
        ) { isLoading ->
            if (isLoading) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    private fun showFeedBottomSheet(feedConfig: FeedConfig) {
        // The entry point is read from the Bundle nested under EXTRA_BUNDLE, so it is null when
        // that bundle or its entry is absent.
        FeedBottomSheetDialogFragment().also {
            it.arguments =
                Bundle().apply {
                    putSerializable(ARG_FEED_CONFIG, feedConfig)
                    putParcelable(
                        ARG_ENTRY_POINT,
                        intent.getBundleExtra(EXTRA_BUNDLE)
                            ?.getParcelable<EntryPoint>(EXTRA_ENTRY_POINT),
                    )
                }
        }.show(supportFragmentManager, TAG_BOTTOM_SHEET_FEED_FRAGMENT)
    }

    private fun loadExitInterstitialAd() {
        // The non-null assertion relies on the destruction observer having already checked that
        // this id is not null or empty.
        viewModel.loadInterstitialAd(this, feedConfig.exitInterstitialUnitId!!)
    }

    private fun showInterstitialDialog(interstitialAdDialog: DialogFragment) {
        // Always marks the dialog as an exit interstitial, and it passes the feed's unitId, not
        // exitInterstitialUnitId.
        val arguments =
            Bundle().apply {
                putBoolean(ARG_INTERSTITIAL_IS_EXIT, true)
                putString(ARG_INTERSTITIAL_UNIT_ID, feedConfig.unitId)
            }
        interstitialAdDialog.arguments = arguments
        interstitialAdDialog.show(
            supportFragmentManager,
            TAG_INTERSTITIAL_AD_BOTTOM_SHEET_DIALOG,
        )
    }

    private fun applyProgressTint() {
        // API 21 and later can tint the drawable directly. Older versions get the same gray
        // through an SRC_IN color filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable
                .setTint(ContextCompat.getColor(this, R.color.bzv_gray_darker))
        } else {
            findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable
                .setColorFilter(
                    ContextCompat.getColor(this, R.color.bzv_gray_darker),
                    PorterDuff.Mode.SRC_IN,
                )
        }
    }

    private fun showProgress() {
        findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun hideProgress() {
        findViewById<View>(R.id.progressBar).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bz_activity_empty)
        val uri: Uri? = intent.data
        // For a URI such as ...?unit_id=123, the config is looked up for unit "123" in the
        // SDK-wide config. With no URI or no parameter, the lookup is skipped.
        val uriUnitId = uri?.getQueryParameter(UNIT_ID)
        var feedConfigFromUri: FeedConfig? = null
        if (uri != null && uriUnitId != null) {
            feedConfigFromUri =
                BuzzAdBenefitBase.getInstance().config
                    .getUnitConfig(uriUnitId, FeedConfig::class.java)
        }

        if (feedConfigFromUri == null) {
            // The cast can throw, for example on a wrong type or failed deserialization. The early
            // return stops injection from running without a config.
            try {
                feedConfigFromUri = intent.getSerializableExtra(EXTRA_FEED_CONFIG) as FeedConfig?
            } catch (t: Throwable) {
                val errorMessage = t.message.orEmpty()
                BuzzLog.e(TAG, "Fail to get FeedConfig :$errorMessage")
                reportConfigFailure(errorMessage)
                finish()
                return
            }
        }

        // A missing config ends the activity here, before injection, so later code can rely on
        // feedConfig being set.
        feedConfigFromUri?.let {
            this.feedConfig = it
        } ?: run {
            BuzzLog.e(TAG, "FeedConfig should be set for FeedBottomSheetActivity.")
            finish()
            return
        }

        // Throws if the provider map has no BuzzAdBenefit entry. The cast also assumes that entry
        // implements FeedComponentProvider.
        val buzzAdBenefit =
            Injection
                .providerMap[BUZZAD_BENEFIT]
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        (buzzAdBenefit as FeedComponentProvider)
            .getFeedComponent(this.feedConfig)
            .inject(this)

        // Must follow inject, since the first viewModel access creates it through the injected
        // factory.
        observeViewModel()
        applyProgressTint()
        // Only on first creation; after recreation the fragment manager restores the existing
        // bottom sheet, and showing it again would stack a duplicate.
        if (savedInstanceState == null) {
            showFeedBottomSheet(this.feedConfig)
        }
    }

    override fun onBackPressed() {
        // Back is ignored while processing, and also while the LiveData has no value yet, since
        // null is not equal to false.
        if (viewModel.isProcessing().value == false) {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The EXTRA_ keys are set by callers that launch this activity. The ARG_ keys name the
         * arguments handed to the feed fragment and the interstitial dialogs.
         */
        const val EXTRA_FEED_CONFIG =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_FEED_CONFIG"
        const val EXTRA_BUNDLE =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_BUNDLE"
        const val EXTRA_ENTRY_POINT =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_ENTRY_POINT"
        private val TAG = FeedBottomSheetActivity::class.java.name
        private const val TAG_BOTTOM_SHEET_FEED_FRAGMENT = "com.zenvitec.buzzad.benefit.presentation.feed.BottomSheetFeedFragment"
        private const val TAG_INTERSTITIAL_AD_BOTTOM_SHEET_DIALOG =
            "com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog"
        private const val ARG_FEED_CONFIG =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment.FEED_CONFIG"
        private const val ARG_ENTRY_POINT =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetDialogFragment.ENTRY_POINT"
        private const val ARG_INTERSTITIAL_IS_EXIT =
            "com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog.IS_EXIT"
        private const val ARG_INTERSTITIAL_UNIT_ID =
            "com.zenvitec.buzzad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog.UNIT_ID"
        private const val BUZZAD_BENEFIT = "BuzzAdBenefit"
        private const val UNIT_ID: String = "unit_id"
    }
}
