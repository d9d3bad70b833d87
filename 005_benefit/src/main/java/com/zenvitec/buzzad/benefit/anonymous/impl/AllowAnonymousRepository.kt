/*
 * Treats the user as anonymous exactly when the shared core auth manager holds no session, checked
 * afresh on each call.
 */
package com.zenvitec.buzzad.benefit.anonymous.impl

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.anonymous.AnonymousRepository
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository

internal class AllowAnonymousRepository : AnonymousRepository {
    /**
     * Negates hasSession so the check reads as a positive condition.
     */
    private fun BuzzAdSessionRepository.hasNoSession(): Boolean {
        return !hasSession()
    }

    override fun isAnonymous(): Boolean {
        return BuzzAdBenefitBase.getInstance().core.authManager.let { authManager ->
            authManager.hasNoSession()
        }
    }
}
