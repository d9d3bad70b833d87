package com.zenvitec.buzzad.example

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.article.ArticleConfig
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.config.UnitConfig

/**
 * The host app's configuration of the benefit SDK: its app id and the feature configs of the ads.
 * It stands in for the SDK's own BuzzAdBenefitConfig (004) until that part joins the build.
 */
class ExampleBenefitConfig(
    override val appId: String,
    override val isFamiliesPolicyModeEnabled: Boolean = false,
) : BuzzAdBenefitBaseConfig {
    override fun <T : UnitConfig> getUnitConfig(unitId: String?, type: Class<T>): T? = null

    override fun <T : UnitConfig> getUnitConfig(type: Class<T>): T? = null

    /** The ads' and articles' default login check, and the login provider's ticker. */
    override fun <T : FeatureConfig> getFeatureConfig(configurableFeature: ConfigurableFeature, type: Class<T>): T? =
        when (configurableFeature) {
            ConfigurableFeature.AD -> AdConfig()
            ConfigurableFeature.ARTICLE -> ArticleConfig()
            ConfigurableFeature.EXTAUTH_PROVIDER -> ExtauthProviderConfig(tickerManagerFactory = ExampleTickerManagerFactory())
            else -> null
        }?.let { type.cast(it) }

    override val feedConfig: UnitConfig? = null
}
