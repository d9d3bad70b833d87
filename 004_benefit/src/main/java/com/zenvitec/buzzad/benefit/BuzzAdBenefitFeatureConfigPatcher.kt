/*
 * Wraps a config builder: install forwards each feature config to the builder's add, and
 * getPatchedConfigBuilder hands back that same builder for building.
 */
package com.zenvitec.buzzad.benefit

import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.config.FeatureConfig

class BuzzAdBenefitFeatureConfigPatcher internal constructor(
    private val configBuilder: BuzzAdBenefitConfig.Builder,
) {
    fun install(feature: ConfigurableFeature, configInstaller: FeatureConfig) = apply {
        configBuilder.add(feature, configInstaller)
    }

    fun getPatchedConfigBuilder(): BuzzAdBenefitConfig.Builder {
        return configBuilder
    }
}
