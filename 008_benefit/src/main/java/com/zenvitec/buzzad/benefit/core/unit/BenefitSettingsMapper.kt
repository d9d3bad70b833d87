/*
 * Converts the library's unit BenefitSettings into this module's BenefitSettings model, copying
 * scalar fields directly and reading the ratios from keyed maps.
 */
package com.zenvitec.buzzad.benefit.core.unit

import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import javax.inject.Inject

class BenefitSettingsMapper @Inject constructor() {
    /**
     * A missing map key falls back to the model's default. For example, a feedRatio without
     * "content" gives feedArticleRatio 5, and bannerRatio reads only the "ad" key.
     */
    fun transform(benefitSettings: com.zenvitec.lib.unit.domain.model.settings.BenefitSettings): BenefitSettings {
        return BenefitSettings(
            baseReward = benefitSettings.baseReward,
            baseInitPeriod = benefitSettings.baseInitPeriod,
            baseHourLimit = benefitSettings.baseHourLimit,
            feedAdRatio = benefitSettings.feedRatio["ad"] ?: BenefitSettings.DEFAULT_AD_RATIO,
            feedArticleRatio = benefitSettings.feedRatio["content"] ?: BenefitSettings.DEFAULT_ARTICLE_RATIO,
            bannerFirstPosition = benefitSettings.bannerFirstPosition,
            bannerRatio = benefitSettings.bannerRatio["ad"] ?: BenefitSettings.DEFAULT_BANNER_RATIO,
            isBannerActive = benefitSettings.isBannerActive,
        )
    }

    companion object
}
