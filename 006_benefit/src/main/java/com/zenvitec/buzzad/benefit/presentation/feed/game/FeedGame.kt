/*
 * Contract for a feed game. It covers availability and profile checks, an Rx Single for the
 * notification count, launching from a context or starting from an activity, and getting or
 * setting notification config, status and action.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.game

import android.app.Activity
import android.content.Context
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener
import io.reactivex.Single

interface FeedGame {
    fun isAvailable(): Boolean
    fun isProfileSet(): Boolean
    fun getNotificationCount(): Single<Int>
    fun launch(context: Context): Single<Boolean>
    /**
     * The listener defaults to null, so callers may start the game without being told the outcome.
     */
    fun start(activity: Activity, listener: FeedGameStartListener? = null)
    fun setNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig)
    fun getNotificationStatus(): Boolean
    fun setNotificationStatus(
        context: Context,
        useNotification: Boolean,
        rouletteNotificationStatusListener: RouletteNotificationStatusListener
    )
    fun setNotificationAction(rouletteNotificationAction: RouletteNotificationAction?)
}
