/*
 * Four feature keys in a closed set of enum constants.
 */
package com.zenvitec.buzzad.benefit.config

/** The SDK features a host can configure with a [FeatureConfig]. */
enum class ConfigurableFeature {
    AD,
    ARTICLE,
    EXTAUTH,
    EXTAUTH_PROVIDER,
}
