/*
 * Converts the point library's PointAppConfig into BuzzAdPointConfig by copying the minimum redeem
 * amount, auto-redeem flag and point rate, for use with Single.map.
 */
package com.zenvitec.buzzad.benefit.core.point

import com.zenvitec.lib.point.domain.model.PointAppConfig

import io.reactivex.functions.Function

internal object AppConfigMapper : Function<PointAppConfig, BuzzAdPointConfig> {

    override fun apply(pointAppConfig: PointAppConfig): BuzzAdPointConfig {
        return BuzzAdPointConfig(
            pointAppConfig.minRedeemAmount,
            pointAppConfig.autoRedeem,
            pointAppConfig.pointRate
        )
    }
}
