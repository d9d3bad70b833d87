/*
 * Handles three broadcast actions for push notifications: opening the feed from a tapped push,
 * opening it from a service notification, and showing a reward toast together with a reward
 * notification. Every broadcast first injects dependencies through the provider registered under
 * "BuzzAdBenefit", so the lifecycle observer is usable only after that step. Both feed actions go
 * through startFeed. It either opens the feed directly, or it starts the app's launch activity and
 * opens the feed once that activity is published. Each click is recorded through PushEventTracker
 * after the feed start is attempted.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.zenvitec.buzzad.benefit.core.models.Notification
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.presentation.notification.bi.PushEventTracker
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponentProvider
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class PushNotificationReceiver : BroadcastReceiver() {

    companion object {
        /**
         * These action strings and extra keys are the contract with whatever builds these intents,
         * so changing a value breaks any sender that still uses the old one.
         */
        const val ACTION_OPEN_FEED = "com.zenvitec.buzzad.benefit.presentation.notification.ACTION_OPEN_FEED"
        const val ACTION_OPEN_FEED_FROM_SERVICE = "com.zenvitec.buzzad.benefit.presentation.notification.ACTION_OPEN_FEED_FROM_SERVICE"
        const val ACTION_SHOW_REWARD_NOTIFICATION = "com.zenvitec.buzzad.benefit.presentation.notification.ACTION_SHOW_REWARD_NOTIFICATION"
        const val EXTRA_NOTIFICATION_ID = "com.zenvitec.buzzad.benefit.presentation.notification.EXTRA_NOTIFICATION_ID"
        const val EXTRA_REWARD_NOTIFICATION_CONFIG = "com.zenvitec.buzzad.benefit.presentation.notification.EXTRA_REWARD_NOTIFICATION_CONFIG"
        const val EXTRA_REWARD = "com.zenvitec.buzzad.benefit.presentation.notification.EXTRA_REWARD"
        const val EXTRA_FEED_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.notification.EXTRA_FEED_UNIT_ID"
        const val EXTRA_OPEN_FEED_FROM_LAUNCH_ACTIVITY = "com.zenvitec.buzzad.benefit.presentation.notification.EXTRA_OPEN_FEED_FROM_LAUNCH_ACTIVITY"
        const val EXTRA_ENTRY_POINT = "com.zenvitec.buzzad.benefit.presentation.notification.EXTRA_ENTRY_POINT"
        const val EXTRA_BUNDLE = "com.zenvitec.buzzad.benefit.presentation.notification.EXTRA_BUNDLE"
    }

    private val tag = "PushNotiReceiver"
    /**
     * This is the fallback when an ACTION_OPEN_FEED intent has no EXTRA_NOTIFICATION_ID, so
     * dismissal then cancels id 5000.
     */
    private val defaultNotificationId = 5000

    /**
     * This is set only by the inject call at the top of onReceive; reading it before that throws,
     * because it is lateinit.
     */
    @Inject
    lateinit var launchActivityLifecycleObserver: LaunchActivityLifecycleObserver

    override fun onReceive(context: Context, intent: Intent) {
        // The cast throws if the map has no entry for this key or holds another type there, so the
        // provider must be registered before any broadcast arrives.
        val provider = Injection.providerMap["BuzzAdBenefit"] as PushComponentProvider
        provider.getPushComponent().inject(this)

        val action = intent.action
        // Any other action does nothing beyond injection.
        when (action) {
            ACTION_OPEN_FEED -> {
                val notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, defaultNotificationId)
                startFeed(context, intent)
                // The notification is cancelled only after the feed start has been attempted.
                dismissNotification(context, notificationId)
                trackPushClick()
            }
            ACTION_OPEN_FEED_FROM_SERVICE -> {
                startFeed(context, intent)
                trackPushServiceNotiClick()
            }
            ACTION_SHOW_REWARD_NOTIFICATION -> {
                val rewardNotificationConfig = intent.getSerializableExtra(EXTRA_REWARD_NOTIFICATION_CONFIG)
                val reward = intent.getIntExtra(EXTRA_REWARD, 0)
                // Both a config of the expected type and a positive reward are required; a missing
                // reward defaults to 0 and shows nothing. For example, a reward of 100 is
                // formatted into the template and shown both as a long toast and as the
                // notification text.
                if (rewardNotificationConfig is RewardNotificationConfig && reward > 0) {
                    val message = context.getString(R.string.bz_notiplus_reward_notification_message_template, reward)
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    showRewardNotification(
                        context,
                        rewardNotificationConfig.notificationId,
                        message,
                        rewardNotificationConfig.iconResourceId,
                        rewardNotificationConfig.importance
                    )
                }
            }
        }
    }

    private fun showRewardNotification(
        context: Context,
        id: Int,
        content: String,
        @DrawableRes smallIconResId: Int,
        importance: Notification.Importance
    ) {
        // Channels are created first, so that the channel id looked up on API 26+ exists when
        // notify runs.
        NotificationChannelUpdater.createChannels(context)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An earlier notification with the same id is removed, so the new one replaces it.
        notificationManager.cancel(id)

        val contentIntent = createLaunchPendingIntent(context)
        // From API 26 the channel chosen by the config's importance sets how the notification
        // shows; older versions have no channels, so a default priority is set instead.
        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(
                context,
                NotificationChannelUpdater.getChannelId(context, importance)
            )
        } else {
            NotificationCompat.Builder(context)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        }

        // Auto-cancel removes the notification when it is tapped. The content intent is null when
        // the package has no launch activity.
        notificationBuilder.setAutoCancel(true)
            .setContentText(content)
            .setSmallIcon(smallIconResId)
            .setContentIntent(contentIntent)

        notificationManager.notify(id, notificationBuilder.build())
    }

    private fun createLaunchPendingIntent(context: Context): PendingIntent? {
        val launchIntent = getLaunchIntent(context) ?: return null
        // With request code 0 and FLAG_CANCEL_CURRENT, each call replaces the earlier pending
        // intent for the same launch intent.
        return PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
    }

    private fun getLaunchIntent(context: Context): Intent? {
        return context.packageManager.getLaunchIntentForPackage(context.packageName)
    }

    private fun startFeed(context: Context, intent: Intent) {
        BuzzLog.d(tag, "BuzzAdPush. startFeed")
        val isOpenFeedFromLaunchActivity = isOpenFeedFromLaunchActivity(intent)
        // The route through the launch activity is taken only when the intent asks for it and that
        // activity is not already resumed; otherwise the feed opens directly.
        if (isOpenFeedFromLaunchActivity && !launchActivityLifecycleObserver.isResumed) {
            startFeedFromLaunchActivity(context, intent)
        } else {
            startFeedActivity(context, intent)
        }
    }

    private fun startFeedActivity(context: Context, intent: Intent) {
        BuzzLog.d(tag, "BuzzAdPush. startFeedActivity")
        // Without a unit id there is no feed to open, so nothing starts.
        val unitId = getFeedUnitId(intent) ?: return

        val handler = FeedHandler(unitId)
        // The entry point carried in the intent's bundle is used when present; otherwise the entry
        // point is PUSH.
        handler.startFeedActivity(context, getEntryPoint(intent) ?: EntryPoint(EntryPoint.Type.PUSH), null)
    }

    @SuppressLint("CheckResult")
    private fun startFeedFromLaunchActivity(context: Context, intent: Intent) {
        BuzzLog.d(tag, "BuzzAdPush. startFeedFromLaunchActivity")
        // The launch activity is started before subscribing. The value the subject emits becomes
        // the context for startFeedActivity. If nothing arrives in time, the stream completes and
        // no feed opens; errors are only logged.
        context.startActivity(getLaunchIntent(context))
        // Opens the feed once the launch activity comes up, waiting at most 5 seconds
        launchActivityLifecycleObserver.publishSubject
            .take(5L, TimeUnit.SECONDS)
            .take(1L)
            .subscribe({ activity ->
                startFeedActivity(activity, intent)
            }, { throwable ->
                BuzzLog.e(tag, throwable)
            })
    }

    private fun isOpenFeedFromLaunchActivity(intent: Intent): Boolean {
        return intent.getBooleanExtra(EXTRA_OPEN_FEED_FROM_LAUNCH_ACTIVITY, false)
    }

    private fun getFeedUnitId(intent: Intent): String? {
        return intent.getStringExtra(EXTRA_FEED_UNIT_ID)
    }

    private fun getEntryPoint(intent: Intent): EntryPoint? {
        return intent.getBundleExtra(EXTRA_BUNDLE)?.run {
            // The bundle's class loader is set to the one that loaded EntryPoint so the parcelable
            // can be unmarshalled.
            classLoader = EntryPoint::class.java.classLoader
            getParcelable(EXTRA_ENTRY_POINT)
        }
    }

    private fun dismissNotification(context: Context, notificationId: Int) {
        NotificationManagerCompat.from(context).cancel(notificationId)
        // After the cancel, ACTION_CLOSE_SYSTEM_DIALOGS is broadcast to collapse the notification
        // shade.
        val intent = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        context.sendBroadcast(intent)
    }

    private fun trackPushClick() {
        // A new tracker is built for each event. The two click trackers differ only in event type;
        // both record FEED_ENTRY.
        PushEventTracker().trackEvent(
            PushEventTracker.EventType.PUSH_CLICK,
            PushEventTracker.EventName.FEED_ENTRY
        )
    }

    private fun trackPushServiceNotiClick() {
        PushEventTracker().trackEvent(
            PushEventTracker.EventType.PUSH_SERVICE_NOTI_CLICK,
            PushEventTracker.EventName.FEED_ENTRY
        )
    }
}
