/*
 * Starts the pop control service as a foreground service when it is not already running. execute
 * checks the running state first, then startPopControlService reads PopConfig and builds an Intent
 * for the configured service class. isPopEnabledForUnit is called on every path that gets that
 * far, so a missing provider throws IllegalStateException even when restart is false.
 */
package com.zenvitec.buzzad.benefit.pop.restart

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

import kotlin.jvm.JvmOverloads

internal class StartServiceUseCase {

    private val tag = "RestartServiceUseCase"

    private fun startPopControlService(context: Context, restart: Boolean) {
        val popConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfig::class.java)
        if (popConfig == null) {
            BuzzLog.e(tag, "Can't startPopControlService. PopConfig is null")

            return
        }

        val isPopEnabledAndHasPermission = isPopEnabledForUnit(context, popConfig.unitId)
        // Only a restart needs pop to be enabled with permission. With restart false, the service
        // starts whatever the opt-in result.
        if (restart && !isPopEnabledAndHasPermission) {
            BuzzLog.e(tag, "Can't startPopControlService. PopConfig is invalid")

            return
        }

        val popService = Intent(context, popConfig.popControlServiceClass)

        BuzzLog.e(tag, "restartPopControlService!")
        // On Android O and later, a service started this way is expected to call startForeground
        // promptly.
        ContextCompat.startForegroundService(context, popService)
    }

    private fun isPopEnabledForUnit(context: Context, unitId: String): Boolean {
        val popComponentProvider = Injection.providerMap["BuzzAdBenefit-pop"] as PopComponentProvider?
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")

        return popComponentProvider.getPopComponent(context, unitId)
                .popOptInManager().isPopEnabledAndHasPermission(context)
    }

    @JvmOverloads
    fun execute(context: Context, restart: Boolean = false) {
        BuzzLog.d(tag, "startPopControlServiceIfNeeded isPopControlServiceRunning = " + BuzzAdPop.isPopControlServiceRunning(context))
        if (!BuzzAdPop.isPopControlServiceRunning(context)) {
            startPopControlService(context, restart)
        }
    }
}
