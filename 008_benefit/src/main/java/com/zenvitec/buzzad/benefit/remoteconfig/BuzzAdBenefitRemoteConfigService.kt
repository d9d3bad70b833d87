/*
 * Reads single values from the app-wide remote config and refreshes that config before every read.
 * Each public method chains update() with a Single that reads its keys only after the update
 * completes. Nothing runs until the Single is subscribed, and a failed update fails the Single
 * without reading any key.
 */
package com.zenvitec.buzzad.benefit.remoteconfig

import android.annotation.SuppressLint
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.lib.config.RemoteConfig
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

@SuppressLint("CheckResult")
class BuzzAdBenefitRemoteConfigService @Inject constructor() {

    /**
     * This is looked up on every access, so both the update and the reads fetch the instance from
     * BuzzAdBenefitBase with a null unit id.
     */
    private val remoteConfig: RemoteConfig
        get() = BuzzAdBenefitBase.getInstance().getRemoteConfig(null)

    private fun updateRemoteConfig(): Completable {
        return remoteConfig.update()
    }

    fun isFeedRouletteEnabled(): Single<Boolean> {
        return updateRemoteConfig().andThen(Single.create<Boolean> { emitter ->
            val isFeedRouletteEnabled = remoteConfig.getBoolean("buzzad_feed_roulette_enabled", false)
            emitter.onSuccess(isFeedRouletteEnabled)
        })
    }

    fun privacyUiEnabled(): Single<PrivacyPolicyUiState> {
        return updateRemoteConfig().andThen(Single.create<PrivacyPolicyUiState> { emitter ->
            val privacyUiTypeString = remoteConfig.getString("buzzad_app_privacy_ui_enabled", "")
            emitter.onSuccess(PrivacyPolicyUiState.map(privacyUiTypeString))
        })
    }

    fun getBannerAppKeyToSecret(): Single<Pair<String, String>> {
        return updateRemoteConfig().andThen(Single.create<Pair<String, String>> { emitter ->
            val appKey = remoteConfig.getString("buzz_banner_app_key", "")
            val appSecret = remoteConfig.getString("buzz_banner_app_secret", "")
            emitter.onSuccess(Pair(appKey, appSecret))
        })
    }

    companion object
}
