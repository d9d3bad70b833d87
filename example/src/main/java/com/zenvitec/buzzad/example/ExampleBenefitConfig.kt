package com.zenvitec.buzzad.example

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.article.ArticleConfig
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig

/**
 * The host app's configuration of the benefit SDK: its app id, feature configs, default feed and unit configs (the pop's).
 * It stands in for the SDK's own BuzzAdBenefitConfig (004) until that part joins the build.
 */
class ExampleBenefitConfig(
    override val appId: String,
    override val isFamiliesPolicyModeEnabled: Boolean = false,
    private val featureConfigs: Map<ConfigurableFeature, FeatureConfig> = emptyMap(),
    private val unitConfigs: List<UnitConfig> = emptyList(),
) : BuzzAdBenefitBaseConfig {
    override fun <T : UnitConfig> getUnitConfig(unitId: String?, type: Class<T>): T? =
        unitConfigs.firstOrNull { type.isInstance(it) && it.unitId == unitId }?.let { type.cast(it) }

    override fun <T : UnitConfig> getUnitConfig(type: Class<T>): T? = unitConfigs.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    /** The features the host installs (the external login's), else each feature's default, as 004's config fills them. */
    override fun <T : FeatureConfig> getFeatureConfig(configurableFeature: ConfigurableFeature, type: Class<T>): T? =
        (featureConfigs[configurableFeature] ?: when (configurableFeature) {
            ConfigurableFeature.AD -> AdConfig()
            ConfigurableFeature.ARTICLE -> ArticleConfig()
            ConfigurableFeature.EXTAUTH_PROVIDER -> ExtauthProviderConfig()
            else -> null
        })?.let { type.cast(it) }

    /** The feed a deep link opens. */
    override val feedConfig: UnitConfig? = FeedConfig.Builder(AdJobs.FEED_UNIT_ID).build()
}
