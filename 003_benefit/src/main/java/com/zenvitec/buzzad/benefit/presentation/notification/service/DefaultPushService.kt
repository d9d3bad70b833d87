/*
 * Supplies the foreground notification for the push service. On API 26 and above it first
 * registers a low-importance channel that shows no badge. It then builds a low-priority
 * notification from the app icon and two string resources, and a tap on it fires the feed
 * broadcast built by the base class.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zenvitec.buzzad.benefit.notification.R

class DefaultPushService : PushService() {
    @TargetApi(Build.VERSION_CODES.O)
    private fun buildNotificationChannel(): NotificationChannel {
        // The title reuses the ID string, so the channel appears under that same text in system
        // settings.
        val channel = NotificationChannel(PUSH_NOTIFICATION_CHANNEL_ID, PUSH_NOTIFICATION_CHANNEL_TITLE, NotificationManager.IMPORTANCE_LOW)
        channel.setShowBadge(false)
        return channel
    }

    override fun buildForegroundNotification(context: Context): Notification {
        // Notification channels exist only from API 26. This runs on each onStartCommand, and
        // registering the same channel ID again does not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(buildNotificationChannel())
        }
        // The tap intent passes false for the launch-activity flag that is carried to
        // PushNotificationReceiver.
        return NotificationCompat.Builder(context, PUSH_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(context.applicationInfo.icon)
                .setContentTitle(context.getText(R.string.bzv_push_default_service_title))
                .setContentText(context.getText(R.string.bzv_push_default_service_text))
                .setContentIntent(getFeedPendingIntent(/* openFeedFromLaunchActivity= */ false))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setShowWhen(false)
                .build()
    }

    companion object {
        private const val PUSH_NOTIFICATION_CHANNEL_ID = "PushService"
        private const val PUSH_NOTIFICATION_CHANNEL_TITLE = PUSH_NOTIFICATION_CHANNEL_ID
    }
}
