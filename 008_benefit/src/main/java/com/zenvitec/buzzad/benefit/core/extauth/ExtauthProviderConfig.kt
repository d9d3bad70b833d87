/*
 * Holds three factories as @JvmField properties, so Java reads them as plain fields. @JvmOverloads
 * gives Java constructors that leave out trailing arguments. The two provider factories default to
 * null and the open action to DefaultCheckLoginActionFactory, so a config built with no arguments
 * works.
 */
package com.zenvitec.buzzad.benefit.core.extauth

import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManagerFactory
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderTickerManagerFactory
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.login.DefaultCheckLoginActionFactory

/**
 * The login provider's feature (EXTAUTH_PROVIDER): what makes the point-history snackbar, the
 * ticker under the ads and the login check before the feed opens. Without a provider installed,
 * neither shows and the feed opens at once.
 */
class ExtauthProviderConfig @JvmOverloads constructor(
    providerManagerFactory: ExtauthProviderManagerFactory? = null,
    tickerManagerFactory: ExtauthProviderTickerManagerFactory? = null,
    openActionFactory: CheckLoginActionFactory = DefaultCheckLoginActionFactory(),
) : FeatureConfig {
    @JvmField
    val extauthProviderManagerFactory: ExtauthProviderManagerFactory? = providerManagerFactory

    @JvmField
    val extauthProviderTickerManagerFactory: ExtauthProviderTickerManagerFactory? = tickerManagerFactory

    /**
     * Never null: DefaultCheckLoginActionFactory is used when no factory is given.
     */
    @JvmField
    val feedOpenActionFactory: CheckLoginActionFactory = openActionFactory
}
