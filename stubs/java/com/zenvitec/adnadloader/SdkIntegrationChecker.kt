package com.zenvitec.adnadloader

/**
 * A stand-in for the maker's ad network loader library (com.zenvitec.adnadloader): whether the third-party
 * ad network SDKs it loads are in the app. None of them can be in this build.
 */
class SdkIntegrationChecker {
    fun hasFiveBannerIntegrated(): Boolean = false

    fun hasIgaworksNativeIntegrated(): Boolean = false

    fun hasIgaworksBannerIntegrated(): Boolean = false
}
