/*
 * Holds the module-wide entry object: a singleton created by init, whose constructor injects the
 * core, config, remote config and notification permission helper from the given component.
 * getInstance throws until init has run, and later init calls keep the first instance and
 * component. Remote config lookups and the banner integration check both go through that instance.
 */
package com.zenvitec.buzzad.benefit

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerFactory
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.lib.config.RemoteConfig
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class BuzzAdBenefitBase(val benefitBaseComponent: BuzzAdBenefitBaseComponent) {

    var launcher: Launcher = DefaultLauncher()

    @Inject
    lateinit var core: BuzzAdBenefitCore

    @Inject
    lateinit var config: BuzzAdBenefitBaseConfig

    @Inject
    internal lateinit var buzzAdBenefitRemoteConfig: BuzzAdBenefitRemoteConfig

    @Inject
    lateinit var postNotificationPermissionHelper: PostNotificationPermissionHelper

    var buzzBanner: BuzzBannerWrapper = BuzzBannerFactory.create()

    var isBuzzBoosterEnabled = true

    init {
        // Injection runs in the constructor, so the lateinit fields are set before init stores the
        // instance; reading one earlier would throw UninitializedPropertyAccessException.
        benefitBaseComponent.inject(this)
    }

    /**
     * Delegates the lookup of a unit's config to the injected remote config, passing a null unitId
     * through unchanged.
     */
    fun getRemoteConfig(unitId: String?): RemoteConfig =
        buzzAdBenefitRemoteConfig.getUnitConfig(unitId)

    companion object {
        @JvmField
        var instance: BuzzAdBenefitBase? = null

        @JvmStatic
        fun init(buzzAdBenefitBaseComponent: BuzzAdBenefitBaseComponent) {
            // Only the first call builds the instance; a second call with a different component is
            // ignored.
            if (instance == null) {
                instance = BuzzAdBenefitBase(buzzAdBenefitBaseComponent)
            }
        }

        @JvmStatic
        fun getInstance(): BuzzAdBenefitBase {
            return instance ?: throw IllegalStateException("BuzzAdBenefitBase is not initialized")
        }

        fun isBuzzBannerIntegrated(): Boolean {
            // Throws IllegalStateException if init has not been called yet.
            return getInstance().buzzBanner.isIntegrated
        }
    }
}
