/*
 * PopRemoteConfig is a process-wide singleton that holds a RemoteConfig client and the last
 * BenefitSettings fetched for one unit. init builds the config request from the SDK core's user
 * profile and an auth token, stores the unit id, then calls update. update starts an asynchronous
 * refresh of both the remote config and the unit settings and logs any errors. The getters read
 * remote keys with defaults and fall back to fixed values until init has run, and minute-based
 * keys are converted to milliseconds.
 */
package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.RemoteConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.jetbrains.annotations.NotNull

/**
 * The constructor is private, so instances come from getInstance or are installed through
 * setInstance.
 */
class PopRemoteConfig private constructor() {

    private val tag = "PopRemoteConfig"

    private var remoteConfig: RemoteConfig? = null
    private var unitId: String? = null
    private var benefitSettings: BenefitSettings? = null

    companion object {
        const val DEFAULT_PROMOTION_POP_FIRST_SHOW_THRESHOLD = 3L
        const val DEFAULT_PROMOTION_POP_SHOW_INTERVAL = 5L

        @Volatile
        private var instance: PopRemoteConfig? = null

        @JvmStatic
        @NotNull
        fun getInstance(): PopRemoteConfig {
            // Every call takes the companion's lock, so the first caller creates the instance
            // exactly once and all later callers get the same object.
            synchronized(this) {
                var tempInstance = instance
                if (tempInstance == null) {
                    tempInstance = PopRemoteConfig()
                    instance = tempInstance
                }

                return tempInstance
            }
        }

        @JvmStatic
        @VisibleForTesting
        fun setInstance(@NotNull popRemoteConfig: PopRemoteConfig) {
            instance = popRemoteConfig
        }
    }

    private object NoOpAction : Action {
        override fun run() {
            // No op
        }
    }

    /**
     * unitId must be numeric: toLong throws NumberFormatException otherwise, and it does so before
     * any state is stored.
     */
    fun init(@NotNull context: Context, @NotNull appId: String, @NotNull unitId: String, @NotNull token: String) {
        val userProfile: UserProfile = BuzzAdBenefitBase.getInstance().core.userProfile

        val params: ConfigParams = ConfigParams.Builder(appId, BuzzAdBenefitCore.getBaseUrl())
                .unitId(unitId.toLong())
                .ifa(userProfile?.adId)
                .sdkName("BuzzAdBenefit")
                .sdkVersion("2.31.7")
                .sdkVersionCode(34015)
                .authToken(token)
                .build()

        this.unitId = unitId
        remoteConfig = RemoteConfig(context, params)
        update()
    }

    fun update() {
        // update does nothing until init has stored both the client and the unit id.
        if (remoteConfig == null || unitId == null) {
            return
        }
        val rConfig: RemoteConfig = remoteConfig!!
        // Refreshes when the config reports it is stale or no settings have arrived yet. Both
        // requests are only subscribed here, and update returns without waiting for them.
        if (rConfig.isUpdateRequired() || benefitSettings == null) {
            rConfig.update()
                    .onErrorComplete()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NoOpAction, object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            BuzzLog.e(tag, e)
                        }
                    })

            // benefitSettings is replaced only on success. A failed fetch is logged by doOnError
            // and then again by the subscriber's error handler.
            val unitManager = BuzzAdBenefitBase.getInstance().benefitBaseComponent.unitManager()
            unitManager.fetchBenefitSettings(unitId!!)
                    .doOnSuccess(object : Consumer<BenefitSettings>{
                        override fun accept(settings: BenefitSettings) {
                            benefitSettings = settings
                        }
                    })
                    .doOnError(object : Consumer<Throwable>{
                        override fun accept(e: Throwable) {
                            BuzzLog.e(tag, "Failure to fetch unit Settings", e)
                        }
                    })
                    .subscribe(object : Consumer<BenefitSettings> {
                        override fun accept(benefitSettings: BenefitSettings) {}
                    }, object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            BuzzLog.e(tag, e)
                        }
                    })

        }
    }

    @NotNull
    fun getBenefitSettings(): BenefitSettings {
        return benefitSettings ?: BenefitSettings()
    }

    fun getBaseReward(baseReward: Int): Int {
        return remoteConfig?.run {
            // The product is rounded with rint, which rounds halves to even. For example, base 10
            // with multiplier 1.25 gives 12.5, which becomes 12, while 1.35 gives 13.5, which
            // becomes 14.
            val multiplier = getDouble("buzzad_pop_base_reward_multiplier", 1.0)
            return Math.rint(baseReward * multiplier).toInt()
        } ?: baseReward
    }

    val popFrequencyMinInterval: Long get() {
        return remoteConfig?.run {
            // The key holds minutes, so 5 becomes 300000 ms. The result is 0 both before init and
            // when the key is absent.
            getLong("buzzad_pop_frequency_min_interval_min", 0L) * 60000
        } ?: 0L
    }

    val popFrequencyMaxInterval: Long get() {
        return remoteConfig?.run {
            getLong("buzzad_pop_frequency_max_interval_min", 0L) * 60000
        } ?: 0L
    }

    val popFrequencyMinAdsCount: Long get() {
        return remoteConfig?.run {
            getLong("buzzad_pop_frequency_min_ads_count", 0L)
        } ?: 0L
    }

    fun getPreviewInterval(defaultValueInMillis: Long): Long {
        return remoteConfig?.run {
            // The millisecond default is turned into whole minutes for the lookup, and the result
            // is multiplied back. The integer division truncates, so a default of 90000 ms comes
            // back as 60000 ms when the key is absent but the config exists.
            getLong("buzzad_pop_preview_interval_min", defaultValueInMillis / 60000) * 60000
        } ?: defaultValueInMillis
    }

    @get:NotNull
    val popTutorialUrl: String get() {
        // Returns an empty string both before init and when the key is missing.
        return remoteConfig?.getString("buzzad_pop_tutorial_url", "") ?: ""
    }

    fun getPottoAvailable(): Boolean {
        // Both availability flags default to true, so the features count as on before init.
        return remoteConfig?.getBoolean("buzzad_pop_potto_available", true) ?: true
    }

    fun getPedometerAvailable(): Boolean {
        return remoteConfig?.getBoolean("buzzad_pop_pedometer_available", true) ?: true
    }

    val customPreviewMessageEnabled: Boolean get() {
        // Unlike the availability flags, this defaults to false when the config is absent.
        return remoteConfig?.getBoolean("buzzad_pop_custom_preview_message_enabled", false) ?: false
    }
}
