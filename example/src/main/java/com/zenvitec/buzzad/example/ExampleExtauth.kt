package com.zenvitec.buzzad.example

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.anonymous.impl.AllowAnonymousRepository
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.article.ArticleConfig
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseModule
import com.zenvitec.buzzad.benefit.extauth.BuzzAdBenefitExtauth
import com.zenvitec.buzzad.benefit.extauth.BuzzAdBenefitExtauthConfig
import com.zenvitec.buzzad.benefit.extauth.di.DaggerExtauthComponent
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponent
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponentProvider
import com.zenvitec.buzzad.benefit.extauth.presentation.util.ConfigUtil
import com.zenvitec.buzzad.benefit.extauth.provider.BuzzAdBenefitExtauthProvider
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderManagerFactory
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderTickerManagerFactory
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.di.DaggerFeedComponent
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponent
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzAdInterstitial
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzAdInterstitial_MembersInjector
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponentProvider
import com.zenvitec.buzzad.benefit.presentation.login.ExternalAuthCheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.login.ExternalAuthFeedOpenActionFactory
import com.zenvitec.buzzad.benefit.presentation.nativead.BuzzAdNative
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdRequest
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import retrofit2.Retrofit

/**
 * The external login's features as the SDK's extauth installer (004's BuzzAdBenefitExtauthInstaller)
 * puts them in the config, until that part joins the build: the sheet's config, and the provider's
 * snackbar, ticker and check before the feed opens, and AD's check before an ad click.
 */
object ExampleExtauth {
    fun featureConfigs(context: Context): Map<ConfigurableFeature, FeatureConfig> {
        val isAnonymous = IsAnonymousUsecase(AllowAnonymousRepository())
        return mapOf(
            ConfigurableFeature.AD to AdConfig(isAnonymous, ExternalAuthCheckLoginActionFactory(isAnonymous)),
            ConfigurableFeature.ARTICLE to ArticleConfig(isAnonymous),
            ConfigurableFeature.EXTAUTH to BuzzAdBenefitExtauthConfig.Builder(context).build(),
            ConfigurableFeature.EXTAUTH_PROVIDER to ExtauthProviderConfig(
                providerManagerFactory = ExternalAuthProviderManagerFactory(),
                tickerManagerFactory = ExternalAuthProviderTickerManagerFactory(),
                openActionFactory = ExternalAuthFeedOpenActionFactory(isAnonymous),
            ),
        )
    }
}

/**
 * The SDK's provider in Injection's map as 004's BuzzAdBenefitProvider makes it, until that part
 * joins the build: the login screens' component, built once over the application, the native
 * units' components, the interstitial units' ones, which give each interstitial a new feed link,
 * and the feed units' ones, over the base component's services.
 */
class ExampleBenefitProvider(
    private val context: Context,
    native: NativeComponentProvider,
    private val baseComponent: BuzzAdBenefitBaseComponent,
    val retrofit: Retrofit,
    private val dataStore: DataStore,
) : ExtauthComponentProvider, NativeComponentProvider by native, InterstitialComponentProvider, FeedComponentProvider {
    private val extauth: ExtauthComponent by lazy { DaggerExtauthComponent.factory().create(context) }

    /** The last component built for each feed unit. */
    private val feedComponents = HashMap<String, FeedComponent>()

    override fun getExtauthComponent(): ExtauthComponent = extauth

    override fun getInterstitialComponent(unitId: String): InterstitialComponent = object : InterstitialComponent {
        override fun inject(buzzAdInterstitial: BuzzAdInterstitial) =
            BuzzAdInterstitial_MembersInjector.create { ExampleFeedLink() }.injectMembers(buzzAdInterstitial)
    }

    /** The unit's FeedConfig from the SDK config, else a default one for the unit. */
    override fun getFeedComponent(unitId: String): FeedComponent = getFeedComponent(
        BuzzAdBenefitBase.getInstance().config.getUnitConfig(unitId, FeedConfig::class.java) ?: FeedConfig.Builder(unitId).build()
    )

    /** A new component for the config's unit, over the base's services; it replaces the unit's last one. */
    override fun getFeedComponent(feedConfig: FeedConfig): FeedComponent {
        val base = BuzzAdBenefitBase.getInstance()
        val privacy = baseComponent.privacyPolicyManager()
        return DaggerFeedComponent.factory().create(
            context, base.config.appId, feedConfig.unitId, feedConfig, base.config,
            privacy.grantUseCase, privacy.uiUseCase, retrofit, baseComponent.unitManager(), null,
            base.core.authManager, BuzzAdBenefitBaseModule.provideIsRestrictedByFamiliesPolicyUseCase(base.core),
            baseComponent.baseRewardUseCase(), baseComponent.getExternalProfileUseCase(), ExampleRoulette, dataStore,
        ).also { feedComponents[feedConfig.unitId] = it }
    }

    override fun getLastFeedComponent(unitId: String) = feedComponents[unitId]
}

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
        val manager = BuzzAdBenefitExtauthProvider.createExtauthProviderManager(a, (a as AppCompatActivity).lifecycle)
        show(a, *lines.toTypedArray(), "provider logged in: ${manager.isLoggedIn()}")
        BuzzAdNative(AdJobs.NATIVE_UNIT_ID).loadAd(NativeAdRequest.Builder().build(), object : BuzzAdNative.AdLoadListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                val adView = (AdJobs.showAds(a, listOf(nativeAd)).single().parent as View).parent as NativeAdView
                BuzzAdBenefitExtauthProvider.addExtauthNativeAdOnEventListener(manager, a.findViewById(android.R.id.content), adView)
            }
            override fun onLoadFailed(error: AdError) = AdJobs.show(a, "load failed: ${error.adErrorType}")
        })
    }

    private fun providerConfig() = BuzzAdBenefitBase.getInstance().config
        .getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig::class.java)!!

    /** Puts the lines in a text above the activity's buttons. */
    fun show(a: Activity, vararg lines: String) {
        val content = a.findViewById<ViewGroup>(android.R.id.content)
        val list = (content.getChildAt(0) as ViewGroup).getChildAt(0) as LinearLayout
        val text = list.findViewWithTag<TextView>(RESULT_TAG) ?: TextView(a).apply { tag = RESULT_TAG; list.addView(this, 0) }
        text.text = lines.joinToString("\n")
    }

    const val RESULT_TAG = "extauth-result"
}
