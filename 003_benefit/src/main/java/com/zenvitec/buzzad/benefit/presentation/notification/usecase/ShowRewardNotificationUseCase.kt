/*
 * When a reward is positive, formats a message from a string template, shows it as a long toast
 * and posts a notification using the config's id, icon and importance. execute is the public entry
 * point and calls showNotification. That method first makes sure the channels exist, then removes
 * any earlier notification with the same id. It also attaches a tap action that opens the app's
 * launch activity when the package has one.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.usecase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.zenvitec.buzzad.benefit.core.models.Notification
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.buzzad.benefit.presentation.notification.NotificationChannelUpdater
import com.zenvitec.buzzad.benefit.presentation.notification.RewardNotificationConfig

class ShowRewardNotificationUseCase {
    private fun showNotification(
        context: Context,
        id: Int,
        content: String,
        @DrawableRes smallIconResId: Int,
        importance: Notification.Importance,
    ) {
        NotificationChannelUpdater.createChannels(context)

        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(id)

        // Null when the package has no launch activity, and then the notification is posted with
        // no tap action.
        val pendingIntent: PendingIntent? = createLaunchPendingIntent(context)
        val notificationBuilder: NotificationCompat.Builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationCompat.Builder(
                    context,
                    NotificationChannelUpdater.getChannelId(context, importance),
                )
            } else {
                NotificationCompat.Builder(context).setPriority(
                    NotificationCompat.PRIORITY_DEFAULT,
                )
            }

        notificationBuilder
            .setAutoCancel(true)
            .setContentText(content)
            .setSmallIcon(smallIconResId)
            .setContentIntent(pendingIntent)

        val notification: android.app.Notification = notificationBuilder.build()
        notificationManager.notify(id, notification)
    }

    private fun createLaunchPendingIntent(context: Context): PendingIntent? {
        val launchIntent = getLaunchIntent(context)
        if (launchIntent == null) {
            return null
        }
        return PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT,
        )
    }

    private fun getLaunchIntent(context: Context): Intent? {
        return context.packageManager
            .getLaunchIntentForPackage(context.packageName)
    }

    fun execute(
        context: Context,
        rewardNotificationConfig: RewardNotificationConfig,
        reward: Int,
    ) {
        // A reward of zero or less shows neither toast nor notification; a reward of 100 formats
        // the template with 100.
        if (0 < reward) {
            val message =
                context.getString(
                    R.string.bz_notiplus_reward_notification_message_template,
                    reward,
                )
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            showNotification(
                context,
                rewardNotificationConfig.notificationId,
                message,
                rewardNotificationConfig.iconResourceId,
                rewardNotificationConfig.importance,
            )
        }
    }
}
