/*
 * Holds a unit's benefit configuration as an immutable value with a constant default for every
 * field, so BenefitSettings() is the fallback used when a unit can't be loaded.
 */
package com.zenvitec.buzzad.benefit.core.unit.model

data class BenefitSettings(
    val baseReward: Int = DEFAULT_BASE_REWARD,
    val baseInitPeriod: Int = DEFAULT_BASE_INIT_PERIOD,
    val baseHourLimit: Int = DEFAULT_BASE_HOUR_LIMIT,
    val feedAdRatio: Int = DEFAULT_AD_RATIO,
    val feedArticleRatio: Int = DEFAULT_ARTICLE_RATIO,
    val bannerFirstPosition: Int = DEFAULT_BANNER_FIRST_POSITION,
    val bannerRatio: Int = DEFAULT_BANNER_RATIO,
    val isBannerActive: Boolean = false,
) {
    /**
     * BenefitSettingsMapper also uses the ratio defaults when a ratio map lacks its key.
     */
    companion object {
        const val DEFAULT_BASE_REWARD = 0
        const val DEFAULT_BASE_INIT_PERIOD = 3600
        const val DEFAULT_BASE_HOUR_LIMIT = 0
        const val DEFAULT_AD_RATIO = 1
        const val DEFAULT_ARTICLE_RATIO = 5
        const val DEFAULT_BANNER_FIRST_POSITION = 1
        const val DEFAULT_BANNER_RATIO = 3
    }
}
