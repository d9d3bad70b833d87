package com.zenvitec.lib.point.domain

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import com.zenvitec.lib.point.domain.model.PointAppConfig
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * A stand-in for the maker's point library (com.zenvitec.lib.point): a user's point balance, the app's point
 * settings and whether points are activated, read from {BASE}/api/point/{balance,app-config,activation}
 * with the user's session token.
 */
class PointUseCase(private val context: Context, private val appId: String, private val authToken: String) {

    fun getBalance(): Single<Int> = get("balance").map { it.get("balance").asInt }

    fun getAppConfig(): Single<PointAppConfig> = get("app-config").map { Gson().fromJson(it, PointAppConfig::class.java) }

    fun isActivated(): Single<Boolean> = get("activation").map { it.get("activated").asBoolean }

    private fun get(path: String): Single<JsonObject> = Single.fromCallable {
        val request = Request.Builder().url(ServerUrlSettings.get(ServerDomain.BASE, "/api/point/$path").url)
        HeaderBuilder(appId).buildHeadersWithAuthToken(context, authToken).forEach { (name, value) -> request.header(name, value) }
        client.newCall(request.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("point: HTTP ${response.code}")
            Gson().fromJson(response.body!!.string(), JsonObject::class.java)
        }
    }.subscribeOn(Schedulers.io())

    private companion object {
        val client = OkHttpClient()
    }
}
