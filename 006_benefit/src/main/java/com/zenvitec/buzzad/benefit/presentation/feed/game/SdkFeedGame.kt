/*
 * Adds SDK-side setup to FeedGame: init with an application and app id, setting an external
 * profile with an advertising id, toggling enablement and checking integration.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.game

import android.app.Application
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.roulette.RouletteBIEventListener

interface SdkFeedGame: FeedGame {
    fun init(application: Application, appId: String)
    /**
     * This three-argument init is deprecated, and its replacement drops the event listener
     * argument.
     */
    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "RouletteBIEventListener가 더 이상 사용되지 않습니다.",
        replaceWith = ReplaceWith(
            "init(application, appId)",
            "com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame.init"
        )
    )
    fun init(application: Application, appId: String, rouletteBIEventListener: RouletteBIEventListener)
    fun setProfile(externalProfile: ExternalProfile, adid: String)
    fun setZenvitecEnabled(isEnabled: Boolean)
    fun isIntegrated(): Boolean
}
