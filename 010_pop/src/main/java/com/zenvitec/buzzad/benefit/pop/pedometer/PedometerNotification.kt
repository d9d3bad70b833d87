/*
 * Builds and posts the pedometer status notification for one pop unit. A single builder is created
 * per instance and reused, so each showNotification call overwrites the title, text, intent and
 * large icon and reposts under the configured notification id, replacing the earlier notification.
 * The message and deeplink depend on PedometerPopIconParams and the milestone list. Tapping the
 * notification broadcasts to PopNotificationReceiver with the unit id.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopNotificationConfig
import com.zenvitec.buzzad.benefit.pop.PopNotificationReceiver
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme

class PedometerNotification(private val context: Context, private val unitId: String,
                            private val popNotificationConfig: PopNotificationConfig
) {

    private val builder: NotificationCompat.Builder = createBuilder(context)

    private fun createBuilder(context: Context): NotificationCompat.Builder {
        // Android O and later require a channel id, and this uses "BuzzAdBenefitPop"; older
        // versions use the channel-less constructor.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            NotificationCompat.Builder(context, "BuzzAdBenefitPop")
        else
            NotificationCompat.Builder(context)
        // Tapping dismisses the notification, repeated updates alert only on the first post, and
        // no timestamp is shown.
        return builder.setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setShowWhen(false)
    }

    /**
     * Rasterises the drawable at its intrinsic size into an ARGB_8888 bitmap, returning null when
     * the resource cannot be loaded; before Lollipop it is wrapped and mutated through
     * DrawableCompat first.
     */
    private fun loadBitmap(context: Context, drawableId: Int): Bitmap? {
        var drawable = ContextCompat.getDrawable(context, drawableId)
        drawable ?: return null

        drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable
        } else {
            DrawableCompat.wrap(drawable).mutate()
        }

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier intent, so only the latest unit
     * id and deeplink are delivered; data is null when nothing is rewardable.
     */
    private fun createContentIntent(context: Context, deeplinkUri: Uri?): PendingIntent {
        val intent = Intent(context, PopNotificationReceiver::class.java).apply {
            action = "com.zenvitec.buzzad.benefit.pop.PopNotificationReceiver.ACTION_SHOW_POP_AND_OPEN_FEED"
            putExtra("com.zenvitec.buzzad.benefit.pop.PopNotificationReceiver.EXTRA_UNIT_ID", unitId)
            data = deeplinkUri
        }
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
    }

    fun showNotification(
        stepCount: Long,
    ) {
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Throws IllegalStateException when the unit has no PopConfig or its pedometerConfig is
        // null.
        val config = BuzzAdBenefitBase.getInstance().config.getUnitConfig(unitId, PopConfig::class.java)
        val pedometerConfig = config?.pedometerConfig ?: throw IllegalStateException("PopConfig and PedometerConfig must be set")
        val pedometerIconParams = PedometerPopIconParams(pedometerConfig)

        val title = context.getString(R.string.pop_pedometer_notification_today_steps, stepCount.toString())
        val milestones = BuzzAdPopPedometer.getMilestones()
        // The first milestone neither reached nor rewarded; it is null once every milestone is
        // reached or rewarded.
        val target = milestones.firstOrNull { !it.reached && !it.rewarded }?.step
        val deeplink = if (pedometerIconParams.isRewardable()) Uri.parse("buzzad://${context.packageName}/pop/feed/pedometer") else null
        // Rewardable is checked first, so a pending reward shows success even while later
        // milestones remain. Example: 3000 reached but not rewarded and 5000 not reached gives
        // success; after 3000 is rewarded, the message names 5000.
        val message = when {
            pedometerIconParams.isRewardable() -> context.getString(R.string.pop_pedometer_notification_success)
            target == null -> context.getString(R.string.pop_pedometer_notification_done)
            else -> context.getString(R.string.pop_pedometer_notification_todo, target.toString())
        }

        builder
            .setContentTitle(title)
            .setSmallIcon(popNotificationConfig.smallIconResId)
            .setContentText(message)
            .setContentIntent(createContentIntent(context, deeplink))

        if (pedometerIconParams.isRewardable()) {
            builder.setLargeIcon(loadBitmap(context, ZenvitecTheme().getZenvitecRewardIcon(context)))
        } else {
            // The builder is reused, so the reward icon from an earlier post must be cleared; the
            // cast selects the Bitmap overload.
            builder.setLargeIcon(null as Bitmap?)
        }

        popNotificationConfig.color?.let {
            builder.setColor(it)
        }

        notificationManager.notify(popNotificationConfig.notificationId, builder.build())
    }
}
