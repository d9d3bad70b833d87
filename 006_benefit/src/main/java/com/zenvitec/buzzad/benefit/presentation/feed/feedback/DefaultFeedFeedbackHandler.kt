/*
 * Default feedback for feed base rewards. It builds a notification view whose title shows the
 * reward amount, and it opens the bridge point bottom sheet when such a reward is received.
 * Because the class is open, a subclass can override either behavior.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.bridgepoint.BridgePointBottomSheetFragmentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import java.util.Locale

open class DefaultFeedFeedbackHandler : FeedFeedbackHandler {
    override fun getBaseRewardNotificationView(context: Context, reward: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.bz_view_feed_notification, null).also { view ->
            val titleView = view.findViewById<TextView>(R.id.notificationTitle)
            val format = context.getString(R.string.bz_feed_base_reward_banner_notification_caption)
            // Locale.ROOT keeps number formatting the same on every device locale; the reward is
            // the only format argument.
            titleView.text = String.format(Locale.ROOT, format, reward)
        }
    }

    override fun onBridgePointBaseRewardReceived(context: Context, reward: Int) {
        ZenvitecBottomSheet.startActivity(
            context,
            BridgePointBottomSheetFragmentProvider::class.java,
            null,
            true
        )
    }
}
