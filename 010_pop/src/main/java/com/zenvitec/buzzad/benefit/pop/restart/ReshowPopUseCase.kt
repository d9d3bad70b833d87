/*
 * Shows the pop again when the pop unit is configured and the user has enabled it and granted
 * permission. It reads PopConfig, finds the pop component provider in the injection map, builds
 * the component for the unit and asks its show-pop use case to display the pop.
 */
package com.zenvitec.buzzad.benefit.pop.restart

import android.content.Context

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

internal class ReshowPopUseCase {

    private val tag = "ReshowPopUseCase"

    fun execute(context: Context) {
        try {
            // With no PopConfig, pop is not configured, so this returns without logging.
            val popConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfig::class.java) ?: return
            val popComponentProvider = Injection.providerMap["BuzzAdBenefit-pop"] as PopComponentProvider?
                    ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")

            val component = popComponentProvider.getPopComponent(context, popConfig.unitId)
            if (component.popOptInManager().isPopEnabledAndHasPermission(context)) {
                component.showPopUseCase().showPop()
            }
        } catch (e: IllegalStateException){
            BuzzLog.e(tag, e)
        }
    }
}
