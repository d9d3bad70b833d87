/*
 * Serves feed feature flags and banner placement or unit ids, read from the remote config that
 * BuzzAdBenefitBase holds for the injected unitId. Most getters first run updateConfig, which
 * refreshes that config off the main thread and merges the "buzzad_feed_ui_config" JSON entry into
 * uiConfigMap. Only then do they read their key, defaulting to false or an empty string. Some
 * getters fall back to the value the remote config already holds when the refresh fails, while
 * others pass the error on. getFeedRemoteConfig instead hands out the Single built once from
 * FeedRemoteConfigUseCase.load.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog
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
 * Needed because updateConfig calls subscribe without keeping the returned Disposable.
 */
@SuppressLint("CheckResult")
class FeedRemoteConfigService @Inject constructor(
    context: Context,
    @UnitId
    private val unitId: String,
    remoteConfigUseCase: FeedRemoteConfigUseCase,
) {
    private val appContext = context
    /**
     * Used only by initConfigMap to turn the ui config JSON into a map of raw JSON elements.
     */
    private val gson = Gson()

    // holds value of all ui_config as Map<String, JsonElement>
    private val uiConfigMap: HashMap<String, JsonElement> = HashMap()
    /**
     * load is called once, when the service is built, and every caller of getFeedRemoteConfig
     * receives this same Single instance.
     */
    private val feedRemoteConfigSingle: Single<FeedRemoteConfig> = remoteConfigUseCase.load()

    /**
     * Looked up on every call instead of cached, so each read uses whatever RemoteConfig
     * BuzzAdBenefitBase holds for unitId at that moment.
     */
    private fun remoteConfig(): RemoteConfig {
        return BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)
    }

    /**
     * Completable.create defers the work until subscription, so every subscription to a getter
     * starts a fresh update. The update runs on the io scheduler and its result is delivered on
     * the main thread, which is where the getters' reads after andThen then run.
     */
    private fun updateConfig(): Completable {
        return Completable.create { emitter ->
            remoteConfig().update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // Runs before onComplete so the map is merged before the chained read
                        // starts. tryOnError drops the error rather than sending it to the global
                        // RxJava handler when the downstream is already disposed.
                        initConfigMap()
                        emitter.onComplete()
                    },
                    emitter::tryOnError
                )
        }
    }

    /**
     * Merges rather than replaces: with {"a":1,"b":2} from an earlier update and {"b":3} now, the
     * map becomes {"a":1,"b":3}.
     */
    private fun initConfigMap() {
        val configJson = remoteConfig().getString("buzzad_feed_ui_config", "")
        // The read defaults to an empty string when the key is absent, so blank JSON skips parsing
        // and leaves the map as it was.
        if (configJson.isNotBlank()) {
            try {
                val type = object : TypeToken<Map<String, JsonElement>>() {}.type
                val configUiMap = gson.fromJson<Map<String, JsonElement>>(configJson, type)
                uiConfigMap.putAll(configUiMap)
            } catch (e: Exception) {
                // A parse failure is only logged; the map keeps its earlier entries and
                // updateConfig still completes.
                BuzzLog.e("FeedRemoteConfigService", "Failed to parse remote config data", e)
            }
        }
    }

    /**
     * If the update fails, onErrorResumeNext still reads the key from the config as it stands. A
     * flag the config already held as true is therefore still reported true, and a key it lacks
     * yields false.
     */
    fun isFeedRouletteEnabled(): Single<Boolean> {
        return updateConfig()
            .andThen(
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean(FEED_ROULETTE_ENABLED, false)
                    )
                }
            )
            .onErrorResumeNext {
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean(FEED_ROULETTE_ENABLED, false)
                    )
                }
            }
    }

    /**
     * Same update-then-read pattern and fallback as isFeedRouletteEnabled, for the opt-in pop key.
     */
    fun isOptInPopEnabled(): Single<Boolean> {
        return updateConfig()
            .andThen(
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean(FEED_OPT_IN_POP_ENABLED, false)
                    )
                }
            )
            .onErrorResumeNext {
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean(FEED_OPT_IN_POP_ENABLED, false)
                    )
                }
            }
    }

    /**
     * Does not go through updateConfig, so no refresh or ui config merge happens here.
     */
    fun getFeedRemoteConfig(): Single<FeedRemoteConfig> {
        return feedRemoteConfigSingle
    }

    /**
     * Has no error fallback, so a failed update reaches the subscriber as an error. An absent key
     * yields an empty string.
     */
    fun getFeedBottomBannerPlacementId(): Single<String> {
        return updateConfig()
            .andThen(
                Single.create<String>{
                    it.onSuccess(
                        remoteConfig().getString("buzzad_feed_bottom_banner_placement_id", "")
                    )
                }
            )
    }

    /**
     * Like getFeedBottomBannerPlacementId: an update failure is passed on as an error, not
     * replaced by the held value.
     */
    fun getPopBottomBannerPlacementId(): Single<String> {
        return updateConfig()
            .andThen(
                Single.create<String>{
                    it.onSuccess(
                        remoteConfig().getString("buzzad_pop_banner_placement_id", "")
                    )
                }
            )
    }

    /**
     * Without a fallback, a failed update errors instead of emitting false.
     */
    fun isFeedBottomBannerEnabled(): Single<Boolean> {
        return updateConfig()
            .andThen(
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean("buzzad_feed_bottom_banner_enabled", false)
                    )
                }
            )
    }

    /**
     * Errors on a failed update; emits false only when the update succeeds and the key is absent.
     */
    fun isPopBottomBannerEnabled(): Single<Boolean> {
        return updateConfig()
            .andThen(
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean("buzzad_pop_bottom_banner_enabled", false)
                    )
                }
            )
    }

    /**
     * Same no-fallback behaviour as the other bottom and bridge banner flags.
     */
    fun isFeedBridgeBannerEnabled(): Single<Boolean> {
        return updateConfig()
            .andThen(
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean("buzzad_feed_bridge_banner_enabled", false)
                    )
                }
            )
    }

    /**
     * Same no-fallback behaviour; the error from updateConfig is what the subscriber sees.
     */
    fun isPopBridgeBannerEnabled(): Single<Boolean> {
        return updateConfig()
            .andThen(
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean("buzzad_pop_bridge_banner_enabled", false)
                    )
                }
            )
    }

    /**
     * Unlike the bottom banner ids, this falls back to the held value, or an empty string, when
     * the update fails.
     */
    fun getFeedDynamicBannerPlacementId(): Single<String> {
        return updateConfig()
            .andThen(
                Single.create<String>{
                    it.onSuccess(
                        remoteConfig().getString("buzzad_feed_dynamic_banner_placement_id", "")
                    )
                }
            )
            .onErrorResumeNext {
                Single.create<String>{
                    it.onSuccess(
                        remoteConfig().getString("buzzad_feed_dynamic_banner_placement_id", "")
                    )
                }
            }
    }

    /**
     * Falls back to the held value on update failure; an empty string means no id is configured.
     */
    fun getLuckyBoxInterstitialBannerPlacementId(): Single<String> {
        return updateConfig()
            .andThen(
                Single.create<String>{
                    it.onSuccess(
                        remoteConfig().getString("lucky_box_interstitial_banner_placement_id", "")
                    )
                }
            )
            .onErrorResumeNext {
                Single.create<String>{
                    it.onSuccess(
                        remoteConfig().getString("lucky_box_interstitial_banner_placement_id", "")
                    )
                }
            }
    }

    /**
     * Same update-or-held pattern as the interstitial placement id, for the unit id key.
     */
    fun getLuckyBoxInterstitialUnitId(): Single<String> {
        return updateConfig()
            .andThen(
                Single.create<String>{
                    it.onSuccess(
                        remoteConfig().getString("lucky_box_interstitial_unit_id", "")
                    )
                }
            )
            .onErrorResumeNext {
                Single.create<String>{
                    it.onSuccess(
                        remoteConfig().getString("lucky_box_interstitial_unit_id", "")
                    )
                }
            }
    }

    /**
     * These three getters share stringOrStored, which also falls back to the held value when the
     * update fails.
     */
    fun getDailyRewardDetailBannerPlacementId() = stringOrStored("daily_reward_detail_banner_placement_id")

    fun getDailyRewardInterstitialBannerPlacementId() = stringOrStored("daily_reward_interstitial_banner_placement_id")

    fun getDailyRewardInterstitialUnitId() = stringOrStored("daily_reward_interstitial_unit_id")

    /** The key's value once the config is updated, else the stored one; an empty string when absent. */
    private fun stringOrStored(key: String): Single<String> = updateConfig()
        .andThen(Single.fromCallable { remoteConfig().getString(key, "") })
        .onErrorResumeNext { Single.fromCallable { remoteConfig().getString(key, "") } }

    /**
     * Read after a refresh, or from the held config when the refresh fails; false when the key is
     * absent.
     */
    fun getBuzzBenefitHeaderEnabled(): Single<Boolean> {
        return updateConfig()
            .andThen(
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean("buzzbenefit_header_enabled", false)
                    )
                }
            )
            .onErrorResumeNext {
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean("buzzbenefit_header_enabled", false)
                    )
                }
            }
    }

    /**
     * Same refresh-or-held read with a false default, for the user profile banner flag.
     */
    fun getBuzzBenefitUserProfileBannerEnabled(): Single<Boolean> {
        return updateConfig()
            .andThen(
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean("buzzbenefit_user_profile_banner_enabled", false)
                    )
                }
            )
            .onErrorResumeNext {
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean("buzzbenefit_user_profile_banner_enabled", false)
                    )
                }
            }
    }

    /**
     * Same refresh-or-held read with a false default, for the pop activation modal flag.
     */
    fun getBuzzBenefitPopActivationModalEnabled(): Single<Boolean> {
        return updateConfig()
            .andThen(
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean("buzzbenefit_pop_activation_modal_enabled", false)
                    )
                }
            )
            .onErrorResumeNext {
                Single.create<Boolean>{
                    it.onSuccess(
                        remoteConfig().getBoolean("buzzbenefit_pop_activation_modal_enabled", false)
                    )
                }
            }
    }

    /**
     * Keys for the two flag getters that share the update-then-fallback pattern; the other getters
     * use inline key strings.
     */
    companion object {
        //Feed Roulette
        @VisibleForTesting
        const val FEED_ROULETTE_ENABLED = "buzzad_feed_roulette_enabled"
        /**
         * Read by isOptInPopEnabled, both after a refresh and in its fallback.
         */
        const val FEED_OPT_IN_POP_ENABLED = "buzzad_feed_opt_in_pop_enabled"
    }
}
