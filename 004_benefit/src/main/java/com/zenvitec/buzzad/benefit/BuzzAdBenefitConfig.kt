/*
 * Holds the SDK's app id, its unit configs, its feature configs and a families-policy flag, and is
 * built once through the nested Builder. Unit configs sit in a two-level map: the outer key is the
 * config's concrete class and the inner key is its unit id. The getters first match that class
 * exactly and then pick an entry. Builder.build fills three default feature configs first, so a
 * built config has entries for AD, ARTICLE and EXTAUTH_PROVIDER. invokeOnInitialized then passes a
 * Context to the stored unit configs.
 */
package com.zenvitec.buzzad.benefit

import android.content.Context
import android.text.TextUtils

import androidx.annotation.VisibleForTesting

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.article.ArticleConfig
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.utils.AppUtils
import com.zenvitec.buzzad.benefit.extauth.BuzzAdBenefitExtauthInstaller
import com.zenvitec.buzzad.benefit.extauth.BuzzAdBenefitExtauthConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig

/**
 * It manages [UnitConfig] and other environment variables of benefit-sdk.
 */
class BuzzAdBenefitConfig private constructor(
    override val appId: String,
    private val unitConfigMap: Map<Class<*>, Map<String, UnitConfig>>,
    private val featureConfigMap: Map<ConfigurableFeature, FeatureConfig>,
    private val familiesPolicyModeEnabled: Boolean,
) : BuzzAdBenefitBaseConfig {
    /**
     * Returns null when the feature has no entry. Class.cast throws ClassCastException if the
     * stored config is not an instance of type.
     */
    override fun <T : FeatureConfig> getFeatureConfig(
        configurableFeature: ConfigurableFeature,
        type: Class<T>,
    ): T? = featureConfigMap[configurableFeature]?.let { type.cast(it) }

    override fun <T : UnitConfig> getUnitConfig(unitId: String?, type: Class<T>): T? {
        // Keys are compared with ==, so only configs stored under exactly this class are found. A
        // subclass of type that is kept under its own class is not returned.
        val typeUnitConfigMap = unitConfigMap.filterKeys { it == type }

        // The matching inner map is flattened to (unitId, config) pairs, and the last pair whose
        // id equals unitId wins. For example, with {FeedConfig -> {"u1" -> f1}}, asking for "u1"
        // gives f1, while "u2" or a null unitId gives null because stored ids are non-null
        // strings.
        return typeUnitConfigMap.flatMap { it.value.toList() }.lastOrNull { unitId == it.first }?.second?.let { type.cast(it) }
    }

    override fun <T : UnitConfig> getUnitConfig(type: Class<T>): T? {
        val typeUnitConfigMap = unitConfigMap.filterKeys { it == type }

        // Ignores unit ids and returns the last pair in iteration order. For the single-entry
        // inner map that addUnitConfig produces, this is that one config.
        return typeUnitConfigMap.flatMap { it.value.toList() }.lastOrNull()?.second?.let { type.cast(it) }
    }

    /**
     * Because the lookup matches the exact class, this is null unless a config whose runtime class
     * is FeedConfig was registered.
     */
    override val feedConfig: UnitConfig? get() = getUnitConfig(FeedConfig::class.java)

    /**
     * Walks the unit configs of every class in the maps' iteration order and calls onInitialized
     * on each with the given context. Nothing is recorded between calls, so calling this twice
     * notifies each config twice.
     */
    fun invokeOnInitialized(context: Context) {
        val onInitializedCalls = unitConfigMap.flatMap { it.value.toList() }
        // Each distinct config is notified once, even if registered under several keys
        onInitializedCalls.distinctBy { it.second }.forEach {
            it.second.onInitialized(context)
        }
    }

    override val isFamiliesPolicyModeEnabled: Boolean get() = familiesPolicyModeEnabled

    class Builder : BuzzAdBenefitBaseConfig.Builder {
        private val tag = "BuzzAdBenefitConfig.Builder"

        constructor(appId: String) : super() {
            this.appId = appId
        }

        @Deprecated("It is not used anymore at BenefitHub.")
        constructor(context: Context) : super() {
            // TextUtils.isEmpty is true for both null and "", so the !! below only runs on a
            // non-empty key. Otherwise construction fails with RuntimeException.
            val appKey = AppUtils.getAppKeyFromManifest(context)
            if (!TextUtils.isEmpty(appKey)) {
                appId = appKey!!
            } else {
                throw RuntimeException("appKey can not be empty. Please write APP_KEY in AndroidManifest.xml.")
            }
        }

        /**
         * Copies the outer map and each inner map, so later edits to this builder leave the source
         * config's maps untouched. The UnitConfig and FeatureConfig objects themselves are shared.
         */
        constructor(buzzAdBenefitConfig: BuzzAdBenefitConfig) : super() {
            appId = buzzAdBenefitConfig.appId
            unitConfigMap = buzzAdBenefitConfig.unitConfigMap.mapValues { it.value.toMutableMap() }.toMutableMap()
            featureConfigMap = buzzAdBenefitConfig.featureConfigMap.toMutableMap()
            familiesPolicyModeEnabled = buzzAdBenefitConfig.familiesPolicyModeEnabled
        }

        var appId: String = ""
        /**
         * Public and mutable. addUnitConfig and setPushConfig replace a class's whole inner map
         * rather than merging into it.
         */
        var unitConfigMap: MutableMap<Class<*>, MutableMap<String, UnitConfig>> = mutableMapOf()
        var featureConfigMap: MutableMap<ConfigurableFeature, FeatureConfig> = mutableMapOf()
        var familiesPolicyModeEnabled: Boolean = false

        /**
         * Keyed by the runtime class of config, so a second call for the same class discards the
         * earlier unit id. Setting a feed config for "a" and then one for "b" leaves only "b".
         */
        private fun addUnitConfig(config: UnitConfig): Builder {
            unitConfigMap[config::class.java] = mutableMapOf<String, UnitConfig>().apply {
                put(config.unitId, config)
            }
            return this
        }

        /**
         * A later call for the same feature overwrites the earlier config.
         */
        override fun add(feature: ConfigurableFeature, featureConfig: FeatureConfig): Builder {
            featureConfigMap[feature] = featureConfig
            return this
        }

        /**
         * Adds a [com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig] as default [UnitConfig]
         *
         * @param config [com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig] that specifies the feed view
         */
        fun setDefaultFeedConfig(config: UnitConfig) = addUnitConfig(config)

        /**
         * Adds a [com.zenvitec.buzzad.benefit.presentation.pop.PopConfig] as default [UnitConfig]
         *
         * @param config [com.zenvitec.buzzad.benefit.presentation.pop.PopConfig] that specifies the pop view
         */
        fun setPopConfig(config: UnitConfig) = addUnitConfig(config)

        /**
         * Adds a [com.zenvitec.buzzad.benefit.presentation.notification.PushConfig] as default [UnitConfig]
         *
         * @param config [com.zenvitec.buzzad.benefit.presentation.notification.PushConfig] that specifies the push notifications
         */
        // Its unit id is the default feed's, read from the started SDK, so it is kept under none.
        fun setPushConfig(config: UnitConfig) = apply { unitConfigMap[config::class.java] = mutableMapOf("" to config) }

        /**
         * The installer is handed this builder and does its own registration on it; this method
         * touches no map directly.
         */
        fun setExtauthConfig(config: BuzzAdBenefitExtauthConfig) =
            apply {
                val installer = BuzzAdBenefitExtauthInstaller(config)
                installer.installTo(this)
            }

        fun setFamiliesPolicyMode(enabled: Boolean) =
            apply {
                this.familiesPolicyModeEnabled = enabled
            }

        /**
         * Defaults are filled before construction, so the built config always has the three base
         * feature configs. The builder's maps are passed in as they are, not copied.
         */
        fun build(): BuzzAdBenefitConfig {
            fillDefaultFeatureConfig()
            return BuzzAdBenefitConfig(
                appId = appId,
                unitConfigMap = unitConfigMap,
                featureConfigMap = featureConfigMap,
                familiesPolicyModeEnabled = familiesPolicyModeEnabled,
            )
        }

        @VisibleForTesting
        fun fillDefaultFeatureConfig() {
            if (featureConfigMap[ConfigurableFeature.AD] == null) {
                featureConfigMap[ConfigurableFeature.AD] = AdConfig()
            }

            if (featureConfigMap[ConfigurableFeature.ARTICLE] == null) {
                featureConfigMap[ConfigurableFeature.ARTICLE] = ArticleConfig()
            }

            if (featureConfigMap[ConfigurableFeature.EXTAUTH_PROVIDER] == null) {
                featureConfigMap[ConfigurableFeature.EXTAUTH_PROVIDER] = ExtauthProviderConfig()
            }
        }
    }
}
