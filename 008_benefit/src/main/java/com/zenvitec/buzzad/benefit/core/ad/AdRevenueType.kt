/*
 * Maps revenue type strings to entries by a case-insensitive match on value, so "CPS" finds CPS
 * and "-cps" finds EXCPS. Unknown or null names give null, so isCps returns false for them.
 */
package com.zenvitec.buzzad.benefit.core.ad

enum class AdRevenueType(val value: String, private val actionType: Boolean) {
    CPS("cps", true),
    EXCPS("-cps", false);

    companion object {
        @JvmStatic
        fun isCps(revenueTypeName: String?): Boolean {
            val adRevenueType = getAdRevenueTypeFromName(revenueTypeName)
            return adRevenueType?.value == CPS.value
        }

        @JvmStatic
        fun getAdRevenueTypeFromName(revenueTypeName: String?): AdRevenueType? {
            for (adType in entries) {
                if (adType.value.equals(revenueTypeName, ignoreCase = true)) {
                    return adType
                }
            }

            return null
        }
    }
}
