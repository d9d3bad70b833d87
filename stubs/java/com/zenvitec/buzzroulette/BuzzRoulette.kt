package com.zenvitec.buzzroulette

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.JsonParser
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import java.net.HttpURLConnection
import java.net.URL
import java.util.Optional

/**
 * A stand-in for the maker's roulette game library (com.zenvitec.buzzroulette), with the members the
 * benefit SDK calls. There is no game here: the roulette server (the manifest meta-data
 * com.zenvitec.buzzroulette.BASE_URL) tells, per user of the profile set, whether the game is available
 * and how many tickets the user has (`users/{appUserId}`: `available`, `tickets`); `start` reports to
 * its listener whether the game could start.
 */
object BuzzRoulette {
    private const val TAG = "BuzzRoulette"
    private var baseUrl: String? = null
    private var appUserId: String? = null
    private var zenvitecEnabled = false
    private var available = false
    private var serviceConfig: BuzzRouletteNotificationServiceConfig? = null
    private var notificationStatus = false
    private var notificationAction: BuzzRouletteNotificationAction? = null

    fun initialize(application: Application, appId: String) {
        baseUrl = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("com.zenvitec.buzzroulette.BASE_URL")
        BuzzLog.d(TAG, "initialized for $appId at $baseUrl")
    }

    fun setProfile(appUserId: String, adid: String, externalProfile: String) {
        this.appUserId = appUserId
        BuzzLog.d(TAG, "profile $appUserId ($adid): $externalProfile")
    }

    fun isProfileSet() = appUserId != null

    /** Whether the benefit SDK lets its users play (its remote config). */
    fun setZenvitecEnabled(isEnabled: Boolean) {
        zenvitecEnabled = isEnabled
    }

    /** Available when the last launch found the game open for the user and the SDK lets them play. */
    fun isAvailable() = zenvitecEnabled && available

    /** Reads the user's game from the server: true once read (a user the server has no game for reads as not available). */
    fun launch(context: Context): Single<Boolean> = user().map { game ->
        available = game.map { it.get("available")?.asBoolean == true }.orElse(false)
        game.isPresent
    }

    fun getAvailableTicketCount(): Single<Int> = user().map { game -> game.map { it.get("tickets")?.asInt ?: 0 }.orElse(0) }

    fun start(activity: Activity, listener: BuzzRouletteStartListener) {
        if (isAvailable()) listener.onSuccess() else listener.onFailure()
    }

    fun setNotificationServiceConfig(config: BuzzRouletteNotificationServiceConfig) {
        serviceConfig = config
    }

    fun getNotificationStatus() = notificationStatus

    /** The game's notification needs its service config (channel, texts) first. */
    fun setNotificationStatus(context: Context, useNotification: Boolean, listener: BuzzRouletteNotificationStatusListener) {
        if (serviceConfig == null) {
            listener.onStatus(notificationStatus, 1, "notification service config is not set")
            return
        }
        notificationStatus = useNotification
        listener.onStatus(notificationStatus, 0, "")
    }

    fun setNotificationAction(action: BuzzRouletteNotificationAction?) {
        notificationAction = action
    }

    /** The user's game from the server, empty when the server has none for them (404). */
    private fun user() = Single.fromCallable {
        val user = checkNotNull(appUserId) { "profile is not set" }
        val connection = URL("${checkNotNull(baseUrl) { "not initialized" }}users/$user").openConnection() as HttpURLConnection
        try {
            when (connection.responseCode) {
                HttpURLConnection.HTTP_OK -> Optional.of(JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject)
                HttpURLConnection.HTTP_NOT_FOUND -> Optional.empty()
                else -> error("roulette server answered ${connection.responseCode}")
            }
        } finally {
            connection.disconnect()
        }
    }
}

interface BuzzRouletteStartListener {
    fun onSuccess()
    fun onFailure()
}

interface BuzzRouletteNotificationAction {
    fun onNotificationClick(activity: Activity): Boolean
}

interface BuzzRouletteNotificationStatusListener {
    fun onStatus(isActive: Boolean, code: Int, reason: String)
}

/** The game's notification: its channel, icons and texts. */
class BuzzRouletteNotificationServiceConfig {
    var channelName: String? = null
    var largeIconResourceId: Int? = null
    var smallIconResourceId: Int? = null
    var text: String? = null
    var title: String? = null
}
