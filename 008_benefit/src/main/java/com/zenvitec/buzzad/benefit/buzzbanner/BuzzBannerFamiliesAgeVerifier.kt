/*
 * Reports the banner age check as passed only when the families-policy restriction use case
 * returns false, so a restricted user is never verified.
 */
package com.zenvitec.buzzad.benefit.buzzbanner

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerAgeVerifierWrapper

class BuzzBannerFamiliesAgeVerifier(
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
) : BuzzBannerAgeVerifierWrapper {
    override fun isVerified(): Boolean {
        return !isRestrictedByFamiliesPolicyUseCase.invoke()
    }
}
