/*
 * Reads the config flag and the session's birth year on each call and caches nothing.
 */
package com.zenvitec.buzzad.benefit.policy

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import java.util.Calendar

/**
 * Whether the families policy keeps the SDK from serving this user: the host turned the policy
 * mode on and the user is a child, or their age is not known.
 */
class IsRestrictedByFamiliesPolicyUseCase(
    private val config: BuzzAdBenefitBaseConfig,
    private val sessionRepository: BuzzAdSessionRepository,
) {
    operator fun invoke(): Boolean {
        if (!config.isFamiliesPolicyModeEnabled) return false
        val birthYear = sessionRepository.getUserProfile().birthYear
        // Counts whole calendar years only: a birth year 12 below the current one gives 12 < 13
        // and restricts, while 13 below does not. A birth year of 0 or less also restricts.
        return birthYear <= 0 || Calendar.getInstance().get(Calendar.YEAR) - birthYear < ADULT_AGE
    }

    private companion object {
        const val ADULT_AGE = 13
    }
}
