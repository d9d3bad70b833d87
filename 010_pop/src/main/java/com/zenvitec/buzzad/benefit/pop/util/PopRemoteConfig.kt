/*
 * Holds one process-wide RemoteConfig for the pop unit and exposes typed pop settings read from
 * it, each with a fixed fallback. init must run first: it builds ConfigParams from the app id,
 * unit id, ad id and auth token, creates the RemoteConfig and calls update. update refreshes the
 * remote values and, separately, fetches BenefitSettings from the unit manager into a cache that
 * benefitSettings serves. Until init runs, every getter returns its default.
 */
package com.zenvitec.buzzad.benefit.pop.util

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.RemoteConfig

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.jvm.JvmStatic

class PopRemoteConfig private constructor(){
    private val tag = "PopRemoteConfig"
    private var remoteConfig: RemoteConfig? = null
    private var unitId: String? = null
    private var cachedBenefitSettings: BenefitSettings?= null
    /**
     * Until a fetch succeeds, each read returns a new default BenefitSettings instance.
     */
    val benefitSettings: BenefitSettings
        get() {
            return cachedBenefitSettings ?: BenefitSettings()
        }

    companion object {
        @Volatile
        private var instance: PopRemoteConfig? = null
        const val DEFAULT_PROMOTION_POP_SHOW_INTERVAL = 5L
        const val DEFAULT_PROMOTION_POP_FIRST_SHOW_THRESHOLD = 3L
        @JvmStatic
        fun getInstance(): PopRemoteConfig {
            // Creation happens inside synchronized, so concurrent first calls share one instance.
            return synchronized(this) {
                instance ?: PopRemoteConfig().also { instance = it }
            }
        }

        @JvmStatic
        @VisibleForTesting
        fun setInstance(popRemoteConfig: PopRemoteConfig) {
            // Replaces the singleton, for example with a test double, and later getInstance calls
            // return it.
            this.instance = popRemoteConfig
        }
    }

    fun init(context: Context, appId: String, unitId: String, token: String) {
        val userProfile = BuzzAdBenefitBase.getInstance().core.userProfile
        // unitId.toLong() throws NumberFormatException for a non-numeric id before any field is
        // changed.
        val configParams = ConfigParams.Builder(appId, BuzzAdBenefitCore.getBaseUrl())
                .unitId(unitId.toLong())
                .ifa(userProfile.adId)
                .sdkName("BuzzAdBenefit")
                .sdkVersion("3.1.12")
                .sdkVersionCode(40216)
                .authToken(token)
                .build()
        // This is set before update() so that update's null guard passes.
        this.unitId = unitId
        remoteConfig = RemoteConfig(context, configParams)
        update()
    }

    fun update() {
        if (remoteConfig == null || unitId == null) return
        remoteConfig?.let {
            // A refetch happens only when RemoteConfig reports that an update is due or nothing is
            // cached yet, so calls after a successful fetch do nothing until the next due update.
            if(it.isUpdateRequired || cachedBenefitSettings == null) {
                // onErrorComplete turns a failed refresh into completion, so upstream errors do
                // not reach the error callback below.
                it.update()
                        .onErrorComplete()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { throwable ->
                            BuzzLog.e(this.tag, throwable)
                        })

                // unitId!! is covered by the null check at the top. This fetch runs independently
                // of the remote refresh, and only a successful result replaces the cache.
                BuzzAdBenefitBase.getInstance().benefitBaseComponent.unitManager().fetchBenefitSettings(unitId!!)
                        .doOnSuccess { benefitSettings -> this.cachedBenefitSettings = benefitSettings }
                        .doOnError{ throwable -> BuzzLog.e(this.tag, "Failure to fetch unit Settings", throwable) }
                        .subscribe({ }, { throwable ->
                            BuzzLog.e(this.tag, throwable)
                        })
            }
        }
    }

    fun getBaseReward(baseReward: Int): Int {
        return remoteConfig?.let {
            val multiplier = it.getDouble("buzzad_pop_base_reward_multiplier", 1.0)
            // Math.rint rounds half to even: base 15 with multiplier 1.5 gives 22.5, which becomes
            // 22.
            Math.rint(baseReward * multiplier).toInt()
        } ?: baseReward
    }

    fun getPopFrequencyMinInterval(): Long {
        return remoteConfig?.let {
            // The remote value is in minutes, so 3 becomes 180000 ms.
            it.getLong("buzzad_pop_frequency_min_interval_min", 0) * 60000
        } ?: 0
    }

    fun getPopFrequencyMaxInterval(): Long {
        return remoteConfig?.let {
            // Uses the same minutes-to-milliseconds conversion as the minimum interval.
            it.getLong("buzzad_pop_frequency_max_interval_min", 0) * 60000
        } ?: 0
    }

    fun getPopFrequencyMinAdsCount(): Long {
        return remoteConfig?.let {
            it.getLong("buzzad_pop_frequency_min_ads_count", 0)
        } ?: 0
    }

    fun getPreviewInterval(defaultValueInMillis: Long): Long {
        return remoteConfig?.let {
            // The default is truncated to whole minutes and scaled back, so with no remote value
            // 90000 ms becomes 60000 ms. Without remoteConfig, the default is returned unchanged.
            it.getLong("buzzad_pop_preview_interval_min", defaultValueInMillis / 60000) * 60000
        } ?: defaultValueInMillis
    }

    fun getPopTutorialUrl(): String {
        return remoteConfig?.let {
            it.getString("buzzad_pop_tutorial_url", "")
        } ?: ""
    }

    fun getPottoAvailable(): Boolean {
        return remoteConfig?.let {
            it.getBoolean("buzzad_pop_potto_available", true)
        } ?: true
    }

    fun getPedometerAvailable(): Boolean {
        return remoteConfig?.let {
            it.getBoolean("buzzad_pop_pedometer_available", true)
        } ?: true
    }

    fun getCustomPreviewMessageEnabled(): Boolean {
        return remoteConfig?.let {
            it.getBoolean("buzzad_pop_custom_preview_message_enabled", false)
        } ?: false
    }
}
