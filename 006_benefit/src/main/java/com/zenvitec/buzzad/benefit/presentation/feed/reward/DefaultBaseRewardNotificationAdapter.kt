/*
 * Inflates the feed notification layout, then writes a reward-formatted caption into its title;
 * since the class is open, either step can be overridden.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.reward

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.feed.R
import java.util.Locale

open class DefaultBaseRewardNotificationAdapter : BaseRewardNotificationAdapter {
    /**
     * attachToRoot is false, so the caller adds the view itself; the parent only supplies layout
     * params.
     */
    override fun onCreateView(
        context: Context,
        parent: ViewGroup,
    ): View = LayoutInflater.from(context)
        .inflate(R.layout.bz_view_feed_notification, parent, false)

    override fun onBindView(
        view: View,
        reward: Int,
    ) {
        view.findViewById<TextView>(R.id.notificationTitle).let {
            // Locale.ROOT keeps the reward's formatting the same whatever the device locale.
            it.text = String.format(
                Locale.ROOT,
                view.context.getString(R.string.bz_feed_base_reward_banner_notification_caption),
                reward,
            )
        }
    }
}
