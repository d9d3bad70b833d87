/*
 * Sets up the SDKs once at process start. The tracker and the ad SDK are initialised with the app
 * key, then the benefit SDK with its app id and feature configs built through their builders. The
 * class also supplies WorkManager's configuration, which sets the default process name to the
 * app's package.
 */
package com.zenvitec.buzzad.example

import android.app.Application
import android.content.pm.PackageManager
import androidx.work.Configuration
import com.zenvitec.buzzad.analytics.BATracker
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.extauth.BuzzAdBenefitExtauthConfig
import com.zenvitec.buzzad.benefit.pop.DefaultPedometerPopHeaderViewAdapter
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerConfig
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig
import com.zenvitec.buzzad.sdk.BuzzAd

/** The example host app: it initialises each part of the SDK that the build holds. */
class ExampleApplication : Application(), Configuration.Provider {
    /** WorkManager starts on demand with this (its start-up provider is declared in its AAR's manifest, which is not merged here). */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().setDefaultProcessName(packageName).build()

    override fun onCreate() {
        super.onCreate()
        // onCreate runs once per process, so each SDK is initialised once. The benefit SDK comes
        // last, after the other two.
        BATracker.init(this, APP_KEY)
        BuzzAd.init(APP_KEY, this)
        initBenefit()
    }

    /**
     * The benefit SDK's start: the host's feed (the feed links and the push open it), the external login, the push and
     * the pop over the feed unit, its icon dimmed (not closed) while idle, with its pedometer.
     */
    fun initBenefit() {
        // The feed, the pop and the pedometer all use the feed unit, while the feed's exit
        // interstitial and the pop's exit use the native unit. The toolbar holder and the header
        // adapter are passed as classes rather than instances.
        BuzzAdBenefit.init(this, BuzzAdBenefitConfig.Builder(BENEFIT_APP_ID)
            .setDefaultFeedConfig(FeedConfig.Builder(AdJobs.FEED_UNIT_ID)
                .feedToolbarHolderClass(ExampleFeedToolbarHolder::class.java)
                .exitInterstitialUnitId(AdJobs.NATIVE_UNIT_ID)
                .build())
            .setExtauthConfig(BuzzAdBenefitExtauthConfig.Builder(this).build())
            .setPushConfig(PushConfig.Builder().build())
            .setPopConfig(PopConfig.Builder(AdJobs.FEED_UNIT_ID)
                .initialPopIdleMode(PopConfig.PopIdleMode.TRANSLUCENT)
                .popExitUnitId(AdJobs.NATIVE_UNIT_ID)
                .popMode(PopConfig.PopMode.PEDOMETER_POP)
                .feedHeaderViewAdapterClass(DefaultPedometerPopHeaderViewAdapter::class.java)
                // the games' tutorial pages: the host's own (its landing page setting), not the SDK's placeholders
                .pottoConfig(PottoConfig.Builder(AdJobs.FEED_UNIT_ID).tutorialUrl(tutorialUrl()).build())
                .pedometerConfig(PedometerConfig.Builder(this, AdJobs.FEED_UNIT_ID, AdJobs.FEED_UNIT_ID).tutorialUrl(tutorialUrl()).build()).build())
            .build())
    }

    /**
     * Reads the landing url from the application's manifest meta-data. It is called once for each
     * tutorial config, and the non-null assertion throws during init if the entry is missing.
     */
    private fun tutorialUrl() = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        .metaData.getString("com.zenvitec.buzzad.example.LANDING_URL")!!

    companion object {
        const val APP_KEY = "example-app-key"
        const val BENEFIT_APP_ID = "example-app-id"
    }
}
