/*
 * Keeps a map of feed UI settings that RemoteConfig fetches, and turns its banner entry into a
 * FeedBannerConfig. Construction builds the request parameters and starts an update at once. Each
 * getFeedBannerConfig call starts another update and reads configMap once that update completes.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.annotation.SuppressLint
import android.content.Context

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.presentation.feed.config.FeedBannerConfig
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.RemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Subscriptions in this class keep no Disposable, so the lint check on ignored results is
 * silenced.
 */
@SuppressLint("CheckResult")
class FeedRemoteConfig @Inject constructor(
    context: Context,
    @AppId private val appId: String,
    @UnitId private val unitId: String,
    private val authManager: AuthManager,
) {

    /**
     * Built during construction, so the ids, ad id and auth token are read once here. unitId must
     * parse as a Long, or construction throws NumberFormatException.
     */
    private val remoteConfig: RemoteConfig = RemoteConfig(context, buildConfigParams())

    private val gson = Gson()
    private val configMap = HashMap<String, JsonElement>()

    init {
        // Comes after the field declarations, so gson and configMap exist before any update
        // callback uses them. A failure here is only logged.
        updateRemoteConfig().subscribe({}, { BuzzLog.e("FeedRemoteConfig", "Failed to update remote config", it) })
    }

    private fun buildConfigParams() : ConfigParams {
        return ConfigParams.Builder(appId, BuzzAdBenefitCore.getBaseUrl())
            .unitId(unitId.toLong())
            .ifa(authManager.userProfile.adId)
            .sdkName("BuzzAdBenefit").sdkVersion("2.31.7")
            .sdkVersionCode(34015)
            .authToken(authManager.authToken)
            .build()
    }

    private fun loadCachedConfig() {
        val remoteConfigData = remoteConfig.getString(CONFIG_KEY, "")
        if (remoteConfigData.isNotBlank()) {
            try {
                // putAll merges the parsed map into configMap. Keys in the new JSON replace their
                // old values, and keys absent from it keep their earlier ones.
                configMap.putAll(gson.fromJson(remoteConfigData, InitConfigMapType().type))
            } catch (e: Exception) {
                BuzzLog.e("FeedRemoteConfig", "Failed to parse remote config data", e)
            }
        }
    }

    /**
     * The update is subscribed on the io scheduler and observed on the main thread, so configMap
     * is written and the emitter is signalled on the main thread.
     */
    private fun updateRemoteConfig() = Completable.create { emitter ->
        remoteConfig.update()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                loadCachedConfig()
                if (!emitter.isDisposed) emitter.onComplete()
            }, {
                if (!emitter.isDisposed) emitter.onError(it)
            })
    }

    fun getFeedBannerConfig(): Single<FeedBannerConfig> {
        return Single.create { emitter ->
            updateRemoteConfig().subscribe({
                if (emitter.isDisposed) return@subscribe
                try {
                    // A missing adn_banner entry makes Gson return null, which falls back to a
                    // default FeedBannerConfig(). Malformed JSON throws and goes to onError
                    // instead.
                    emitter.onSuccess(gson.fromJson(configMap[ADN_BANNER], FeedBannerConfig::class.java) ?: FeedBannerConfig())
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }, {
                if (!emitter.isDisposed) {
                    emitter.onError(it)
                }
            })
        }
    }

    companion object {
        const val CONFIG_KEY = "buzzad_feed_ui_config"
        const val ADN_BANNER = "adn_banner"
    }

    private class InitConfigMapType : TypeToken<HashMap<String, JsonElement>>() {}
}
