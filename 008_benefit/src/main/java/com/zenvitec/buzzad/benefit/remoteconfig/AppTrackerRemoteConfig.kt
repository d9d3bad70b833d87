/*
 * Decides through one shared instance whether app tracking is enabled, using the remote config
 * service and caching the answer in memory. init must run first; until then
 * fetchAppTrackingEnabled yields false without a request. After init, a fetch runs when no success
 * has been recorded or the last success is older than eight hours, and otherwise the cached flag
 * is returned. A failed fetch falls back to the cached flag and leaves the timestamp alone, so the
 * next call fetches again.
 */
package com.zenvitec.buzzad.benefit.remoteconfig

import android.content.Context

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.RemoteConfig
import com.zenvitec.lib.config.domain.model.Config

import io.reactivex.Single
import io.reactivex.functions.Function

import java.util.Date

class AppTrackerRemoteConfig {
    private lateinit var remoteConfig : RemoteConfig
    private var lastUpdated: Date? = null
    private var lastAppTrackerEnabled : Boolean = false // default tracker is disabled

    companion object {
        const val KEY_APP_TRACKING_ENABLED = "buzz_app_tracking_enabled"
        private const val PARAM_SDK_NAME = "BuzzAdBenefit"
        private const val PARAM_SDK_VERSION = "2.31.8"
        private const val PARAM_SDK_VERSION_CODE = 34016
        /**
         * 8 * 3600 * 1000 = 28,800,000 ms.
         */
        const val UPDATE_INTERVAL = 8 * 3600 * 1000L // 8 hours

        @Volatile
        private var instance: AppTrackerRemoteConfig? = null

        @JvmStatic
        fun getInstance(): AppTrackerRemoteConfig {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check under the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: AppTrackerRemoteConfig().also { instance = it }
            }
        }
    }

    private fun isUpdateNeeded(): Boolean {
        // With no recorded success a fetch is due; otherwise it is due only once now is strictly
        // past lastUpdated plus the interval.
        return lastUpdated?.let { lastUpdated ->
            Date().time > (lastUpdated.time + UPDATE_INTERVAL)
        } ?: true
    }

    private fun createConfigParams(appId: String, adId: String, token: String): ConfigParams {
        val baseUrl = BuzzAdBenefitCore.getBaseUrl()
        return ConfigParams.Builder(appId, baseUrl)
            .ifa(adId)
            .sdkName(PARAM_SDK_NAME)
            .sdkVersion(PARAM_SDK_VERSION)
            .sdkVersionCode(PARAM_SDK_VERSION_CODE)
            .authToken(token)
            .build()
    }

    fun init(context: Context, appId: String, adId: String, token: String) {
        // Only the first call builds the config; later calls with other ids or tokens are ignored.
        if (::remoteConfig.isInitialized.not()) {
            remoteConfig = RemoteConfig(context, createConfigParams(appId, adId, token))
        }
     }

    fun fetchAppTrackingEnabled(): Single<Boolean> {
        BuzzLog.d("BuzzAdBenefitRemoteConfig", "remoteConfig.isInitialized: ${this::remoteConfig.isInitialized}")
        if (::remoteConfig.isInitialized.not()) {
            BuzzLog.d("BuzzAdBenefitRemoteConfig", "AppTracking is disabled. remote config is not initialized")
            return Single.just(false)
        }

        return if (isUpdateNeeded()) {
            // Both success hooks run only after mapping succeeds, so the timestamp and the flag
            // are updated together.
            remoteConfig.fetchConfigs()
                .map(AppTrackingConfigMapper.getInstance())
                .doOnSuccess { lastUpdated = Date() }
                .doOnSuccess { lastAppTrackerEnabled = it }
                .onErrorReturn {
                    BuzzLog.d("BuzzAdBenefitRemoteConfig", "AppTracking Config Fetching is failure. Use lastUpdatedConfig[${lastAppTrackerEnabled}]", it)
                    lastAppTrackerEnabled
                }
        } else {
            BuzzLog.d("BuzzAdBenefitRemoteConfig", "AppTracking is ${if (lastAppTrackerEnabled) "enabled" else "disabled"}. found from cache")
            Single.just(lastAppTrackerEnabled)
        }
    }

    private class AppTrackingConfigMapper : Function<Config, Boolean> {

        companion object {
            private val instance = AppTrackingConfigMapper()

            fun getInstance(): AppTrackingConfigMapper {
                return instance
            }
        }

        override fun apply(config: Config): Boolean {
            // A present key is parsed with toBoolean, while a missing key counts as enabled,
            // unlike the disabled value used before any fetch.
            return config.getValue(KEY_APP_TRACKING_ENABLED)?.toBoolean()?.also { enabled ->
                BuzzLog.d("BuzzAdBenefitRemoteConfig", "AppTracking is ${if (enabled) "enabled" else "disabled"}")
            } ?: true.also {
                BuzzLog.d("BuzzAdBenefitRemoteConfig", "AppTracking is enabled. There is no key in remote configs")
            }
        }
    }
}
