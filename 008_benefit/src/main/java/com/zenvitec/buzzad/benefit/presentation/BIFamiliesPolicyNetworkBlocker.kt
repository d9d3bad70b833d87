/*
 * Returns the families-policy answer on each call, so blocking is off whenever the host has the
 * policy mode turned off.
 */
package com.zenvitec.buzzad.benefit.presentation

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import javax.inject.Inject

/** Keeps BI events off the network for users the families policy restricts. */
class BIFamiliesPolicyNetworkBlocker @Inject constructor(
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
) {
    fun isBlocked(): Boolean = isRestrictedByFamiliesPolicyUseCase()
}
