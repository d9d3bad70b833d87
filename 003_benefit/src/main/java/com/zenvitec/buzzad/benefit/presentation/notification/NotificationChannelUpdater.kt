/*
 * Creates the three notification channels (high, default and low), taking their ids and names from
 * string resources, and maps an importance level to one of those ids. getChannelId reads the same
 * id resources that createChannels registers, so a notification built with its result lands on a
 * channel that already exists. Below API 26, createChannels does nothing, and NotificationCompat
 * ignores the channel id.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zenvitec.buzzad.benefit.core.models.Notification
import com.zenvitec.buzzad.benefit.notification.R

object NotificationChannelUpdater {
    private fun createChannel(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            // An existing channel is left as it is. Changing a channel's name or importance in the
            // resources therefore does not alter a channel already created on the device under
            // that id.
            if (notificationManager != null &&
                notificationManager.getNotificationChannel(channelId) == null
            ) {
                val newChannel: NotificationChannel =
                    NotificationChannel(channelId, channelName, importance)
                // Channels created here do not show a badge on the launcher icon.
                newChannel.setShowBadge(false)
                notificationManager.createNotificationChannel(newChannel)
            }
        }
    }

    fun createChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelIdHigh: String = context.getString(R.string.bz_notiplus_channel_high)
            val channelNameHigh: String =
                context.getString(R.string.bz_notiplus_channel_name_high)
            createChannel(context, channelIdHigh, channelNameHigh, NotificationManager.IMPORTANCE_HIGH)

            val channelIdDefault: String = context.getString(R.string.bz_notiplus_channel_default)
            val channelNameDefault: String =
                context.getString(R.string.bz_notiplus_channel_name_default)
            createChannel(
                context,
                channelIdDefault,
                channelNameDefault,
                NotificationManager.IMPORTANCE_DEFAULT
            )

            val channelIdLow: String = context.getString(R.string.bz_notiplus_channel_low)
            val channelNameLow: String =
                context.getString(R.string.bz_notiplus_channel_name_low)
            createChannel(context, channelIdLow, channelNameLow, NotificationManager.IMPORTANCE_LOW)
        }
    }

    fun getChannelId(context: Context, importance: Notification.Importance): String {
        // Any importance other than High or Low goes to the default channel, which matches the
        // fallback in the notifier's priority mapping.
        return when(importance) {
            Notification.Importance.High ->
                context.getString(R.string.bz_notiplus_channel_high)
            Notification.Importance.Low ->
                context.getString(R.string.bz_notiplus_channel_low)
            else ->
                context.getString(R.string.bz_notiplus_channel_default)
        }
    }
}
