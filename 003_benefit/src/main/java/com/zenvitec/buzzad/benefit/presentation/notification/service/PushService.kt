/*
 * Base class for a foreground service that cannot be bound. onStartCommand promotes the service to
 * the foreground using the notification a subclass builds, and returns START_STICKY so the system
 * may restart it. Subclasses call getFeedPendingIntent while building that notification. It
 * returns a broadcast to PushNotificationReceiver carrying the feed unit ID from the
 * BuzzAdBenefitBase config and a PUSH_SERVICE_NOTI entry point.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.presentation.notification.PushNotificationReceiver
import com.zenvitec.lib.BuzzLog

abstract class PushService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        BuzzLog.d(TAG, "onStartCommand() flags = $flags, startId = $startId")

        val context = applicationContext
        // The service is started with startForegroundService, so it must call startForeground
        // promptly on API 26 and above. The fixed ID means repeated starts replace one
        // notification instead of adding more.
        startForeground(SERVICE_NOTIFICATION_ID, buildForegroundNotification(context))

        return START_STICKY
    }

    protected fun getFeedPendingIntent(openFeedFromLaunchActivity: Boolean): PendingIntent {
        // Request code 0 together with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and
        // overwrites its extras. Only the most recent unit ID and flag survive.
        return PendingIntent.getBroadcast(
            this,
            0,
            createFeedIntent(getFeedUnitId(), openFeedFromLaunchActivity),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    abstract fun buildForegroundNotification(context: Context): Notification

    private fun createFeedIntent(feedUnitId: String, openFeedFromLaunchActivity: Boolean): Intent {
        val bundle = Bundle()
        // The entry point travels inside a nested Bundle under EXTRA_BUNDLE, not as a top-level
        // extra.
        bundle.putParcelable(PushNotificationReceiver.EXTRA_ENTRY_POINT,
            EntryPoint(EntryPoint.Type.PUSH_SERVICE_NOTI)
        )
        val intent = Intent(this, PushNotificationReceiver::class.java).apply {
            action = PushNotificationReceiver.ACTION_OPEN_FEED_FROM_SERVICE
            putExtra(PushNotificationReceiver.EXTRA_FEED_UNIT_ID, feedUnitId)
            putExtra(PushNotificationReceiver.EXTRA_OPEN_FEED_FROM_LAUNCH_ACTIVITY, openFeedFromLaunchActivity)
            putExtra(PushNotificationReceiver.EXTRA_BUNDLE, bundle)
        }
        return intent
    }

    /**
     * Any failure, such as a missing FeedConfig or a null unitId, becomes IllegalStateException.
     * That exception propagates up through the notification build into onStartCommand.
     */
    private fun getFeedUnitId() = try {
        val feedConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(FeedConfig::class.java)
        feedConfig?.unitId ?: throw NullPointerException()
    } catch (e: Throwable) {
        throw IllegalStateException("Can't find feed unit id.")
    }

    companion object {
        private val TAG = PushService::class.java.simpleName
        private const val SERVICE_NOTIFICATION_ID = 125131
    }
}
