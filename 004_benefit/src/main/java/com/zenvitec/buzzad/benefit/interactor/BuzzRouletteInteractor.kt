/*
 * Returns an SdkFeedGame that either drives the BuzzRoulette module or, when that module's classes
 * cannot be loaded at runtime, stands in for it with no effect. The integrated adapter forwards
 * every call to the BuzzRoulette object and wraps this SDK's listener, action and config types in
 * BuzzRoulette's own, so callers never touch BuzzRoulette types directly. The fallback returns
 * false, a failing Single or nothing, so callers can use the same interface without checking for
 * the module first. Neither adapter keeps state of its own; the integrated one relies entirely on
 * BuzzRoulette's state.
 */
package com.zenvitec.buzzad.benefit.interactor

import android.app.Activity
import android.app.Application
import android.content.Context
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.roulette.RouletteBIEventListener
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener
import com.zenvitec.buzzroulette.BuzzRoulette
import com.zenvitec.buzzroulette.BuzzRouletteNotificationAction
import com.zenvitec.buzzroulette.BuzzRouletteNotificationServiceConfig
import com.zenvitec.buzzroulette.BuzzRouletteNotificationStatusListener
import com.zenvitec.buzzroulette.BuzzRouletteStartListener
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single

object BuzzRouletteInteractor {

    /**
     * The module check runs again on every call, and each call returns a new anonymous adapter, so
     * callers that want one instance must keep the result themselves.
     */
    @JvmStatic
    fun getBuzzRoulette(): SdkFeedGame {
        return if (isBuzzRouletteIntegrated()) {
            buildBuzzRoulette()
        } else {
            buildUnintegratedGame()
        }
    }

    /**
     * Catches Throwable rather than ClassNotFoundException because even evaluating the class
     * literals can fail with NoClassDefFoundError when the module is absent from the build; either
     * failure counts as not integrated.
     */
    private fun isBuzzRouletteIntegrated(): Boolean {
        return try {
            // Both BuzzRoulette's BuildConfig and its BuzzRoulette class must load; if either
            // fails, the fallback game is used.
            Class.forName(com.zenvitec.buzzroulette.BuildConfig::class.java.name)
            Class.forName(com.zenvitec.buzzroulette.BuzzRoulette::class.java.name)
            true
        } catch (e: Throwable) {
            BuzzLog.d(BuzzRouletteInteractor::class.java.name, "BuzzRoulette not integrated")
            false
        }
    }

    /**
     * Every method here is a no-op or a fixed negative answer, so a missing module shows up as
     * "unavailable" rather than as a crash.
     */
    private fun buildUnintegratedGame(): SdkFeedGame {
        return object : SdkFeedGame {
            override fun isIntegrated(): Boolean = false

            override fun init(application: Application, appId: String) {

            }

            @Deprecated(
                "RouletteBIEventListener가 더 이상 사용되지 않습니다.",
                replaceWith = ReplaceWith(
                    expression = "init(application, appId)",
                    imports = ["com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame.init"],
                ),
                level = DeprecationLevel.WARNING,
            )
            /**
             * The listener argument is ignored here, as it is in the integrated adapter.
             */
            override fun init(
                application: Application,
                appId: String,
                rouletteBIEventListener: RouletteBIEventListener
            ) {
            }

            override fun setProfile(externalProfile: ExternalProfile, adid: String) {
            }

            override fun isAvailable(): Boolean {
                return false
            }

            override fun isProfileSet(): Boolean {
                return false
            }

            override fun setZenvitecEnabled(isEnabled: Boolean) {

            }

            /**
             * The error is created lazily and only reaches a subscriber's onError, so callers must
             * handle the error path instead of expecting a count of zero.
             */
            override fun getNotificationCount(): Single<Int> {
                return Single.error {
                    Throwable("BuzzRoulette not integrated")
                }
            }

            /**
             * Emits false at once, so a caller subscribing to launch learns that nothing was
             * opened.
             */
            override fun launch(context: Context): Single<Boolean> {
                return Single.just(false)
            }

            override fun start(activity: Activity, listener: FeedGameStartListener?) {
            }

            override fun setNotificationServiceConfig(
                rouletteNotificationServiceConfig: RouletteNotificationServiceConfig
            ) {
            }

            override fun getNotificationStatus(): Boolean {
                return false
            }

            override fun setNotificationStatus(
                context: Context,
                useNotification: Boolean,
                rouletteNotificationStatusListener: RouletteNotificationStatusListener
            ) {
            }

            override fun setNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {
            }
        }
    }

    private fun buildBuzzRoulette(): SdkFeedGame {
        return object : SdkFeedGame {
            override fun isIntegrated(): Boolean = true

            override fun init(application: Application, appId: String) {
                BuzzRoulette.initialize(application, appId)
            }

            @Deprecated(
                "RouletteBIEventListener가 더 이상 사용되지 않습니다.",
                replaceWith = ReplaceWith(
                    expression = "init(application, appId)",
                    imports = ["com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame.init"],
                ),
                level = DeprecationLevel.WARNING,
            )
            /**
             * Forwards to the two-argument init, so the listener is dropped and never registered
             * with BuzzRoulette.
             */
            override fun init(
                application: Application,
                appId: String,
                rouletteBIEventListener: RouletteBIEventListener
            ) {
                init(application, appId)
            }

            override fun setProfile(externalProfile: ExternalProfile, adid: String) {
                // The profile's extra value is passed as its toString() text, not as structured
                // data, and externalId becomes BuzzRoulette's app user id.
                BuzzRoulette.setProfile(
                    appUserId = externalProfile.externalId,
                    adid = adid,
                    externalProfile = externalProfile.extra.toString()
                )
            }

            override fun isAvailable(): Boolean {
                return BuzzRoulette.isAvailable()
            }

            override fun isProfileSet(): Boolean {
                return BuzzRoulette.isProfileSet()
            }

            override fun setZenvitecEnabled(isEnabled: Boolean) {
                BuzzRoulette.setZenvitecEnabled(isEnabled)
            }

            override fun getNotificationCount(): Single<Int> {
                return BuzzRoulette.getAvailableTicketCount()
            }

            override fun launch(context: Context): Single<Boolean> {
                return BuzzRoulette.launch(context)
            }

            /**
             * A null listener is accepted; BuzzRoulette still gets a listener, whose callbacks
             * then do nothing because of the safe calls.
             */
            override fun start(activity: Activity, listener: FeedGameStartListener?) {
                BuzzRoulette.start(activity, object : BuzzRouletteStartListener {
                    override fun onSuccess() {
                        listener?.onSuccess()
                    }

                    override fun onFailure() {
                        listener?.onFailure()
                    }
                })
            }

            override fun setNotificationServiceConfig(
                rouletteNotificationServiceConfig: RouletteNotificationServiceConfig
            ) {
                // Copies the five fields one by one into a fresh BuzzRoulette config; a field
                // added to either config type is not carried over unless it is added here too.
                val notificationServiceConfig = BuzzRouletteNotificationServiceConfig().apply {
                    channelName = rouletteNotificationServiceConfig.channelName
                    largeIconResourceId = rouletteNotificationServiceConfig.largeIconResourceId
                    smallIconResourceId = rouletteNotificationServiceConfig.smallIconResourceId
                    text = rouletteNotificationServiceConfig.text
                    title = rouletteNotificationServiceConfig.title
                }
                BuzzRoulette.setNotificationServiceConfig(notificationServiceConfig)
            }

            override fun getNotificationStatus(): Boolean {
                return BuzzRoulette.getNotificationStatus()
            }

            override fun setNotificationStatus(
                context: Context,
                useNotification: Boolean,
                rouletteNotificationStatusListener: RouletteNotificationStatusListener
            ) {
                // The wrapper passes isActive, code and reason through unchanged, so the caller
                // sees exactly what BuzzRoulette reports.
                BuzzRoulette.setNotificationStatus(
                    context = context,
                    useNotification = useNotification,
                    object : BuzzRouletteNotificationStatusListener {
                        override fun onStatus(isActive: Boolean, code: Int, reason: String) {
                            rouletteNotificationStatusListener.onStatus(
                                isActive = isActive,
                                code = code,
                                reason = reason
                            )
                        }
                    })
            }

            /**
             * Passing null clears the action in BuzzRoulette; a non-null action is wrapped so
             * BuzzRoulette never sees this SDK's interface.
             */
            override fun setNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {
                if (rouletteNotificationAction == null) {
                    BuzzRoulette.setNotificationAction(null)
                } else {
                    BuzzRoulette.setNotificationAction(object : BuzzRouletteNotificationAction {
                        override fun onNotificationClick(activity: Activity): Boolean {
                            // The Boolean from the caller's action is returned to BuzzRoulette as
                            // it stands, so its meaning is whatever BuzzRoulette gives it.
                            return rouletteNotificationAction.onNotificationClick(activity)
                        }
                    })
                }
            }
        }
    }
}
