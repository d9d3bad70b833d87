/*
 * Loads native ads for one unit and shows them full-screen, as either a dialog or a bottom sheet
 * activity. A Builder collects the theme, navigator and inquiry-button setting, and the
 * constructor injects a fallback navigator from the component registered as "BuzzAdBenefit". load
 * must succeed before show. load keeps the listener and the loaded ads. show then hands the
 * listener, a config and the ads to the shared InterstitialAdDataManager under the unit id, and
 * starts the activity. closeInterstitialAd asks the open ad to close through
 * InterstitialAdEventManager.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponentProvider
import com.zenvitec.buzzad.benefit.presentation.interstitial.dialog.InterstitialAdDialog
import com.zenvitec.buzzad.benefit.presentation.interstitial.sheet.InterstitialAdBottomSheet
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.dagger.base.Injection
import javax.inject.Inject

class BuzzAdInterstitial private constructor(
    private val unitId: String,
    private val type: Type,
    private val theme: BuzzAdInterstitialTheme,
    private val navigator: BuzzAdNavigator?,
    private val inquiryButtonEnabled: Boolean
) {
    /**
     * Only a successful load writes this list, and it replaces the whole contents; a failed load
     * leaves ads from an earlier success in place for show.
     */
    internal val nativeAds = mutableListOf<NativeAd>()
    private var listener: InterstitialAdListener? = null

    @set:Inject
    // the generated injectors call the setter by the name the part's own module gave it
    @set:JvmName("setBuzzAdNavigatorInternal\$buzzad_benefit_interstitial_release")
    internal var buzzAdNavigatorInternal: BuzzAdNavigator? = null

    init {
        // The cast throws if no provider is registered under this key or if it has another type,
        // so that module must be set up before any instance is built.
        val module = Injection.providerMap["BuzzAdBenefit"] as InterstitialComponentProvider
        module.getInterstitialComponent(unitId).inject(this)
    }

    fun load(interstitialAdListener: InterstitialAdListener) {
        listener = interstitialAdListener
        NativeAdLoader(unitId).loadAds(object : NativeAdLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                this@BuzzAdInterstitial.nativeAds.clear()
                this@BuzzAdInterstitial.nativeAds.addAll(nativeAds)
                interstitialAdListener.onAdLoaded()
            }

            override fun onLoadError(error: AdError) {
                interstitialAdListener.onAdLoadFailed(error)
            }
        }, NativeAdLoaderParams.Builder().count(if (type == Type.BOTTOM_SHEET) null else 1).build())
    }

    fun show(context: Context) {
        // Calling show before any load, or after a load that returned nothing, reports
        // EMPTY_RESPONSE through the load-failure callback and opens nothing.
        if (nativeAds.isEmpty()) {
            listener?.onAdLoadFailed(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
            return
        }

        listener?.let { InterstitialAdDataManager.getInstance().setInterstitialAdEventListener(it) }
        val config = InterstitialAdConfig.Builder()
            .theme(theme)
            .inquiryButtonEnabled(inquiryButtonEnabled)
            .apply {
                // The placeholder navigator means none was set, so the injected one is used
                if (navigator is EmptyBuzzAdNavigator) {
                    buzzAdNavigator(buzzAdNavigatorInternal)
                } else {
                    buzzAdNavigator(navigator)
                }
            }
            .build()

        // The intent carries only the unit id, so the config and ads are put in the shared manager
        // under that same key before the activity starts.
        InterstitialAdDataManager.getInstance().setConfig(unitId, config)
        InterstitialAdDataManager.getInstance().setNativeAds(unitId, nativeAds)

        val intent = (if (type == Type.BOTTOM_SHEET) Intent(
            context,
            InterstitialAdBottomSheet::class.java
        ).putExtra(
            "com.zenvitec.buzzad.benefit.presentation.interstitial.sheet.InterstitialAdBottomSheet.EXTRA_UNIT_ID",
            unitId
        ) else Intent(context, InterstitialAdDialog::class.java).putExtra(
            "com.zenvitec.buzzad.benefit.presentation.interstitial.dialog.InterstitialAdDialog.EXTRA_UNIT_ID",
            unitId
        ))

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        context.startActivity(intent)
    }

    enum class Type {
        DIALOG, BOTTOM_SHEET
    }

    class Builder(private val unitId: String) {
        private var theme = BuzzAdInterstitialTheme.getDefault()
        /**
         * The placeholder stands for an unset navigator; passing null explicitly puts null into
         * the config instead of the injected navigator.
         */
        private var navigator: BuzzAdNavigator? = EmptyBuzzAdNavigator()
        private var inquiryButtonEnabled = true

        fun theme(buzzAdInterstitialTheme: BuzzAdInterstitialTheme) = apply {
            this.theme = buzzAdInterstitialTheme
        }

        fun buzzAdNavigator(buzzAdNavigator: BuzzAdNavigator?) = apply {
            this.navigator = buzzAdNavigator
        }

        fun inquiryButtonEnabled(enabled: Boolean) = apply {
            this.inquiryButtonEnabled = enabled
        }

        fun buildDialog(): BuzzAdInterstitial {
            return BuzzAdInterstitial(unitId, Type.DIALOG, theme, navigator, inquiryButtonEnabled)
        }

        fun buildBottomSheet(): BuzzAdInterstitial {
            return BuzzAdInterstitial(unitId, Type.BOTTOM_SHEET, theme, navigator, inquiryButtonEnabled)
        }
    }

    private class EmptyBuzzAdNavigator : BuzzAdNavigator() {
        override fun open(context: Context) {}

        override val unitId: String = ""
    }

    companion object {
        /**
         * JvmStatic lets Java call this as BuzzAdInterstitial.closeInterstitialAd() without going
         * through Companion.
         */
        @JvmStatic
        fun closeInterstitialAd() {
            InterstitialAdEventManager.publishCloseRequest()
        }
    }
}
