package com.zenvitec.buzzad.example

import android.app.Application
import androidx.work.Configuration
import com.zenvitec.buzzad.analytics.BATracker
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseModule
import com.zenvitec.buzzad.benefit.di.DaggerBuzzAdBenefitBaseComponent
import com.zenvitec.buzzad.sdk.BuzzAd
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings

/** The example host app: it initialises each part of the SDK that the build holds. */
class ExampleApplication : Application(), Configuration.Provider {
    /** WorkManager starts on demand with this (its start-up provider is declared in its AAR's manifest, which is not merged here). */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().setDefaultProcessName(packageName).build()

    override fun onCreate() {
        super.onCreate()
        BATracker.init(this, APP_KEY)
        BuzzAd.init(APP_KEY, this)
        initBenefitBase()
    }

    /**
     * The benefit SDK's base, built as its start (BuzzAdBenefit.init with BuzzAdBenefitModule's
     * provideRetrofit and provideBaseComponent) does, until that part joins the build.
     */
    fun initBenefitBase() {
        val retrofit = RetrofitFactory.create(this, ServerUrlSettings.get(ServerDomain.BASE, "/api/").url)
        val baseComponent = DaggerBuzzAdBenefitBaseComponent.factory()
            .create(this, BENEFIT_APP_ID, ExampleBenefitConfig(BENEFIT_APP_ID, featureConfigs = ExampleExtauth.featureConfigs(this), unitConfigs = listOf(ExamplePop.config, ExamplePop.config.feedConfig)), retrofit, null)
        BenefitBI.init(this, BENEFIT_APP_ID, baseComponent)
        BuzzAdBenefitBase.init(baseComponent)
        val dataStore = BuzzAdBenefitBaseModule.provideDataStore(this, BENEFIT_APP_ID)
        Injection.providerMap["BuzzAdBenefit"] = ExampleBenefitProvider(this,
            ExampleNativeComponentProvider(retrofit, dataStore, ExampleFeedLink()), baseComponent, retrofit, dataStore)
        ExamplePop.register(this)
    }

    companion object {
        const val APP_KEY = "example-app-key"
        const val BENEFIT_APP_ID = "example-app-id"
    }
}
