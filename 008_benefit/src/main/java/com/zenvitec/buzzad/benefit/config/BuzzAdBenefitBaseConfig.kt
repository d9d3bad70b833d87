/*
 * Declares the configuration contract: app id, families-policy flag, and typed lookups of unit and
 * feature configs, plus a builder that registers feature configs per feature.
 */
package com.zenvitec.buzzad.benefit.config

interface BuzzAdBenefitBaseConfig {
    val appId: String
    val isFamiliesPolicyModeEnabled: Boolean

    /**
     * BuzzAd.Config에서 등록한 UnitConfigs 중 파라미터로 넘어온 unitId와 일치하는 config를 반환한다.
     */
    fun <T : UnitConfig> getUnitConfig(unitId: String?, type: Class<T>): T?

    fun <T : UnitConfig> getUnitConfig(type: Class<T>): T?

    fun <T : FeatureConfig> getFeatureConfig(configurableFeature: ConfigurableFeature, type: Class<T>): T?

    val feedConfig: UnitConfig?

    interface Builder {
        // Returns a Builder so that registrations can be chained.
        fun add(feature: ConfigurableFeature, featureConfig: FeatureConfig): Builder
    }
}
