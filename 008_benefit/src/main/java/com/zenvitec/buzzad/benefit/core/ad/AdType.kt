/*
 * Builds the JSON object body that lists which ad types a request supports. Fixed types contribute
 * their preset fragments, while SDK-family types are merged into one "SDK" array whose names
 * depend on what the SdkIntegrationChecker reports. An empty result yields "{}".
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.adnadloader.SdkIntegrationChecker

enum class AdType(val jsonString: String) {
    NATIVE("\"NATIVE\":[]"),
    IMAGE("\"IMAGE\":[\"FULLSCREEN\", \"INTERSTITIAL\", \"VERTICAL\"]"),
    WEB("\"WEB\":[]"),
    HTML("\"HTML\":[]"),
    /**
     * SDK-family entries have no fragment of their own; buildSdkJsonString produces their combined
     * entry.
     */
    SDK(""),
    SDK_BANNER(""),
    SDK_BANNER_LARGE(""),
    SDK_VIDEO("");

    companion object {
        private const val TAG = "AdType"

        @JvmStatic
        fun buildJsonString(
            types: Array<AdType>,
            sdkIntegrationChecker: SdkIntegrationChecker,
        ): String {
            val sdkTypes = mutableListOf<AdType>()
            val fixedTypes = mutableListOf<AdType>()

            // Fixed types keep the order of the input array, and the SDK fragment, if any, always
            // comes last.
            for (adType in types) {
                if (adType == SDK || adType == SDK_BANNER_LARGE || adType == SDK_BANNER || adType == SDK_VIDEO) {
                    sdkTypes.add(adType)
                } else {
                    fixedTypes.add(adType)
                }
            }

            return StringBuilder()
                .append("{")
                .append(
                    fixedTypes
                        .map { it.jsonString }
                        .plus(buildSdkJsonString(sdkTypes, sdkIntegrationChecker))
                        .filterNotNull()
                        .ifEmpty { return "{}" }
                        .joinToString(", "),
                )
                .append("}")
                .toString()
        }

        private fun buildSdkJsonString(
            sdkTypes: List<AdType>,
            sdkIntegrationChecker: SdkIntegrationChecker,
        ): String? {
            val sdkNames = mutableListOf<String>()

            // Plain SDK and SDK_BANNER add no names, so on their own they produce no SDK entry.
            if (sdkTypes.contains(SDK_BANNER_LARGE)) {
                sdkNames.addAll(collectSdkNames(sdkIntegrationChecker))
            }

            if (sdkTypes.contains(SDK_VIDEO)) {
                sdkNames.addAll(getCoviSdkNames())
            }

            // Null signals that there is no SDK entry, and filterNotNull in the caller then drops
            // it.
            if (sdkNames.isEmpty()) {
                return null
            }

            return sdkNames.joinToString(", ") { "\"$it\"" }.let { "\"SDK\":[$it]" }
        }

        private fun collectSdkNames(sdkIntegrationChecker: SdkIntegrationChecker): List<String> {
            return buildList {
                if (sdkIntegrationChecker.hasFiveBannerIntegrated()) {
                    add("FIVE")
                }

                if (sdkIntegrationChecker.hasIgaworksNativeIntegrated()) {
                    add("IGAW_NATIVE")
                }

                if (sdkIntegrationChecker.hasIgaworksBannerIntegrated()) {
                    add("IGAW_BANNER")
                }
            }
        }

        private fun getCoviSdkNames(): List<String> {
            return buildList { add("COVI_SDK") }
        }
    }
}
