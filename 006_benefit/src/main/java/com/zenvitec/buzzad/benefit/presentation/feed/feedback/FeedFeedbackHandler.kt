/*
 * Callback for base reward feedback: one method returns a view for a reward amount, the other only
 * reacts to a bridge point reward.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.feedback

import android.content.Context
import android.view.View

/** What the feed shows when the user gets the feed's base reward. */
interface FeedFeedbackHandler {
    fun getBaseRewardNotificationView(context: Context, reward: Int): View
    fun onBridgePointBaseRewardReceived(context: Context, reward: Int)
}
