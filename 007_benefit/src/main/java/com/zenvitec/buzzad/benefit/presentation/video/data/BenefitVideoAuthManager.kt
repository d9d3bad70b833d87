/*
 * Answers the video player's login check by reporting whether the wrapped AuthManager holds a
 * session.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data

import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzvideo.auth.VideoAuthManager

class BenefitVideoAuthManager(
    private val authManager: AuthManager
) : VideoAuthManager {
    override fun isLogin(): Boolean {
        return authManager.hasSession()
    }

}
