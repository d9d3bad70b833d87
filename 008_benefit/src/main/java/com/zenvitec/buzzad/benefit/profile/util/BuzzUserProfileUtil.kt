/*
 * Reports whether a signed-in user's profile lacks birth year or gender, using a session
 * repository that defaults to the shared core auth manager.
 */
package com.zenvitec.buzzad.benefit.profile.util

import android.text.TextUtils
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository

class BuzzUserProfileUtil(private val sessionRepository: BuzzAdSessionRepository) {

    constructor() : this(BuzzAdBenefitBase.getInstance().core.authManager)

    fun needMoreInformation(): Boolean {
        val profile = sessionRepository.userProfile
        // True only with a session and a non-empty user id, and when birth year is 0 or gender is
        // null.
        return sessionRepository.hasSession() &&
                !TextUtils.isEmpty(profile.userId) &&
                (profile.birthYear == 0 || profile.gender == null)
    }
}
