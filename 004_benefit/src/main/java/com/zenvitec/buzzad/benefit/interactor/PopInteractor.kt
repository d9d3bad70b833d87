package com.zenvitec.buzzad.benefit.interactor

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

/** The pop (010) is not in this build yet (its own issue brings it in): its classes are named here, and probed, by name. */
object PopInteractor {
    const val TAG = "PopInteractor"
    private const val POP = "com.zenvitec.buzzad.benefit.pop"

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun popConfigClass() = Class.forName("$POP.PopConfig") as Class<UnitConfig>

    @JvmStatic
    fun restartReceiverClass(): Class<*> = Class.forName("$POP.restart.RestartReceiver")

    /** PopConfig.Companion.copyOf(popConfig, context, feedConfig). */
    @JvmStatic
    fun copyOf(popConfig: UnitConfig, context: Context, feedConfig: FeedConfig): UnitConfig {
        val companion = popConfigClass().getField("Companion").get(null)
        return companion.javaClass.getMethod("copyOf", popConfigClass(), Context::class.java, FeedConfig::class.java)
            .invoke(companion, popConfig, context, feedConfig) as UnitConfig
    }

    @JvmStatic
    fun initPopProvider(buzzAdBenefitProvider: BuzzAdBenefitProvider) {
        if (isPopIntegrated()) {
            val popProvider = Class.forName("com.zenvitec.buzzad.benefit.di.BuzzAdBenefitPopProvider")
                .getConstructor(BuzzAdBenefitProvider::class.java).newInstance(buzzAdBenefitProvider)
            // This key must match the lookup in getPopProvider.
            Injection.providerMap["BuzzAdBenefit-pop"] = popProvider
        }
    }

    @JvmStatic
    fun getPopProvider(): Any? {
        return if (isPopIntegrated()) {
            // Returns null if initPopProvider has not run, since the map has no entry under this
            // key.
            Injection.providerMap["BuzzAdBenefit-pop"]
        } else {
            null
        }
    }

    @JvmStatic
    fun isPopIntegrated(): Boolean {
        // Throwable is caught because an absent Pop module surfaces as NoClassDefFoundError.
        try {
            Class.forName("$POP.BuildConfig")
            Class.forName("$POP.BuzzAdPop")
        } catch (e: Throwable) {
            BuzzLog.d(TAG, "Pop is not integrated.")
            return false
        }
        return true
    }

    @JvmStatic
    fun makeDefaultPopConfig(feedConfig: FeedConfig): UnitConfig? {
        return if (isPopIntegrated()) {
            // Only reached when Pop is present, which keeps PopConfig from being loaded otherwise.
            popConfigClass().getMethod("defaultPopConfig", FeedConfig::class.java).invoke(null, feedConfig) as UnitConfig?
        } else {
            null
        }
    }

    @JvmStatic
    fun hasPopConfig(config: BuzzAdBenefitConfig): Boolean {
        return if (isPopIntegrated()) {
            config.getUnitConfig(popConfigClass()) != null
        } else {
            false
        }
    }
}
