/*
 * Decides whether the advertising ID should count as changed. It asks an ads loader for its
 * modified-ID flag, using a 200-item feed request built from the feed config and the caller's
 * filters. It then lets a previous ID stored in shared preferences override that flag. storeAdId
 * writes the baseline that later trackAdIdChange calls compare against.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.adid

import android.content.SharedPreferences
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedAdTypeUseCase
import io.reactivex.Single
import javax.inject.Inject

class AdIdChangeTrackService @Inject constructor(
    private val feedConfig: FeedConfig,
    private val sharedPreferences: SharedPreferences,
) {
    /**
     * Returns null until storeAdId has written a value to these preferences.
     */
    private fun loadPreviousAdId(): String? {
        return sharedPreferences.getString(PREV_AD_ID_KEY, null)
    }

    fun trackAdIdChange(refresh: Boolean, revenueTypes: Array<String>?, categories: Array<String>?, cpsCategories: Array<String>?, adId: String): Single<Boolean> {
        val adRequestConfig = AdRequestConfig.Builder().count(200).supportedTypes(FeedAdTypeUseCase().getFeedAdTypes(feedConfig)).refresh(refresh).revenueTypes(revenueTypes).categories(categories).cpsCategories(cpsCategories).build()
        val adsLoader = AdsLoader(feedConfig.unitId)
        return adsLoader.loadIsModifiedIfa(adRequestConfig).map { modifiedIfa ->
            // An ad ID equal to the previously stored one is not treated as changed
            val previousAdId = loadPreviousAdId()
            // With no baseline yet, the loader's flag is passed through unchanged.
            if (previousAdId == null) {
                return@map modifiedIfa
            } else if (previousAdId == adId) {
                // Example: stored "A" with adId "A" gives false even when the loader reports true,
                // while stored "A" with adId "B" falls through to the loader's value.
                return@map false
            }
            modifiedIfa
        }
    }

    fun storeAdId(adId: String) {
        sharedPreferences.edit().putString(PREV_AD_ID_KEY, adId).apply()
    }

    companion object {
        private const val PREV_AD_ID_KEY = "buzzad_benefit_previous_ad_id_key"
    }
}
