package com.zenvitec.lib.covi

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.view.View
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * A stand-in for the maker's video ad library (Covi). [loadAd] fetches an ad from the Covi server, whose
 * address is the manifest meta-data com.zenvitec.lib.covi.BASE_URL, and keeps it under its key; [loadView]
 * gives a kept ad a view that plays nothing: its [BuzzCoviVideoController] runs the ad's duration on the
 * clock and reports the video events.
 */
class BuzzCovi {
    interface BuzzCoviAdLoadListener {
        fun onLoaded(videoAd: BuzzCoviVideoAd)
        fun onError(videoAdError: BuzzCoviVideoAdError)
    }

    interface BuzzCoviViewLoadListener {
        fun onLoaded(videoView: View, videoController: BuzzCoviVideoController)
        fun onError(videoAdError: BuzzCoviVideoViewError)
    }

    /** Answers [listener] on a worker thread. */
    fun loadAd(videoAdKey: String, config: BuzzCoviConfig, profile: BuzzCoviProfile, listener: BuzzCoviAdLoadListener) {
        thread(name = "BuzzCovi") {
            val videoAd = try {
                fetchAd(config, profile)
            } catch (e: SocketTimeoutException) {
                return@thread listener.onError(BuzzCoviVideoAdError(BuzzCoviVideoAdError.ErrorType.TIMEOUT, e.message))
            } catch (e: Exception) {
                return@thread listener.onError(BuzzCoviVideoAdError(BuzzCoviVideoAdError.ErrorType.NETWORK_ERROR, e.toString()))
            }
            if (videoAd == null) {
                listener.onError(BuzzCoviVideoAdError(BuzzCoviVideoAdError.ErrorType.NO_FILL, "No ad for pcode ${config.pcode}"))
            } else {
                loadedAds[videoAdKey] = videoAd
                listener.onLoaded(videoAd)
            }
        }
    }

    fun loadView(
        context: Context,
        videoAdKey: String,
        autoPlay: BuzzCoviConfig.AutoPlay,
        viewLoadListener: BuzzCoviViewLoadListener,
        eventListener: BuzzCoviVideoAdEventListener,
        wifiStateChecker: BuzzCoviWifiStateChecker,
    ) {
        val videoAd = loadedAds[videoAdKey]
            ?: return viewLoadListener.onError(BuzzCoviVideoViewError("No ad is loaded under the key $videoAdKey"))
        val controller = BuzzCoviVideoController(videoAdKey, videoAd.durationMillis, autoPlay, eventListener, wifiStateChecker)
        val videoView = View(context)
        videoView.setBackgroundColor(Color.BLACK)
        // Taps reach the view only while the player shows its play button.
        videoView.setOnClickListener { controller.play() }
        videoView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(v: View) = controller.onVisibilityChanged(false)
        })
        viewLoadListener.onLoaded(videoView, controller)
    }

    /** Null when the server has no ad to fill (204 or 404). */
    private fun fetchAd(config: BuzzCoviConfig, profile: BuzzCoviProfile): BuzzCoviVideoAd? {
        val uri = Uri.parse(baseUrl()).buildUpon().appendEncodedPath("covi/ads")
        mapOf("pcode" to config.pcode, "category" to config.category, "ad_id" to profile.adId,
            "gender" to profile.gender.name, "age" to profile.age.toString())
            .forEach { (name, value) -> if (value != null) uri.appendQueryParameter(name, value) }
        val connection = URL(uri.build().toString()).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MILLIS
        connection.readTimeout = TIMEOUT_MILLIS
        try {
            when (connection.responseCode) {
                HttpURLConnection.HTTP_OK -> Unit
                HttpURLConnection.HTTP_NO_CONTENT, HttpURLConnection.HTTP_NOT_FOUND -> return null
                else -> throw IOException("HTTP ${connection.responseCode}")
            }
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            fun text(name: String) = if (json.isNull(name)) null else json.getString(name)
            return BuzzCoviVideoAd(text("title"), text("description"), text("icon_url"), text("cta"), json.optLong("duration") * 1000)
        } finally {
            connection.disconnect()
        }
    }

    /** The library is used without an init call, so it finds the running application the way the framework keeps it. */
    private fun baseUrl(): String {
        val application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
        return application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(BASE_URL_SETTING)
            ?: throw IllegalStateException("no <meta-data android:name=\"$BASE_URL_SETTING\"> in the manifest")
    }

    private companion object {
        const val BASE_URL_SETTING = "com.zenvitec.lib.covi.BASE_URL"
        const val TIMEOUT_MILLIS = 5000

        /** The loaded ads, by the key the caller loaded them under. */
        val loadedAds = ConcurrentHashMap<String, BuzzCoviVideoAd>()
    }
}
