/*
 * Demo actions for the SDK's core, reached through BuzzAdBenefitBase: sessions through session
 * broadcasts, a unit's benefit settings through the unit manager, and remote config. Each job
 * registers its receiver or subscription before the call that triggers it, and each receiver
 * unregisters itself on its first delivery. Results that depend on earlier ones are gathered into
 * arrays or zipped Singles, so one show call can print them together. HOST_USER and OTHER_USER are
 * the two profiles the session jobs switch between, and BenefitJobs uses them as well.
 */
package com.zenvitec.buzzad.example

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.UserPreferences
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles

/** The jobs of the benefit SDK's core; each shows what it got above the buttons. */
object CoreJobs {
    /** A unit the stand-in server has settings and remote config for, and one it has nothing for. */
    const val UNIT_ID = "100000001"
    const val UNKNOWN_UNIT_ID = "100000404"

    /** The host's signed-in user, and another one who signs in later. */
    val HOST_USER: UserProfile = UserProfile.Builder().userId("example-user-1")
        .gender(UserProfile.Gender.MALE).birthYear(1988).region("Seoul").build()
    val OTHER_USER: UserProfile = UserProfile.Builder().userId("example-user-2")
        .gender(UserProfile.Gender.FEMALE).birthYear(1995).region("Busan").build()

    /** The host sets its user: a session is asked for them, and when it is ready a later call carries its token. */
    fun start(a: Activity) {
        val base = BuzzAdBenefitBase.getInstance()
        val core = base.core
        // Registered before setUserProfile below so the ready broadcast cannot be missed. The
        // receiver removes itself on the first delivery.
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(a, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(this)
                val profile = core.userProfile
                // Kept as an array so the later settings line can be shown together with these
                // two. The auth header is read only after the session is ready, so it carries the
                // new token.
                val ready = arrayOf("session ready for ${profile.userId} (device ${profile.userDeviceId})",
                    "later calls carry Authorization: ${core.requestHeaderWithAuthToken["Authorization"]}")
                show(a, *ready)
                // This fetch starts only after the session exists, so its request can carry that
                // token.
                base.benefitBaseComponent.unitManager().fetchBenefitSettings(UNIT_ID)
                    .subscribe { settings -> show(a, *ready, "unit $UNIT_ID read with it: base reward ${settings.baseReward}") }
            }
        }, core.userProfile)
        core.setUserProfile(HOST_USER)
    }

    /** Another user signs in (after the host's user): a new session, session-changed, and the profile and preferences read back. */
    fun userProfile(a: Activity) {
        val core = BuzzAdBenefitBase.getInstance().core
        // The host's user signs in first, so that OTHER_USER below is a real change of user.
        core.setUserProfile(HOST_USER, listener(a) {
            // Registered before the switch so the changed broadcast is heard. The preferences are
            // set before the switch, so the handler's read shows them.
            SessionEventBroadcastManager.registerSessionChangedBroadcastReceiver(a, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    SessionEventBroadcastManager.unregisterSessionChangedBroadcastReceiver(this)
                    val profile = core.userProfile
                    show(a, "session changed: now ${profile.userId}",
                        "profile: gender ${profile.gender}, born ${profile.birthYear}, region ${profile.region}",
                        "preferences: autoplay ${core.userPreferences?.autoplayType}")
                }
            })
            core.setUserPreferences(UserPreferences.Builder().autoplayType(AutoplayType.DISABLED).build())
            core.setUserProfile(OTHER_USER)
        })
    }

    /** A unit's benefit settings from the server, and the defaults for a unit the server fails on. */
    fun unitSettings(a: Activity) {
        val unitManager = BuzzAdBenefitBase.getInstance().benefitBaseComponent.unitManager()
        // zip waits for both fetches and emits one Pair, which is destructured into (fetched,
        // fallback). If either Single never emits, nothing is shown.
        Singles.zip(unitManager.fetchBenefitSettings(UNIT_ID), unitManager.fetchBenefitSettings(UNKNOWN_UNIT_ID))
            .subscribe { (fetched, fallback) -> show(a, "unit $UNIT_ID: $fetched", "unit $UNKNOWN_UNIT_ID (server fails): $fallback") }
    }

    /** The app's and a unit's remote config, fetched and read back; an absent key reads as its default. */
    fun remoteConfig(a: Activity) {
        val base = BuzzAdBenefitBase.getInstance()
        val unitConfig = base.getRemoteConfig(UNIT_ID)
        // The unit's update completes without a value, so toSingleDefault turns it into a Single
        // of Unit that can be zipped with the roulette flag. Results move to the main thread
        // because show touches views.
        Singles.zip(BuzzAdBenefitRemoteConfigService().isFeedRouletteEnabled(), unitConfig.update().toSingleDefault(Unit))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (rouletteEnabled, _) ->
                val appConfig = base.getRemoteConfig(null)
                // The app config is read only after the update has finished. An absent key reads
                // as the default passed in: a missing multiplier reads 1.0, and the tutorial url
                // reads default-tutorial.
                show(a, "app: buzzad_feed_roulette_enabled = $rouletteEnabled",
                    "app: buzzad_app_privacy_ui_enabled = ${appConfig.getString("buzzad_app_privacy_ui_enabled", "")}",
                    "unit $UNIT_ID: buzzad_pop_base_reward_multiplier = ${unitConfig.getDouble("buzzad_pop_base_reward_multiplier", 1.0)}",
                    "unit $UNIT_ID: buzzad_pop_tutorial_url (absent) = ${unitConfig.getString("buzzad_pop_tutorial_url", "default-tutorial")}")
            }, { show(a, "remote config: ${it.message}") })
    }

    /**
     * Adapts a plain block to SessionReadyListener. On error the block never runs, and the message
     * goes to the result text instead.
     */
    private fun listener(a: Activity, onReady: () -> Unit) = object : SessionReadyListener {
        override fun onSessionReady() = onReady()
        override fun onError(throwable: Throwable) = show(a, "session failed: ${throwable.message}")
    }

    /** Puts the lines in a text above the activity's buttons. */
    fun show(a: Activity, vararg lines: String) {
        val content = a.findViewById<ViewGroup>(android.R.id.content)
        // Assumes the content view's first child holds a LinearLayout as its own first child. Any
        // other layout fails the casts.
        val list = (content.getChildAt(0) as ViewGroup).getChildAt(0) as LinearLayout
        // One TextView per tag is created on first use and inserted at index 0, above the buttons.
        // Later calls reuse it.
        val text = list.findViewWithTag<TextView>(RESULT_TAG) ?: TextView(a).apply { tag = RESULT_TAG; list.addView(this, 0) }
        // Replaces the text rather than appending: show(a, "x", "y") sets the text to x and y on
        // two lines.
        text.text = lines.joinToString("\n")
    }

    /**
     * This tag differs from ExtauthJobs.RESULT_TAG, so each object keeps its own result text in
     * the same list.
     */
    private const val RESULT_TAG = "core-result"
}
