/*
 * Keeps a single banner placement id in the "banner_config" preferences, opened through
 * PreferenceHelper when the repository is constructed.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.content.SharedPreferences
import com.zenvitec.buzzad.benefit.presentation.PreferenceHelper
import javax.inject.Inject

class FeedBannerConfigRepository @Inject constructor(context: Context) {
    private val prefs: SharedPreferences

    /**
     * Null is stored as the empty string, so the getter gives "" both when the id was never set
     * and when it was cleared.
     */
    fun setBannerPlacementId(placementId: String?) {
        PreferenceHelper.setValue(prefs, PREFS_KEY_BANNER_PLACEMENT_ID, placementId ?: "")
    }

    val bannerPlacementId: String
        get() = prefs.getString(PREFS_KEY_BANNER_PLACEMENT_ID, EMPTY_BANNER_PLACEMENT_ID)!!

    companion object {
        private const val PREFS_NAME = "banner_config"
        private const val PREFS_KEY_BANNER_PLACEMENT_ID = "banner_placement_id"
        private const val EMPTY_BANNER_PLACEMENT_ID = ""
    }

    init {
        prefs = PreferenceHelper.getPrefs(context, PREFS_NAME)
    }
}
