/*
 * Holds one process-wide map from unit ID to feed theme, so code that binds views later, such as
 * the CTA setup in DefaultAdsAdapter, can look up the theme set for that unit. Entries stay until
 * remove or clear is called.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object FeedThemeManager {
    private val unitIdToBuzzAdFeedThemeMap = mutableMapOf<String, BuzzAdFeedTheme>()

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun set(unitId: String, theme: BuzzAdFeedTheme) {
        unitIdToBuzzAdFeedThemeMap[unitId] = theme
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun get(unitId: String): BuzzAdFeedTheme {
        // A unit with no entry, including one that was removed or cleared, gets BuzzAdFeed's
        // default theme, so get never returns null.
        return unitIdToBuzzAdFeedThemeMap[unitId] ?: BuzzAdFeed.getDefaultFeedTheme()
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun remove(unitId: String) {
        unitIdToBuzzAdFeedThemeMap.remove(unitId)
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun clear() {
        unitIdToBuzzAdFeedThemeMap.clear()
    }
}
