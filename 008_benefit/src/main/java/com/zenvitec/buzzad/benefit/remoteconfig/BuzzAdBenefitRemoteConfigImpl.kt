/*
 * Hands out one RemoteConfig per distinct set of request parameters, creating it on the first
 * request and reusing it afterwards. buildConfigParams combines the injected app id and the given
 * unit id with the current ad id and auth token from AuthManager, and getUnitConfig uses the
 * result as the cache key.
 */
package com.zenvitec.buzzad.benefit.remoteconfig

import android.content.Context
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.RemoteConfig
import java.util.LinkedHashMap
import javax.inject.Inject

class BuzzAdBenefitRemoteConfigImpl @Inject constructor(
    private val context: Context,
    @AppId private val appId: String,
    private val authManager: AuthManager
) : BuzzAdBenefitRemoteConfig {
    /**
     * Lookups depend on the equals and hashCode of ConfigParams, and entries are never removed.
     */
    private val remoteConfigs = LinkedHashMap<ConfigParams, RemoteConfig>()

    private fun buildConfigParams(unitId: String?): ConfigParams {
        return ConfigParams
            .Builder(appId)
            .unitId(unitId)
            .ifa(authManager.userProfile.adId)
            .sdkName("BuzzAdBenefit")
            .sdkVersion("5.17.1")
            .sdkVersionCode(51720)
            .authToken(authManager.authToken)
            .build()
    }

    override fun getUnitConfig(unitId: String?): RemoteConfig {
        val configParams = buildConfigParams(unitId)
        var remoteConfig = remoteConfigs[configParams]
        // On a miss the new instance is stored, so later calls with equal params get this same
        // object.
        if (remoteConfig == null) {
            remoteConfig = RemoteConfig(context, configParams)
            remoteConfigs[configParams] = remoteConfig
        }
        return remoteConfig
    }
}
