package com.zenvitec.lib.covi

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * A stand-in for the maker's video SDK (com.zenvitec.lib.covi): loads the video ad of a placement (pcode) from {BASE}/api/covi/ads/{pcode}
 * (answer: {"title", "description", "icon_url", "cta"}) and reports it, or the error, on the main thread.
 * It plays nothing.
 */
class BuzzCovi {
    interface BuzzCoviAdLoadListener {
        fun onLoaded(videoAd: BuzzCoviVideoAd)
        fun onError(videoAdError: BuzzCoviVideoAdError)
    }

    private class AdResponse(
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("icon_url") val iconUrl: String?,
        @SerializedName("cta") val cta: String?,
    )

    fun loadAd(videoAdKey: String, config: BuzzCoviConfig, profile: BuzzCoviProfile, listener: BuzzCoviAdLoadListener) {
        val main = Handler(Looper.getMainLooper())
        thread(name = "BuzzCovi-$videoAdKey") {
            val url = ServerUrlSettings.get(ServerDomain.BASE, "/api/covi/ads/" + config.pcode).url +
                "?category=" + (config.category ?: "") + "&autoplay=" + config.autoPlay + "&age=" + profile.age +
                "&gender=" + profile.gender + "&ifa=" + (profile.adId ?: "")
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) {
                        main.post { listener.onError(BuzzCoviVideoAdError(BuzzCoviVideoAdError.ErrorType.NO_FILL, "HTTP ${response.code}")) }
                        return@thread
                    }
                    val ad = Gson().fromJson(response.body!!.string(), AdResponse::class.java)
                    main.post { listener.onLoaded(BuzzCoviVideoAd(ad.title, ad.description, ad.iconUrl, ad.cta)) }
                }
            } catch (e: InterruptedIOException) {
                main.post { listener.onError(BuzzCoviVideoAdError(BuzzCoviVideoAdError.ErrorType.TIMEOUT, e.message)) }
            } catch (e: Exception) {
                main.post { listener.onError(BuzzCoviVideoAdError(BuzzCoviVideoAdError.ErrorType.NETWORK, e.message)) }
            }
        }
    }

    private companion object {
        val client: OkHttpClient = OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build()
    }
}
