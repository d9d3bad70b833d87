/*
 * Demo actions for the external login: the login sheet, the comeback deep link, an ad click with
 * no session, the login check on feed open, and the provider's ticker and ad hook. Feature
 * settings come from the EXTAUTH_PROVIDER feature config in BuzzAdBenefitBase, which
 * providerConfig requires to be present. Output goes through this object's own show and
 * RESULT_TAG, a separate text from CoreJobs'. The ad parts reuse AdJobs.
 */
package com.zenvitec.buzzad.example

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.extauth.BuzzAdBenefitExtauth
import com.zenvitec.buzzad.benefit.extauth.presentation.util.ConfigUtil
import com.zenvitec.buzzad.benefit.extauth.provider.BuzzAdBenefitExtauthProvider
import com.zenvitec.buzzad.benefit.presentation.nativead.BuzzAdNative
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdRequest
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView

/** The external login's jobs; each shows what it got above the buttons. */
object ExtauthJobs {
    /** The unit the host shows ads of, and its feed. */
    const val UNIT_ID = "100000001"
    const val FEED_UNIT_ID = "100000002"

    /** The login sheet: the provider, its login page, and on return the account and the user's session. */
    fun login(a: Activity) = BuzzAdBenefitExtauth().showExtauthDialog(a, UNIT_ID)

    /** The login page sends the user back to the app through the comeback deep link. */
    fun comeback(a: Activity) = a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ConfigUtil.getConfig().comebackDeeplink)))

    /** An ad click by a user with no session (the host signs out once the ad is shown): the login sheet opens first, and after the login the click goes on. */
    fun adClick(a: Activity) = AdJobs.nativeAdClick(a) { BuzzAdBenefitBase.getInstance().core.setUserProfile(null) }

    /** The feed opening as the feed asks (the provider config's check): log in first, or check the stored account is still granted. */
    fun feedOpen(a: Activity) {
        // Shown first because the check may open the login sheet before its callback runs. The
        // callback's line then replaces this one.
        show(a, "feed open: checking the login")
        providerConfig().feedOpenActionFactory.with(a, FEED_UNIT_ID)
            .getCheckLoginAction { show(a, "feed $FEED_UNIT_ID opens for ${BuzzAdBenefitBase.getInstance().core.userProfile.userId}") }
            .execute()
    }

    /**
     * The login provider's ticker under an ad and its snackbar after a participation: the ticker
     * shows until the third ad click; the host hooks the provider on an ad of the native unit, and
     * once that ad is participated the snackbar shows when the screen is back, with its link to the
     * provider's point history.
     */
    fun provider(a: Activity) {
        val ticker = providerConfig().extauthProviderTickerManagerFactory!!.getProviderTickerManager(a)
        val lines = (1..4).map {
            val line = "ticker before click $it: " + if (ticker.shouldShowTickerMessage()) ticker.getExternalAuthMessage() else "(hidden)"
            ticker.onClicked()
            line
        }
        // Needs the activity's lifecycle, so the activity must be an AppCompatActivity or the cast
        // fails.
        val manager = BuzzAdBenefitExtauthProvider.createExtauthProviderManager(a, (a as AppCompatActivity).lifecycle)
        show(a, *lines.toTypedArray(), "provider logged in: ${manager.isLoggedIn()}")
        BuzzAdNative(AdJobs.NATIVE_UNIT_ID).loadAd(NativeAdRequest.Builder().build(), object : BuzzAdNative.AdLoadListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                // showAds must return exactly one view for the single ad, or single() throws. That
                // view's grandparent is taken as the NativeAdView.
                val adView = (AdJobs.showAds(a, listOf(nativeAd)).single().parent as View).parent as NativeAdView
                BuzzAdBenefitExtauthProvider.addExtauthNativeAdOnEventListener(manager, a.findViewById(android.R.id.content), adView)
            }
            override fun onLoadFailed(error: AdError) = AdJobs.show(a, "load failed: ${error.adErrorType}")
        })
    }

    /**
     * The non-null assertion makes every job here fail at once if the provider feature has no
     * config.
     */
    private fun providerConfig() = BuzzAdBenefitBase.getInstance().config
        .getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig::class.java)!!

    /** Puts the lines in a text above the activity's buttons. */
    fun show(a: Activity, vararg lines: String) {
        val content = a.findViewById<ViewGroup>(android.R.id.content)
        val list = (content.getChildAt(0) as ViewGroup).getChildAt(0) as LinearLayout
        // Works like CoreJobs.show but under its own tag, so both result texts can sit above the
        // buttons at once.
        val text = list.findViewWithTag<TextView>(RESULT_TAG) ?: TextView(a).apply { tag = RESULT_TAG; list.addView(this, 0) }
        text.text = lines.joinToString("\n")
    }

    const val RESULT_TAG = "extauth-result"
}
