package com.zenvitec.buzzad.benefit.core.extauth

import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderTickerManagerFactory

/** The login provider's feature (EXTAUTH_PROVIDER): what makes the ticker under the ads. */
class ExtauthProviderConfig @JvmOverloads constructor(
    tickerManagerFactory: ExtauthProviderTickerManagerFactory? = null,
) : FeatureConfig {
    @JvmField
    val extauthProviderTickerManagerFactory: ExtauthProviderTickerManagerFactory? = tickerManagerFactory
}
