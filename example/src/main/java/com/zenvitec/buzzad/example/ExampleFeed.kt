package com.zenvitec.buzzad.example

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.roulette.RouletteBIEventListener
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener
import io.reactivex.Single

/** The feed job: the benefit hub of the feed unit, preloaded, then opened. */
object FeedJobs {
    /** Loads the feed unit's config and first items, shows how many, then opens the hub. */
    fun feed(a: Activity) = AdJobs.signedIn(a) {
        val feed = BuzzAdFeed.Builder().feedConfig(FeedConfig.Builder(AdJobs.FEED_UNIT_ID).build()).build()
        feed.load(object : BuzzAdFeed.FeedLoadListener {
            override fun onSuccess() {
                AdJobs.show(a, "feed loaded: ${feed.isAdAvailable()} ads, ${feed.getAvailableRewards()} points")
                feed.show(a)
            }
            override fun onError(error: AdError?) = AdJobs.show(a, "feed failed: ${error?.adErrorType}")
        })
    }

    /** A link to the hub's lucky box, as an app or a page sends it: the hub's deep-link activity opens the default feed with it. */
    fun deepLink(a: Activity) = a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("buzzvilsdk://${a.packageName}/benefithub/lucky_box")))
}

/** The roulette game as the SDK sees it when its library is not in the app (004's unintegrated one): not available, nothing to start. */
object ExampleRoulette : SdkFeedGame {
    override fun init(application: Application, appId: String) {}

    @Deprecated("RouletteBIEventListener is no longer used", ReplaceWith("init(application, appId)"))
    override fun init(application: Application, appId: String, rouletteBIEventListener: RouletteBIEventListener) {}

    override fun setProfile(externalProfile: ExternalProfile, adid: String) {}
    override fun setZenvitecEnabled(isEnabled: Boolean) {}
    override fun isIntegrated() = false
    override fun isAvailable() = false
    override fun isProfileSet() = false
    override fun getNotificationCount(): Single<Int> = Single.error { Throwable("BuzzRoulette not integrated") }
    override fun launch(context: Context): Single<Boolean> = Single.just(false)
    override fun start(activity: Activity, listener: FeedGameStartListener?) {}
    override fun setNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {}
    override fun getNotificationStatus() = false
    override fun setNotificationStatus(context: Context, useNotification: Boolean, rouletteNotificationStatusListener: RouletteNotificationStatusListener) {}
    override fun setNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {}
}
