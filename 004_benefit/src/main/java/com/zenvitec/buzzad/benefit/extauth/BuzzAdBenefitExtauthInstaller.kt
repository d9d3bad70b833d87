/*
 * Fills a BuzzAdBenefitConfig.Builder with the configs that the extauth and login-prompt features
 * need. It chains installs through BuzzAdBenefitFeatureConfigPatcher for the ad, article, extauth
 * and extauth-provider features, then returns the patched builder. The extauth config comes from
 * the caller, and the other three are built here.
 */
package com.zenvitec.buzzad.benefit.extauth

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefitFeatureConfigPatcher
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.anonymous.impl.AllowAnonymousRepository
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.article.ArticleConfig
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderManagerFactory
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderTickerManagerFactory
import com.zenvitec.buzzad.benefit.presentation.login.ExternalAuthCheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.login.ExternalAuthFeedOpenActionFactory

/**
 * 광고 플랫폼에서 Extauth + 로그인 유도 기능에 필요한 플러그인들을 설치해주는 역할을 합니다.
 */
class BuzzAdBenefitExtauthInstaller(
    private var extauthConfig: BuzzAdBenefitExtauthConfig,
) {
    /**
     * The ad config and its check-login action factory share a single IsAnonymousUsecase instance.
     * Each helper creates its own instance, so ad, article and provider configs do not share one.
     */
    private fun adConfig(): AdConfig {
        val singleton = IsAnonymousUsecase(
            AllowAnonymousRepository(),
        )

        return AdConfig(
            isAnonymousUsecase = singleton,
            checkLoginActionFactory = ExternalAuthCheckLoginActionFactory(
                isAnonymousUsecase = singleton,
            ),
        )
    }

    private fun articleConfig(): ArticleConfig {
        val singleton = IsAnonymousUsecase(
            AllowAnonymousRepository(),
        )

        // The article config needs only the anonymous check and no login action.
        return ArticleConfig(
            isAnonymousUsecase = singleton,
        )
    }

    private fun extauthProviderConfig(): ExtauthProviderConfig {
        val singleton = IsAnonymousUsecase(
            AllowAnonymousRepository(),
        )

        // Of the three factories, only the open action factory receives the anonymous use case.
        return ExtauthProviderConfig(
            providerManagerFactory = ExternalAuthProviderManagerFactory(),
            tickerManagerFactory = ExternalAuthProviderTickerManagerFactory(),
            openActionFactory = ExternalAuthFeedOpenActionFactory(isAnonymousUsecase = singleton),
        )
    }

    /**
     * Every call builds new ad, article and provider configs, so calling it twice installs fresh
     * instances each time.
     */
    fun installTo(
        baseConfigBuilder: BuzzAdBenefitConfig.Builder,
    ): BuzzAdBenefitConfig.Builder {
        // Installs run in the order ad, article, extauth, extauth-provider, and the builder is
        // returned only after the last one.
        return BuzzAdBenefitFeatureConfigPatcher(baseConfigBuilder)
            .install(
                feature = ConfigurableFeature.AD,
                configInstaller = adConfig(),
            )
            .install(
                feature = ConfigurableFeature.ARTICLE,
                configInstaller = articleConfig(),
            )
            .install(
                feature = ConfigurableFeature.EXTAUTH,
                configInstaller = extauthConfig,
            )
            .install(
                feature = ConfigurableFeature.EXTAUTH_PROVIDER,
                configInstaller = extauthProviderConfig(),
            )
            .getPatchedConfigBuilder()
    }
}
