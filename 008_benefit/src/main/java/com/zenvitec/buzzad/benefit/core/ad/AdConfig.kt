/*
 * Feature config holding the anonymous-user check and the login-action factory as Java-visible
 * fields, with a no-argument constructor that wires default implementations.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.anonymous.impl.DefaultAnonymousRepository
import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.login.DefaultCheckLoginActionFactory

class AdConfig(
    @JvmField val isAnonymousUsecase: IsAnonymousUsecase,
    @JvmField val checkLoginActionFactory: CheckLoginActionFactory
) : FeatureConfig {

    /**
     * Default wiring: anonymity is checked through a DefaultAnonymousRepository, and login actions
     * come from DefaultCheckLoginActionFactory.
     */
    constructor() : this(
        IsAnonymousUsecase(DefaultAnonymousRepository()),
        DefaultCheckLoginActionFactory()
    )
}
