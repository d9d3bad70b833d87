/*
 * Full-screen activity, styled as a dialog, that loads one ad through FeedInterstitialPresenter
 * and then reports how the user left through the activity result. onCreate reads the unit id,
 * launcher and mode from the intent, sets up the buttons and calls presenter.init before show();
 * show() turns on the progress bar and asks the presenter to load. The presenter answers through
 * the contract methods, which switch between the ad, error and progress layouts. The ad arrives on
 * one of two paths: an SDK renderer or a NativeAd. Every close path first asks
 * presenter.canCloseDialog() and does nothing while it returns false.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zenvitec.adnadloader.AdnViewBinder
import com.zenvitec.adnadloader.SdkAdClickListener
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedExitInterstitialDialogBinding
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import java.util.Locale

class FeedInterstitialDialog : AppCompatActivity(), FeedInterstitialContract.View {

    /**
     * Built while the activity is constructed, before onCreate assigns binding, so a view call
     * that reaches binding earlier would throw on the uninitialized lateinit.
     */
    private val presenter = FeedInterstitialPresenter(this)
    private lateinit var binding: ZenvitecFeedExitInterstitialDialogBinding

    private lateinit var unitId: String
    private lateinit var launcher: Launcher
    /**
     * Default true matches the intent default below; it picks the layout in onCreate and the
     * result the back key returns.
     */
    private var isExitAd = true

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }
        binding.stayButton.setOnClickListener {
            onStayClicked(it)
        }
        binding.container.setOnClickListener {
            onContainerClicked(it)
        }
        binding.closeIcon.setOnClickListener {
            onCloseIconClicked(it)
        }
    }

    private fun tintProgressBar() {
        // setTint exists only from API 21, so older devices use an SRC_IN color filter with the
        // same gray instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.progressBar.indeterminateDrawable.setTint(ContextCompat.getColor(this, com.zenvitec.buzzresource.R.color.zenvitec_phantombox_gray_darker))
        } else {
            binding.progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(this, com.zenvitec.buzzresource.R.color.zenvitec_phantombox_gray_darker), PorterDuff.Mode.SRC_IN)
        }
    }

    fun isInitialized() = presenter.isInitialized()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZenvitecFeedExitInterstitialDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra turns into an empty string, since unitId is a non-null lateinit.
        unitId = intent.getStringExtra(KEY_UNIT_ID).orEmpty()
        // A missing extra casts to null and falls back to the global launcher, but an extra of
        // another type throws ClassCastException.
        launcher = intent.getSerializableExtra(KEY_LAUNCHER) as Launcher?
            ?: BuzzAdBenefitBase.getInstance().launcher
        isExitAd = intent.getBooleanExtra(KEY_IS_EXIT_AD, true)

        bindClickListeners()
        tintProgressBar()
        // Exit mode shows the leave and stay buttons and hides the corner icon; any other mode
        // shows only the icon.
        if (isExitAd) {
            binding.exitContainer.visibility = View.VISIBLE
            binding.closeIcon.visibility = View.GONE
        } else {
            binding.exitContainer.visibility = View.GONE
            binding.closeIcon.visibility = View.VISIBLE
        }

        // Must run before show(), because show() calls presenter.load().
        presenter.init(unitId, launcher)
        show()
    }

    override val interstitialView: View
        get() = binding.container

    override val interstitialContext: Context
        get() = this

    override fun showLoading() {
        binding.adLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.errorLayout.visibility = View.GONE
        binding.adLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * SDK path: the binder maps this layout's views onto the renderer, and its click callback
     * passes this same ad to presenter.onClicked.
     */
    override fun showAd(sdkRenderer: SdkRenderer, ad: Ad) {
        sdkRenderer.render(
            AdnViewBinder.Builder(
                binding.nativeAdView,
                binding.descriptionTextView,
                binding.mediaViewContainer
            )
                .setProfileIconView(binding.iconView)
                .setProfileNameTextView(binding.titleTextView)
                .setCtaView(binding.ctaViewContainer)
                .setSponsoredLayout(binding.sponsoredLayout)
                .setSdkAdClickListener(object : SdkAdClickListener {
                    override fun onAdClicked(view: View) {
                        presenter.onClicked(ad)
                    }
                }).build(),
            BuzzImageLoader(this)
        )
        // Here the CTA is the raw callToAction text, with no reward prefix, unlike the native
        // path.
        binding.ctaTextView.text = ad.callToAction
        binding.ctaTextView.setTextColor(BuzzAdTheme.getGlobalTheme().colorPrimary(baseContext))
        binding.errorLayout.visibility = View.GONE
        binding.adLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Native path: a fresh MediaView shows the creative inside the shared container.
     */
    override fun showAd(nativeAd: NativeAd) {
        val ad = nativeAd.ad
        val view = MediaView(interstitialContext).apply {
            setCreative(ad.creative)
        }
        // Clearing first keeps repeated showAd calls from stacking several MediaViews.
        binding.mediaViewContainer.removeAllViews()
        binding.mediaViewContainer.addView(view)

        // Only ctaTextView is added as an extra clickable view; title, description and icon are
        // bound for display.
        NativeAdViewBinder.Builder(binding.nativeAdView, view)
            .titleTextView(binding.titleTextView)
            .descriptionTextView(binding.descriptionTextView)
            .iconImageView(binding.iconView)
            .addClickableView(binding.ctaTextView)
            .build()
            .bind(nativeAd)

        updateCtaText(nativeAd)
        // A new listener is added on every call; it refreshes the CTA after a click or a
        // participation and ignores the other events.
        nativeAd.addNativeAdEventListener(object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {}

            override fun onClicked(nativeAd: NativeAd) {
                updateCtaText(nativeAd)
            }

            override fun onRewardRequested(nativeAd: NativeAd) {}

            override fun onRewarded(nativeAd: NativeAd, rewardResult: RewardResult?) {}

            override fun onParticipated(nativeAd: NativeAd) {
                updateCtaText(nativeAd)
            }
        })

        binding.errorLayout.visibility = View.GONE
        binding.adLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    override fun showError() {
        binding.mediaImagePlaceHolder.setImageResource(R.drawable.zenvitec_feed_error_creative_state)
        binding.errorLayout.visibility = View.VISIBLE
        binding.adLayout.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    fun show() {
        binding.progressBar.visibility = View.VISIBLE
        presenter.load()
    }

    fun canCloseDialog() = presenter.canCloseDialog()

    /**
     * The first matching case wins: (1) clicked but not yet participated action ad shows the
     * participating text; (2) participated with ad.reward > 0 shows the done text; (3)
     * availableReward > 0 gives a prefixed label, e.g. 1500 and "Install" become "+1,500 Install",
     * with Locale.US grouping; (4) otherwise the plain callToAction.
     */
    private fun updateCtaText(nativeAd: NativeAd) {
        val ad: Ad = nativeAd.ad
        val ctaText = ad.callToAction

        val rewardText = nativeAd.availableReward
        val actionReward = ad.reward
        val participated = nativeAd.isParticipated
        val clicked = nativeAd.isClicked
        val isAction = ad.isActionTypeForClient

        if (clicked && isAction && !participated) {
            binding.ctaTextView.text = getString(com.zenvitec.buzzad.benefit.base.R.string.buzz_base_action_ad_participating)
        } else if (actionReward > 0 && participated) {
            binding.ctaTextView.text = getString(com.zenvitec.buzzad.benefit.nativead.R.string.buzz_native_cta_done)
        } else if (rewardText > 0) {
            binding.ctaTextView.text = String.format(Locale.US, "+%,d %s", rewardText, ctaText)
        } else {
            binding.ctaTextView.text = ctaText
        }
    }

    /**
     * The close button is the only click that returns RESULT_OK, meaning the user leaves.
     */
    private fun onCloseClicked(view: View) {
        if (canCloseDialog()) {
            finishWithOk()
        }
    }

    /**
     * Stay, a container tap and the corner icon all return RESULT_CANCELED, meaning the user
     * stays.
     */
    private fun onStayClicked(view: View) {
        if (canCloseDialog()) {
            finishWithCancel()
        }
    }

    private fun onContainerClicked(view: View) {
        if (canCloseDialog()) {
            finishWithCancel()
        }
    }

    private fun onCloseIconClicked(view: View) {
        if (canCloseDialog()) {
            finishWithCancel()
        }
    }

    /**
     * setResult must come before finish() so the caller receives the code.
     */
    private fun finishWithCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    // RESULT_OK tells the caller that the user chose to exit
    private fun finishWithOk() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Back follows the mode: exit mode leaves with RESULT_OK, the other mode cancels; while
     * canCloseDialog() is false the key press is swallowed.
     */
    override fun onBackPressed() {
        if (canCloseDialog()) {
            if (isExitAd) {
                finishWithOk()
            } else {
                finishWithCancel()
            }
        }
    }

    /**
     * The presenter is released before super.onDestroy() tears down the activity.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val KEY_UNIT_ID =
            "com.zenvitec.buzzad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.unitId"

        @JvmField
        val KEY_LAUNCHER =
            "com.zenvitec.buzzad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.launcher"

        @JvmField
        val KEY_IS_EXIT_AD =
            "com.zenvitec.buzzad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.isExitAd"
    }
}
