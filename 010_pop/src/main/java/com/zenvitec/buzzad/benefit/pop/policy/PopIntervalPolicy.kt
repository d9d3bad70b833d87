/*
 * Decides from stored timestamps and remote thresholds whether a pop may be preloaded, shown or
 * previewed. Each check reads its own timestamp from DataStore. A missing timestamp allows the
 * action, and so does a stored time later than now, so a clock set backwards cannot block it.
 */
package com.zenvitec.buzzad.benefit.pop.policy

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopRemoteConfig

import javax.inject.Inject

class PopIntervalPolicy @Inject constructor(private val dataStore: DataStore, private val popRemoteConfig: PopRemoteConfig, private val popConfig: PopConfig?) {

    private fun getLastTimestamp(): Long? {
        return dataStore.get("last-timestamp", Long::class.java)
    }

    private fun getPreviewTurnOnTimestamp(): Long? {
        return dataStore.get("pop-handler-last-preview-turn-on-timestamp", Long::class.java)
    }

    private fun isLastShownInFuture(lastPopShown: Long, nowInMillis: Long): Boolean =
            lastPopShown > nowInMillis

    /**
     * Example: last 1000, min interval 300, now 1200 gives false, and now 1301 gives true. A min
     * interval of zero or less always allows preloading.
     */
    fun canPreload(nowInMillis: Long): Boolean {
        getLastTimestamp()?.let {
            return isLastShownInFuture(it, nowInMillis) ||
                    popRemoteConfig.popFrequencyMinInterval <= 0 ||
                    nowInMillis > (it + popRemoteConfig.popFrequencyMinInterval)
        } ?: return true
    }

    /**
     * Once past the max interval, a pop shows whatever the ad count. Between the min and max
     * intervals, it needs at least popFrequencyMinAdsCount ads.
     */
    fun canShow(nowInMillis: Long, adsSize: Int, articlesSize: Int): Boolean {
        getLastTimestamp()?.apply {
            return isLastShownInFuture(this, nowInMillis) ||
                    nowInMillis > this + popRemoteConfig.popFrequencyMaxInterval ||
                    (nowInMillis > this + popRemoteConfig.popFrequencyMinInterval && adsSize >= popRemoteConfig.popFrequencyMinAdsCount)
        } ?: return true
    }

    fun canShowPreview(nowInMillis: Long): Boolean {
        // Falls back to 30 minutes when no PopConfig is given
        val previewIntervalInMillis = popConfig?.let {
            it.previewIntervalInMillis
        } ?: 1800000L

        // The remote config receives the local interval. A result of zero or less removes the wait
        // below.
        val previewInterval = popRemoteConfig.getPreviewInterval(previewIntervalInMillis)
        getPreviewTurnOnTimestamp()?.apply {
            return isLastShownInFuture(this, nowInMillis) ||
                    previewInterval <= 0 ||
                    this + previewInterval < nowInMillis
        } ?: return true
    }
}
