package com.zenvitec.buzzad.benefit.nativead.infrastructure

import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.nativead.domain.RemoteConfigRepository
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.RemoteConfig
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Retrieves and manages [RemoteConfig] keys related to native ad display.
 *
 * @param unitId Unit ID
 *
 * @see RemoteConfig
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class NativeRemoteConfig(
    @UnitId private val unitId: String
) : RemoteConfigRepository {

    /**
     * Returns whether native ad auto refresh is enabled. True by default.
     */
    override fun isAutoRefreshEnabled(): Single<Boolean> {
        // Single.create runs its block only on subscription, so the flag is read after the update
        // has completed or its error has been absorbed.
        return updateRemoteConfig().andThen(
            Single.create { emitter ->
                emitter.onSuccess(
                    getRemoteConfig().getBoolean(
                        KEY_BUZZAD_NATIVE_AUTO_REFRESH_ENABLED,
                        DEFAULT_AUTO_REFRESH_ENABLED
                    )
                )
            }
        )
    }

    /**
     * Returns whether the native overlay feature is enabled.
     */
    override fun isNativeOverlayEnabled(): Single<Boolean> {
        return updateRemoteConfig().andThen(
            Single.fromCallable {
                getRemoteConfig().getBoolean(
                    KEY_BUZZAD_NATIVE_OVERLAY_ENABLED,
                    DEFAULT_IS_NATIVE_OVERLAY_ENABLED
                )
            }
        )
    }

    /**
     * Returns the minimum interval in seconds for displaying the native overlay.
     */
    override fun nativeOverlayDisplayIntervalSec(): Single<Int> {
        // The config holds a Long, and toInt keeps only its low 32 bits. Values outside the Int
        // range therefore change here. The default is 60.
        return updateRemoteConfig().andThen(
            Single.fromCallable {
                getRemoteConfig().getLong(
                    KEY_BUZZAD_NATIVE_OVERLAY_DISPLAY_INTERVAL_SEC,
                    DEFAULT_NATIVE_OVERLAY_DISPLAY_INTERVAL_SEC.toLong()
                ).toInt()
            }
        )
    }

    /**
     * Returns a JSON array string containing revenue types for which the native overlay should be turned off.
     */
    override fun nativeOverlayOffRevenueTypesJsonArrayString(): Single<String> {
        // The default "[]" lists no revenue types, so no revenue type turns the overlay off.
        return updateRemoteConfig().andThen(
            Single.fromCallable {
                getRemoteConfig().getString(
                    KEY_BUZZAD_NATIVE_OVERLAY_OFF_REVENUE_TYPES,
                    DEFAULT_NATIVE_OVERLAY_OFF_REVENUE_TYPES
                )
            }
        )
    }

    /**
     * The config is looked up per unitId on every call rather than held in a field.
     */
    private fun getRemoteConfig(): RemoteConfig {
        return BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)
    }

    /**
     * Updates the remote config cache.
     *
     * If an error occurs, it logs the error and returns a `Completable.complete()`
     * so that the subsequent stream of operations continues running.
     */
    private fun updateRemoteConfig(): Completable {
        // An update error is logged and never reaches the caller. Reads still go ahead, using what
        // the config holds or the defaults.
        return getRemoteConfig().update()
            .onErrorResumeNext { throwable: Throwable ->
                BuzzLog.e("NativeRemoteConfig", "Remote config update error: $throwable")
                Completable.complete()
            }
    }

    internal companion object {
        /**
         * These must match the key names served by remote config. Any other name always yields the
         * default.
         */
        private const val KEY_BUZZAD_NATIVE_AUTO_REFRESH_ENABLED = "buzzad_native_auto_refresh_enabled"
        private const val KEY_BUZZAD_NATIVE_OVERLAY_ENABLED = "buzzad_native_overlay_enabled"
        private const val KEY_BUZZAD_NATIVE_OVERLAY_DISPLAY_INTERVAL_SEC = "buzzad_native_overlay_display_interval_sec"
        private const val KEY_BUZZAD_NATIVE_OVERLAY_OFF_REVENUE_TYPES = "buzzad_native_overlay_off_revenue_types"

        private const val DEFAULT_AUTO_REFRESH_ENABLED = true
        /**
         * These two are not private, so other library code can use the same defaults.
         */
        const val DEFAULT_IS_NATIVE_OVERLAY_ENABLED = true
        const val DEFAULT_NATIVE_OVERLAY_DISPLAY_INTERVAL_SEC = 60
        private const val DEFAULT_NATIVE_OVERLAY_OFF_REVENUE_TYPES = "[]"
    }
}
