/*
 * Demo actions that each drive one part of the benefit facade and print the outcome through
 * CoreJobs.show. That call replaces the result text above the buttons each time, so it does not
 * append. Most results arrive in SDK callbacks, so each job passes the Activity into its listener
 * and shows from there. Jobs that chain several callbacks, such as sessions and the roulette,
 * carry the earlier lines forward and show them again with the new one. The session jobs switch
 * the facade's user, which changes the user every later job runs for.
 */
package com.zenvitec.buzzad.example

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.BaseRewardManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.RouletteAvailabilityListener
import com.zenvitec.buzzad.benefit.RouletteAvailableTicketCountListener
import com.zenvitec.buzzad.benefit.RouletteStartListener
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.UserPreferences
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface
import com.zenvitec.buzzad.example.CoreJobs.show
import java.io.Serializable

/** The jobs of the SDK's facade, BuzzAdBenefit, and its roulette; each shows what it got above the buttons. */
object BenefitJobs {
    /** The host sets its user with a listener: a new session, then the profile read back. */
    fun userProfile(a: Activity) = BuzzAdBenefit.setUserProfile(CoreJobs.HOST_USER, object : SessionReadyListener {
        // Runs only once the session exists, so the profile read back already carries its session
        // key.
        override fun onSessionReady() = BuzzAdBenefit.getUserProfile()!!.let { show(a, "session ready for ${it.userId}: ${it.sessionKey}") }
        override fun onError(throwable: Throwable) = show(a, "session failed: ${throwable.message}")
    })

    /** The host's preferences, set and read back. */
    fun userPreferences(a: Activity) {
        BuzzAdBenefit.setUserPreferences(UserPreferences.Builder().autoplayType(AutoplayType.DISABLED).build())
        show(a, "preferences: autoplay ${BuzzAdBenefit.getUserPreferences()?.autoplayType}")
    }

    /** The session receivers: ready for the host's user, then changed when another user signs in; each unregistered once heard. */
    fun sessionReceivers(a: Activity) {
        // The ready receiver is registered before the setUserProfile call below, so it cannot miss
        // the first broadcast. It unregisters itself at once, so a later session-ready does not
        // run the chain again.
        BuzzAdBenefit.registerSessionReadyBroadcastReceiver(a, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                BuzzAdBenefit.unregisterSessionReadyBroadcastReceiver(this)
                val ready = "session ready: ${BuzzAdBenefit.getUserProfile()?.userId}"
                show(a, ready)
                // The changed receiver is registered only now, just before the switch to
                // OTHER_USER. It therefore hears that switch and not the first sign-in. Its text
                // repeats the ready line because show replaces the text.
                BuzzAdBenefit.registerSessionChangedBroadcastReceiver(a, object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        BuzzAdBenefit.unregisterSessionChangedBroadcastReceiver(this)
                        show(a, ready, "session changed: ${BuzzAdBenefit.getUserProfile()?.userId}")
                    }
                })
                BuzzAdBenefit.setUserProfile(CoreJobs.OTHER_USER)
            }
        })
        // This starts the chain: signing in the host's user fires session-ready, and its handler
        // then signs in OTHER_USER.
        BuzzAdBenefit.setUserProfile(CoreJobs.HOST_USER)
    }

    /** The feed unit's base reward for the host's user, from the server. */
    fun baseReward(a: Activity) = AdJobs.signedIn(a) {
        // The reward arrives asynchronously as an integer count of points for the feed unit.
        BuzzAdBenefit.getBaseRewardManager()!!.getAvailableFeedBaseReward(AdJobs.FEED_UNIT_ID, object : BaseRewardManager.BaseRewardListener {
            override fun onBaseRewardLoaded(reward: Int) = show(a, "feed ${AdJobs.FEED_UNIT_ID} base reward: $reward points")
        })
    }

    /** The host's launcher opens the landing of a clicked ad instead of the SDK's in-app browser. */
    fun launcher(a: Activity) {
        // The launcher is set before the click, so the clicked ad's landing is handed to
        // HostLauncher.
        BuzzAdBenefit.setLauncher(HostLauncher())
        AdJobs.nativeAdClick(a)
    }

    fun sdkVersion(a: Activity) = show(a, "BuzzAdBenefit ${BuzzAdBenefit.getSdkVersion()}")

    /**
     * The roulette for the host's user: whether it is available (the user's external profile, the app's
     * remote config, the game's server), the user's tickets, the game started, and its notification turned on.
     */
    fun roulette(a: Activity) = AdJobs.signedIn(a) {
        // Each step runs only from the previous step's success callback: availability, then the
        // ticket count, then the start. A game is therefore never started for a roulette reported
        // as not available.
        BuzzAdBenefit.checkRouletteAvailability(a, object : RouletteAvailabilityListener {
            override fun onAvailable() = BuzzAdBenefit.getAvailableRouletteTicketCount(object : RouletteAvailableTicketCountListener {
                override fun onCountFetched(count: Int) = BuzzAdBenefit.startRoulette(a, object : RouletteStartListener {
                    // count is captured from the enclosing callback, so both outcomes report it.
                    // Only a successful start goes on to the notification setup.
                    override fun onSuccess() = notification(a, "roulette available: $count tickets", "roulette started")
                    override fun onFailure() = show(a, "roulette available: $count tickets", "roulette failed to start")
                })
            })

            override fun onNotAvailable() = show(a, "roulette not available")
        })
    }

    private fun notification(a: Activity, vararg lines: String) {
        // The service config and the click action are set before the status is switched on, so the
        // notification is built with them.
        BuzzAdBenefit.setRouletteNotificationServiceConfig(RouletteNotificationServiceConfig.Builder()
            .channelName("Roulette").title("Roulette").text("Your tickets are waiting").build())
        BuzzAdBenefit.setRouletteNotificationAction(object : RouletteNotificationAction {
            override fun onNotificationClick(activity: Activity) = false
        })
        // The final line adds the status read back after the switch, and the callback's code, to
        // the lines carried from the roulette steps.
        BuzzAdBenefit.setRouletteNotificationStatus(a, true, object : RouletteNotificationStatusListener {
            override fun onStatus(isActive: Boolean, code: Int, reason: String) =
                show(a, *lines, "notification on: ${BuzzAdBenefit.getRouletteNotificationStatus()} (code $code)")
        })
    }

    /** The host's launcher: it shows the landing it is asked to open. */
    class HostLauncher : Launcher(), Serializable {
        override fun launch(context: Context, launchInfo: LaunchInfo, listener: LauncherEventListener?,
                            javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface>>?) {
            // The default launch still runs first. The text is shown only when the context is an
            // Activity, since show looks up that activity's content view.
            super.launch(context, launchInfo, listener, javascriptInterfaces)
            if (context is Activity) show(context, "host launcher opens ${launchInfo.uri}")
        }
    }
}
