/*
 * One method covers both scopes, and the caller picks the scope by passing null or a unit id.
 */
package com.zenvitec.buzzad.benefit.config

import com.zenvitec.lib.config.RemoteConfig

/** The remote config of the app (unitId null) or of one of its units. */
interface BuzzAdBenefitRemoteConfig {
    fun getUnitConfig(unitId: String?): RemoteConfig
}
