/*
 * Checks at runtime whether the pop module's classes are present and, only if so, registers, looks
 * up or builds pop objects. The provider is shared through Injection.providerMap, so
 * initPopProvider must run before getPopProvider can return anything but null.
 */
package com.zenvitec.buzzad.benefit.interactor

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitPopProvider
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider
import com.zenvitec.buzzad.benefit.pop.BuildConfig
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

object PopInteractor {
    const val TAG = "PopInteractor"

    @JvmStatic
    fun initPopProvider(buzzAdBenefitProvider: BuzzAdBenefitProvider) {
        // Without the module nothing is registered, so later lookups under this key return null.
        if (isPopIntegrated()) {
            val popProvider = BuzzAdBenefitPopProvider(buzzAdBenefitProvider)
            Injection.providerMap["BuzzAdBenefit-pop"] = popProvider
        }
    }

    @JvmStatic
    fun getPopProvider(): BuzzAdBenefitPopProvider? {
        return if (isPopIntegrated()) {
            // The nullable cast yields null when initPopProvider has not yet registered a
            // provider.
            Injection.providerMap["BuzzAdBenefit-pop"] as BuzzAdBenefitPopProvider?
        } else {
            null
        }
    }

    @JvmStatic
    fun isPopIntegrated(): Boolean {
        // Throwable is caught so that NoClassDefFoundError from a missing module also counts as
        // "not integrated"; the check is repeated on every call.
        try {
            Class.forName(BuildConfig::class.java.name)
            Class.forName(BuzzAdPop::class.java.name)
        } catch (e: Throwable) {
            BuzzLog.d(TAG, "Pop is not integrated.")
            return false
        }
        return true
    }

    @JvmStatic
    fun makeDefaultPopConfig(feedConfig: FeedConfig): UnitConfig? {
        return if (isPopIntegrated()) {
            PopConfig.defaultPopConfig(feedConfig)
        } else {
            null
        }
    }

    @JvmStatic
    fun hasPopConfig(config: BuzzAdBenefitConfig): Boolean {
        return if (isPopIntegrated()) {
            // True only when the config holds a PopConfig unit config.
            config.getUnitConfig(PopConfig::class.java) != null
        } else {
            false
        }
    }
}
