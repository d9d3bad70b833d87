/*
 * Shows the lucky box interstitial popup over the benefit hub: a native ad plus a 320x100 banner.
 * Building the helper starts a subscription to the view model's banner placement id. When an id
 * arrives, it configures the banner on the main thread. showLuckyBoxInterstitial uses the native
 * ad the view model already holds: it sets the close handlers, binds the ad views, opens the popup
 * and resumes the banner. Tapping the background, tapping the close button, or pressing back while
 * in the ShowLuckyBoxInterstitial state each report the close to the view model. The owner must
 * call onDestroy to release the banner.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.graphics.Paint
import android.view.View
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet.BenefitHubPopUpViewHelper
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.math.roundToInt

class BenefitHubLuckyBoxInterstitialViewHelper(
    private val fragment: BenefitHubFragment,
    private val fragmentCompositeDisposable: CompositeDisposable,
    private val fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
    private val viewModel: BenefitHubFragmentViewModel,
    private val interstitialBinding: ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding
) {
    /**
     * Loading starts at construction, so the banner can be configured before the popup is first
     * shown.
     */
    init {
        loadInterstitialBanner()
    }

    private fun loadInterstitialBanner() {
        viewModel.luckyBoxInterstitialBannerPlacementId
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { interstitialBannerPlacementId ->
                    interstitialBinding.buzzBannerViewWrapper.setBuzzBannerConfig(
                        interstitialBannerPlacementId,
                        BuzzBannerWrapper.BannerSize.W320XH100
                    )
                },
                { e -> PlacementErrorLogger.logError(e) }
            )
            .apply {
                // Registering with the fragment's composite means this subscription is disposed
                // together with the fragment's other subscriptions.
                fragmentCompositeDisposable.add(this)
            }
    }

    /**
     * The banner is paused here to balance the onResume in showLuckyBoxInterstitial; the view
     * model then handles the close.
     */
    private fun closeInterstitial() {
        interstitialBinding.buzzBannerViewWrapper.onPause()
        viewModel.onLuckyBoxInterstitialCloseButtonClicked()
    }

    /**
     * Runs on every show. setOnClickListener replaces any earlier listener, so the click handlers
     * do not pile up.
     */
    private fun populateAd(interstitialAd: NativeAd) {
        interstitialBinding.background.setOnClickListener { closeInterstitial() }

        interstitialBinding.closeButton.root.setOnClickListener { closeInterstitial() }

        val providerManager = createProviderManager()
        bindNativeAd(interstitialAd, providerManager)
    }

    /**
     * Returns null when the extauth provider feature has no config or no factory. In that case the
     * ?. calls in the event listener skip the point history messages. requireContext needs the
     * fragment to be attached.
     */
    private fun createProviderManager(): ExtauthProviderManager? {
        val extauthProviderConfig = BuzzAdBenefitBase.getInstance().config
            .getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig::class.java)
        val factory = extauthProviderConfig?.extauthProviderManagerFactory
        return if (extauthProviderConfig != null && factory != null) {
            factory.getProviderManager(fragment.requireContext(), fragment.lifecycle)
        } else {
            null
        }
    }

    private fun bindNativeAd(nativeAd: NativeAd, extauthProviderManager: ExtauthProviderManager?) {
        val nativeAdView = interstitialBinding.adLayout.nativeAdView
        val adMediaView = interstitialBinding.adLayout.adMediaView
        val nativeAdViewBinder = NativeAdViewBinder.Builder(nativeAdView, adMediaView)
            .addClickableView(interstitialBinding.adLayout.clickableArea)
            .ctaView(interstitialBinding.adLayout.ctaViewFrame.ctaView)
            .iconImageView(interstitialBinding.adLayout.adIconImage)
            .titleTextView(interstitialBinding.adLayout.adTitleText)
            .descriptionTextView(interstitialBinding.adLayout.adDescriptionText)
            .build()

        // Only a shopping product shows the price layout; any other ad shows the other layout
        // instead.
        if (nativeAd.shoppingProduct == null) {
            interstitialBinding.adLayout.excpsLayout.visibility = View.VISIBLE
            interstitialBinding.adLayout.cpsLayout.visibility = View.GONE
        } else {
            interstitialBinding.adLayout.excpsLayout.visibility = View.GONE
            interstitialBinding.adLayout.cpsLayout.visibility = View.VISIBLE
            bindPrice(nativeAd.shoppingProduct!!)
        }

        // Only click and participation events do anything. A click asks for the point history
        // message only when the ad's action is for the client, while participating always asks for
        // it.
        nativeAd.addNativeAdEventListener(object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {}

            override fun onClicked(ad: NativeAd) {
                if (ad.ad.isActionTypeForClient) {
                    extauthProviderManager?.requestPointHistoryMessage(nativeAdView, ad.ad)
                }
            }

            override fun onRewardRequested(nativeAd: NativeAd) {}

            override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {}

            override fun onParticipated(ad: NativeAd) {
                extauthProviderManager?.requestPointHistoryMessage(nativeAdView, ad.ad)
            }
        })

        // Binding runs last, after the layouts are chosen and the listener is attached.
        nativeAdViewBinder.bind(nativeAd)
    }

    private fun bindPrice(product: Product) {
        val discountedPrice = product.discountedPrice
        if (discountedPrice != null) {
            // The strikethrough is set whenever a discounted price exists, even if the discount
            // later rounds to 0 and the original price text is cleared.
            interstitialBinding.adLayout.originalPriceText.paintFlags = interstitialBinding.adLayout.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            var discountPercentage = 0
            // The percentage is computed only for a real markdown, so an equal or higher
            // discounted price keeps it at 0. For example, a price of 10000 and a discounted price
            // of 7450 give 2550 / 10000 * 100 = 25.5, which rounds to 26, shown as "26%".
            if (product.price > discountedPrice) {
                discountPercentage =
                    ((product.price - discountedPrice) / product.price * 100).roundToInt()
            }
            // A small cut such as 10000 to 9960 gives 0.4, which rounds to 0 and falls to the
            // plain-price branch.
            if (discountPercentage > 0) {
                interstitialBinding.adLayout.priceText.text = formatPrice(discountedPrice.toLong())
                interstitialBinding.adLayout.originalPriceText.text = formatPrice(product.price.toLong())
                // Locale.ROOT keeps the digits ASCII on any device locale, and %% prints a literal
                // percent sign.
                interstitialBinding.adLayout.discountPercentageText.text = String.format(Locale.ROOT, "%d%%", discountPercentage)
                interstitialBinding.adLayout.discountPercentageText.visibility = View.VISIBLE
            } else {
                interstitialBinding.adLayout.priceText.text = formatPrice(product.price.toLong())
                interstitialBinding.adLayout.originalPriceText.text = ""
                interstitialBinding.adLayout.discountPercentageText.visibility = View.GONE
            }
        } else {
            interstitialBinding.adLayout.priceText.text = formatPrice(product.price.toLong())
            interstitialBinding.adLayout.originalPriceText.text = ""
            interstitialBinding.adLayout.discountPercentageText.visibility = View.GONE
        }
    }

    /**
     * The string resource is used as the format pattern with the device locale, so it must contain
     * a specifier that accepts a Long.
     */
    private fun formatPrice(price: Long): String {
        return String.format(
            Locale.getDefault(),
            fragment.getString(R.string.zenvitec_feed_cps_price_unit),
            price
        )
    }

    /**
     * The popup is shown only after the ad is bound, and the banner resumes only once the popup is
     * up.
     */
    fun showLuckyBoxInterstitial() {
        if (viewModel.luckyBoxInterstitialNativeAd != null) {
            populateAd(viewModel.luckyBoxInterstitialNativeAd!!)
            BenefitHubPopUpViewHelper.showModalDialog(fragmentBinding, interstitialBinding.root)
            interstitialBinding.buzzBannerViewWrapper.onResume()
        } else {
            BuzzLog.d(TAG, "Interstitial ad is not loaded. Do not show interstitial ad.")
            viewModel.onLuckyBoxInterstitialCloseButtonClicked()
        }
    }

    /**
     * Does nothing unless the interstitial state is active. Unlike closeInterstitial, this path
     * does not pause the banner.
     */
    fun onBackPressed() {
        if (viewModel.state.value !is BenefitHubState.ShowLuckyBoxInterstitial) {
            return
        }

        viewModel.onLuckyBoxInterstitialCloseButtonClicked()
    }

    fun onDestroy() {
        interstitialBinding.buzzBannerViewWrapper.onDestroy()
    }

    companion object {
        private const val TAG = "BenefitHubLuckyBoxInterstitialViewHelper"
    }

    /**
     * Failures of the placement id stream are only logged at debug level, so the banner simply
     * stays unconfigured.
     */
    private object PlacementErrorLogger {
        fun logError(it: Throwable) =
            BuzzLog.d(
                TAG,
                "getLuckyBoxInterstitialBannerPlacementId error: $it"
            )
    }
}
