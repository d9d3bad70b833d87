/*
 * Article feature configuration that carries an IsAnonymousUsecase; the no-argument constructor
 * wires that use case to a new DefaultAnonymousRepository.
 */
package com.zenvitec.buzzad.benefit.core.article

import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.anonymous.impl.DefaultAnonymousRepository
import com.zenvitec.buzzad.benefit.config.FeatureConfig

class ArticleConfig(
        @JvmField
        internal val isAnonymousUsecase: IsAnonymousUsecase
) : FeatureConfig {

    // Uses the default anonymous repository
    constructor() : this(
            isAnonymousUsecase = IsAnonymousUsecase(DefaultAnonymousRepository())
    )
}
