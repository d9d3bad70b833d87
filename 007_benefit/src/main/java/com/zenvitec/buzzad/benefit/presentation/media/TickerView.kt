/*
 * Shows a single-line ticker message that comes from an external-auth ticker manager. Calling bind
 * first injects dependencies for the ad's unit and builds a ticker manager from the
 * EXTAUTH_PROVIDER feature config. Only if that manager says the ticker should show does bind
 * register a click listener on the ad and pass this view, its text view and the current message to
 * the injected NativeAdTickerManager.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderTickerManager
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdTickerManager
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.dagger.base.Injection

import javax.inject.Inject

import kotlin.jvm.JvmOverloads

/**
 * The TickerView displays a single-line ticker message.
 */
class TickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by injectDependencies during bind, so reading it before the first bind throws an
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var nativeAdTickerManager: NativeAdTickerManager

    private val tickerLayout: ViewGroup = inflate(context, R.layout.buzz_native_view_ticker, this)
        .findViewById(R.id.layoutTickerMessage)

    /**
     * Declared after the inflate above, so the layout is already attached when this lookup runs.
     */
    private val tickerMessageView: TextView = findViewById(R.id.textTickerMessage)

    /**
     * Stays null until a configured factory supplies a manager; while null, no ticker is shown and
     * the message is empty.
     */
    private var tickerManager: ExtauthProviderTickerManager? = null

    private fun bindAdUnit(nativeAd: NativeAd) {
        val unitId = nativeAd.unitId
        injectDependencies(unitId)
        createTickerManager()
    }

    private fun shouldShowTicker(): Boolean = tickerManager?.shouldShowTickerMessage() ?: false

    // Keeps the current manager when no ticker manager factory is configured
    private fun createTickerManager() {
        BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
            ConfigurableFeature.EXTAUTH_PROVIDER,
            ExtauthProviderConfig::class.java
        )
            ?.extauthProviderTickerManagerFactory?.let {
                // Each bind asks the factory again, replacing any manager from an earlier bind.
                tickerManager = it.getProviderTickerManager(context)
            }
    }

    private fun setOnNativeAdEventListener(nativeAd: NativeAd) {
        val listener = object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {

            }

            // Only clicks are forwarded to the ticker manager; the other callbacks do nothing.
            override fun onClicked(nativeAd: NativeAd) {
                tickerManager?.onClicked()
            }

            override fun onRewardRequested(nativeAd: NativeAd) {

            }

            override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
            }

            override fun onParticipated(nativeAd: NativeAd) {

            }
        }
        nativeAd.addNativeAdEventListener(listener)
    }

    fun bind(nativeAdView: NativeAdView, nativeAd: NativeAd) {
        // Must come first, because it injects nativeAdTickerManager and creates tickerManager, and
        // both are used below.
        bindAdUnit(nativeAd)

        if (shouldShowTicker()){
            setOnNativeAdEventListener(nativeAd)
            // The message is read once here, so later changes in the manager are not pushed to the
            // view by this call.
            nativeAdTickerManager.setTickerView(this, tickerMessageView, tickerMessage)
        }

    }


    /**
     * Throws IllegalStateException when no provider is registered under "BuzzAdBenefit", since the
     * nullable cast then yields null.
     */
    @VisibleForTesting
    fun injectDependencies(unitId: String) {
        (Injection.providerMap["BuzzAdBenefit"] as NativeComponentProvider?)?.apply {
            getNativeComponent(unitId).inject(this@TickerView)
        } ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
    }

    /**
     * Empty when there is no manager or the manager returns null.
     */
    val tickerMessage: String
        get() = tickerManager?.getExternalAuthMessage() ?: ""
}
