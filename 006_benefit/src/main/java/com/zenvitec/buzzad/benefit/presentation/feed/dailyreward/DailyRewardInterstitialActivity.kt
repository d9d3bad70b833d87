/*
 * Shows a full-screen interstitial for the native ad held in
 * DailyRewardForFeedViewModel.interstitialAd, with an optional banner underneath. onCreate runs
 * initLayout, initExtauthProviderManager, bindNativeAd and initBannerView in that order. The
 * binding must exist before the ad or banner touch its views. bindNativeAd lays out CPS ads with a
 * price block and other ads with title, description and icon. Its event listener reads the shared
 * extauthProviderManager field when clicks or participations happen. The lifecycle overrides
 * forward to the banner view only when the binding was created, since onCreate can finish before
 * inflating it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzvActivityFeedDailyRewardInterstitialBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.lib.BuzzLog
import java.util.Locale
import kotlin.math.roundToInt

internal class DailyRewardInterstitialActivity : AppCompatActivity() {
    private lateinit var binding: BzvActivityFeedDailyRewardInterstitialBinding
    private var extauthProviderManager: ExtauthProviderManager? = null

    companion object {
        /**
         * Intent extra for the banner placement; when it is absent, no banner config is set.
         */
        private const val KEY_BANNER_PLACEMENT_ID =
            "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_BANNER_PLACEMENT_ID"

        /**
         * @param bannerPlacementId - it can be empty. If it is empty, it does not load banner.
         */
        fun getIntent(
            context: Context,
            bannerPlacementId: String,
        ) = Intent(context, DailyRewardInterstitialActivity::class.java).apply {
            // An empty id is left out of the intent, so getStringExtra returns null in
            // initBannerView and that method returns early.
            if (bannerPlacementId.isNotEmpty()) {
                putExtra(KEY_BANNER_PLACEMENT_ID, bannerPlacementId)
            }
        }

        private fun onBackgroundClick(
            activity: DailyRewardInterstitialActivity,
            view: View,
        ) {
            activity.finish()
        }

        private fun onCloseClick(
            activity: DailyRewardInterstitialActivity,
            view: View,
        ) {
            activity.finish()
        }

        /**
         * Opens product.priceCheckUrl with ACTION_VIEW in a new task. If no activity can handle
         * the URL, it logs the error and shows a short browser-error toast instead of letting the
         * exception escape.
         */
        private fun openPriceCheckPage(
            product: Product,
            activity: DailyRewardInterstitialActivity,
            view: View,
        ) {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(product.priceCheckUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            try {
                activity.startActivity(intent)
            } catch (activityNotFound: ActivityNotFoundException) {
                BuzzLog.e("DailyRewardInterstitialActivity", "comparePriceButton.setOnClickListener", activityNotFound)
                Toast.makeText(activity, activity.getString(R.string.bz_launcher_error_browser), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun initLayout() {
        binding = BzvActivityFeedDailyRewardInterstitialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Called right after setContentView so the fade animations apply to this activity's
        // opening transition.
        overridePendingTransition(R.anim.zenvitec_fade_in_short, R.anim.zenvitec_fade_out_short)
        binding.background.setOnClickListener {
            onBackgroundClick(this, it)
        }
        binding.closeButton.setOnClickListener {
            onCloseClick(this, it)
        }
    }

    private fun bindNativeAd(nativeAd: NativeAd) {
        val adTickerView = binding.adTickerView
        val nativeAdView = binding.nativeAdView
        val adMediaView = binding.adMediaView
        val adIconImage = binding.adIconImage
        val adTitleText = binding.adTitleText
        val adDescriptionText = binding.adDescriptionText
        val cpsLayout = binding.cpsLayout
        val originalPriceText = binding.originalPriceText
        val discountedPriceText = binding.discountedPriceText
        val discountPercentageText = binding.discountPercentageText
        val comparePriceButton = binding.comparePriceButton
        val adCtaView = binding.adCtaView

        adTickerView.bind(nativeAdView, nativeAd)
        val ad = nativeAd.ad
        val builder = NativeAdViewBinder.Builder(nativeAdView, adMediaView)

        // CPS ads hide the icon, title and description and never pass them to the builder, so only
        // the CTA and the price texts are bound as ad views.
        if (ad.isCps) {
            adIconImage.visibility = View.GONE
            adTitleText.visibility = View.GONE
            adDescriptionText.visibility = View.GONE
            cpsLayout.visibility = View.VISIBLE
            ad.product?.apply {
                if (discountedPrice != null) {
                    // The strike-through is set whenever a discounted price exists, but it only
                    // shows when originalPriceText gets a value below.
                    originalPriceText.paintFlags =
                        originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // For example, price 20000 and discountedPrice 15000 give ((5000 / 20000) *
                    // 100).roundToInt() = 25, shown as "25%". A discountedPrice equal to or above
                    // price yields 0.
                    val discountPercentage = if (price > discountedPrice!!) {
                        (((price - discountedPrice!!) / price) * 100).roundToInt()
                    } else {
                        0
                    }
                    // With no positive discount the regular price is shown as the main price and
                    // the struck-through original is blanked.
                    if (discountPercentage > 0) {
                        discountedPriceText.text = formatPrice(discountedPrice!!.toLong())
                        originalPriceText.text = formatPrice(price.toLong())
                        discountPercentageText.text =
                            String.format(Locale.ROOT, "%d%%", discountPercentage)
                        discountPercentageText.visibility = View.VISIBLE
                    } else {
                        // 할인율이 0 이하인 경우
                        discountedPriceText.text = formatPrice(price.toLong())
                        originalPriceText.text = ""
                        discountPercentageText.visibility = View.GONE
                    }
                } else {
                    discountedPriceText.text = formatPrice(price.toLong())
                    originalPriceText.text = ""
                    discountPercentageText.visibility = View.GONE
                }

                // TextUtils.isEmpty treats null and "" alike, so the compare button only appears
                // for a non-empty URL.
                if (!TextUtils.isEmpty(priceCheckUrl)) {
                    comparePriceButton.visibility = View.VISIBLE
                    comparePriceButton.paintFlags =
                        comparePriceButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    comparePriceButton.setOnClickListener {
                        openPriceCheckPage(this, this@DailyRewardInterstitialActivity, it)
                    }
                } else {
                    comparePriceButton.visibility = View.GONE
                }
            }
            // The three price texts are registered with the builder as clickable views next to the
            // CTA.
            builder
                .ctaView(adCtaView)
                .addClickableView(originalPriceText)
                .addClickableView(discountedPriceText)
                .addClickableView(discountPercentageText)
        } else {
            builder
                .titleTextView(adTitleText)
                .descriptionTextView(adDescriptionText)
                .iconImageView(adIconImage)
                .ctaView(adCtaView)
        }

        // Both onClicked and onParticipated request a point-history message anchored on
        // nativeAdView. onClicked does so only for ads whose action type is for the client.
        // Nothing happens when no extauth manager was created.
        nativeAd.addNativeAdEventListener(object :
            NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {
                // EMPTY
            }

            override fun onClicked(nativeAd: NativeAd) {
                if (nativeAd.ad.isActionTypeForClient) {
                    extauthProviderManager?.requestPointHistoryMessage(nativeAdView, nativeAd.ad)
                }
            }

            override fun onRewardRequested(nativeAd: NativeAd) {
                // EMPTY
            }

            override fun onRewarded(
                nativeAd: NativeAd,
                nativeAdRewardResult: RewardResult?,
            ) {
                // EMPTY
            }

            override fun onParticipated(nativeAd: NativeAd) {
                extauthProviderManager?.requestPointHistoryMessage(nativeAdView, nativeAd.ad)
            }
        })
        // The listener is added before build().bind(nativeAd).
        builder.build().bind(nativeAd)
    }

    /**
     * Callers pass toLong() values, so fractions are dropped before formatting, e.g. 15000.7
     * becomes 15000. The unit format string is applied with the default locale.
     */
    private fun formatPrice(price: Long): String {
        return String.format(Locale.getDefault(), getString(R.string.bzv_cps_price_unit), price)
    }

    /**
     * The manager is created only when the EXTAUTH_PROVIDER feature config exists and supplies a
     * factory. Otherwise the field stays null and the listener's requests are skipped. It is tied
     * to this activity's lifecycle.
     */
    private fun initExtauthProviderManager() {
        BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
            ConfigurableFeature.EXTAUTH_PROVIDER,
            ExtauthProviderConfig::class.java,
        )?.extauthProviderManagerFactory?.let { factory ->
            extauthProviderManager = factory.getProviderManager(applicationContext, lifecycle)
        }
    }

    private fun initBannerView() {
        val bannerPlacementId = intent.getStringExtra(KEY_BANNER_PLACEMENT_ID) ?: return
        // The banner size is fixed at 320x100. Setting the config on the view is the only banner
        // setup done here.
        val buzzBannerConfig = BuzzBannerConfig.Builder()
            .bannerSize(BuzzBanner.BannerSize.W320XH100)
            .placementId(bannerPlacementId)
            .build()

        binding.buzzBannerView.buzzBannerConfig = buzzBannerConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored instance finishes instead of rebuilding, so the screen is only shown from a
        // fresh launch.
        if (savedInstanceState != null) {
            finish()
            return
        }

        // The ad comes from a shared holder in DailyRewardForFeedViewModel. When it is null, the
        // activity closes without inflating its layout.
        val interstitialAd = DailyRewardForFeedViewModel.interstitialAd
        if (interstitialAd == null) {
            BuzzLog.d("DailyRewardInterstitialActivity", "Interstitial Ad is not loaded. Finishing activity.")
            finish()
            return
        }

        initLayout()
        initExtauthProviderManager()
        bindNativeAd(interstitialAd)
        initBannerView()
    }

    override fun onResume() {
        super.onResume()
        // This guard is needed because the early finish paths in onCreate leave the lateinit
        // binding unset.
        if (::binding.isInitialized) {
            binding.buzzBannerView.onResume()
        }
    }

    override fun onPause() {
        // The banner is paused before super.onPause.
        if (::binding.isInitialized) {
            binding.buzzBannerView.onPause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (::binding.isInitialized) {
            // The banner is destroyed before super.onDestroy.
            binding.buzzBannerView.onDestroy()
        }
        super.onDestroy()
    }
}
