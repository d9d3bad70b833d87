package com.zenvitec.buzzad.example

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.article.ArticleConfig
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig

/**
 * The host app's configuration of the benefit SDK: its app id, feature configs, default feed and push.
 * It stands in for the SDK's own BuzzAdBenefitConfig (004) until that part joins the build.
 */
class ExampleBenefitConfig(
    override val appId: String,
    override val isFamiliesPolicyModeEnabled: Boolean = false,
    private val featureConfigs: Map<ConfigurableFeature, FeatureConfig> = emptyMap(),
) : BuzzAdBenefitBaseConfig {
    override fun <T : UnitConfig> getUnitConfig(unitId: String?, type: Class<T>): T? = null

    /** The default feed and the push (whose notifications open that feed), by their types. */
    override fun <T : UnitConfig> getUnitConfig(type: Class<T>): T? =
        listOf(feedConfig, pushConfig).firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    private val pushConfig = PushConfig.Builder().build()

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
