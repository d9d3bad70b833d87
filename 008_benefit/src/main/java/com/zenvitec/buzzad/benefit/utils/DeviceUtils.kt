/*
 * Reports device state: portrait orientation from the given resources, and power-saver status read
 * through the application context of the benefit base singleton.
 */
package com.zenvitec.buzzad.benefit.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.PowerManager

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase

object DeviceUtils {
    @JvmStatic
    fun isScreenOrientationPortrait(resources: Resources): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    @JvmStatic
    fun isInPowerSaveMode(): Boolean {
        // Any null in the instance, core or context chain leaves this null, so the result is
        // false.
        val powerManager: PowerManager? = BuzzAdBenefitBase.instance?.core?.applicationContext?.let {
            it.getSystemService(Context.POWER_SERVICE) as PowerManager
        }
        // Below API 26 (O) the answer is always false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            powerManager?.isPowerSaveMode ?: false
        } else {
            false
        }
    }
}
