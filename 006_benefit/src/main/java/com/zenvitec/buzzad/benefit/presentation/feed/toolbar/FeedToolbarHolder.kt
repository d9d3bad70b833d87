package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

import android.app.Activity
import android.view.View

/** The toolbar of a feed screen: its view for the unit, told when the total reward to earn changes. */
interface FeedToolbarHolder {
    fun getView(activity: Activity, unitId: String): View

    fun onTotalRewardUpdated(totalReward: Int)
}
