/*
 * Interface for the feed screen's toolbar view, which takes updates on the total reward.
 * onFeedInit has an empty default, so implementers may skip it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

import android.app.Activity
import android.view.View

/** The feed screen's toolbar: its view, told the total reward to earn and when the feed has started. */
interface FeedToolbarHolder {
    fun getView(activity: Activity, unitId: String): View
    fun onTotalRewardUpdated(totalReward: Int)
    fun onFeedInit(activity: Activity) {}
}
