/*
 * Builds and posts one push notification that, when tapped, broadcasts to PushNotificationReceiver
 * to open the feed. update first makes sure the channels exist. It then has buildNotification
 * assemble the notification from the remote config entry's title and description, and from the
 * config's importance, icons and extras. Finally it posts the notification under the config's
 * notificationId and records a notify event. On API 26+ a notification needs an existing channel,
 * which is why channel creation comes before posting.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.core.models.Notification
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfigEntry
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.presentation.notification.bi.PushEventTracker
import com.zenvitec.buzzresource.toBitmap
import com.zenvitec.lib.BuzzLog
import java.io.Serializable

internal class DefaultNotificationUpdater : NotificationUpdater {

    val TAG = "DefaultNotificationUpdater"

    /**
     * Any importance other than Low or High maps to PRIORITY_DEFAULT. This priority only affects
     * devices below API 26, where channels are not used.
     */
    private fun toPriority(importance: Notification.Importance): Int {
        return when (importance) {
            Notification.Importance.Low -> NotificationCompat.PRIORITY_LOW
            Notification.Importance.High -> NotificationCompat.PRIORITY_HIGH
            else -> NotificationCompat.PRIORITY_DEFAULT
        }
    }

    /**
     * Builds the broadcast that fires on tap. Entries from config.extra are added after the
     * receiver's own keys, so an extra with the same key overwrites that value.
     */
    private fun createPendingIntent(context: Context, config: NotificationConfig): PendingIntent {
        @Suppress("UNCHECKED_CAST")
        val localExtra: Map<String, Serializable>? = config.extra

        val intent = Intent(context, PushNotificationReceiver::class.java).apply {
            val bundle = Bundle().apply {
                putParcelable(PushNotificationReceiver.EXTRA_ENTRY_POINT, EntryPoint(EntryPoint.Type.PUSH))
            }
            action = PushNotificationReceiver.ACTION_OPEN_FEED
            putExtra(PushNotificationReceiver.EXTRA_NOTIFICATION_ID, config.notificationId)
            putExtra(PushNotificationReceiver.EXTRA_FEED_UNIT_ID, config.feedUnitId)
            putExtra(PushNotificationReceiver.EXTRA_OPEN_FEED_FROM_LAUNCH_ACTIVITY, config.isOpenFeedFromLaunchActivity)
            putExtra(PushNotificationReceiver.EXTRA_BUNDLE, bundle)
            localExtra?.forEach { (key, value) ->
                putExtra(key, value)
            }
        }
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent that matches this one, so the new
        // extras are used. Matching uses the request code 0, the component and the action, but not
        // the extras.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
    }

    private fun trackNotifyEvent() {
        PushEventTracker().trackEvent(
            PushEventTracker.EventType.PUSH_NOTIFY,
            PushEventTracker.EventName.FEED_ENTRY
        )
    }

    override fun update(
        context: Context,
        pushNotificationModel: PushRemoteConfigEntry,
        largeIconBitmap: Bitmap?,
        notificationConfig: NotificationConfig
    ) {
        BuzzLog.d(TAG, "BuzzAdPush update")
        // createChannels only creates channels that are missing, so calling it on every update
        // leaves existing channels unchanged.
        NotificationChannelUpdater.createChannels(context)
        val notificationManagerCompat: NotificationManagerCompat = getNotificationManagerCompat(
            context
        )
        val notification: android.app.Notification = buildNotification(
            context,
            pushNotificationModel,
            largeIconBitmap,
            notificationConfig
        )
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        notificationManagerCompat.notify(
            notificationConfig.notificationId,
            notification
        )

        trackNotifyEvent()
    }

    @VisibleForTesting
    internal fun buildNotification(
        context: Context,
        pushNotificationModel: PushRemoteConfigEntry,
        largeIconBitmap: Bitmap?,
        config: NotificationConfig
    ): android.app.Notification {
        val pendingIntent = createPendingIntent(context, config)

        // Channel and priority both come from the same importance. For example, Importance.High
        // gives the high channel id and PRIORITY_HIGH.
        val channelId = NotificationChannelUpdater.getChannelId(context, config.importance)
        val priority = toPriority(config.importance)

        // This fallback icon is built even when a large icon is supplied. If the drawable is null,
        // bitmap is null too, and with no supplied bitmap the notification has no large icon.
        val drawable = ContextCompat.getDrawable(
            context,
            ZenvitecTheme().getZenvitecRewardIcon(context)
        )
        val bitmap = drawable?.toBitmap()

        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(getIconResourceId(config))
            .setLargeIcon(largeIconBitmap ?: bitmap)
            .setContentTitle(pushNotificationModel.title)
            .setContentText(pushNotificationModel.description)
            .setPriority(priority)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
    }

    @VisibleForTesting
    internal fun getIconResourceId(config: NotificationConfig): Int {
        // Only a positive id counts as set. For example, 0 falls back to the bundled alarm-clock
        // drawable.
        return if (config.iconResourceId > 0) {
            config.iconResourceId
        } else {
            R.drawable.benefit_notiplus_icon_alarm_clock
        }
    }

    @VisibleForTesting
    internal fun getNotificationManagerCompat(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }
}
