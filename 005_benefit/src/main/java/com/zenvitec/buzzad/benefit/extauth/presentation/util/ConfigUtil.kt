/*
 * Fetches the extauth feature config from the shared BuzzAdBenefitBase instance and throws
 * IllegalStateException when none is present.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.util

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.extauth.BuzzAdBenefitExtauthConfig

class ConfigUtil {
    companion object {
        /**
         * The return type is non-null, so callers need no null check, but they must call this only
         * once the feature config exists.
         */
        fun getConfig(): BuzzAdBenefitExtauthConfig {
            return BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
                ConfigurableFeature.EXTAUTH,
                BuzzAdBenefitExtauthConfig::class.java,
            )
                ?: throw IllegalStateException("BuzzAdBenefitExtautConfig is not prepared")
        }
    }
}
