/*
 * Two-step contract: create a reward notification view, then bind a reward amount into it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.reward

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface BaseRewardNotificationAdapter {
    fun onCreateView(context: Context, parent: ViewGroup): View
    fun onBindView(view: View, reward: Int)
}
