/*
 * Builds the notification shown while the pop control service runs in the foreground. Tapping it
 * fires the pending intent from getPopPendingIntent for the given unit. Title, text, icon and
 * optional color come from PopNotificationConfig.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

public class DefaultPopControlService extends PopControlService {

    @Override
    protected Notification buildForegroundNotification(@NonNull String unitId, @NonNull PopNotificationConfig popNotificationConfig) {
        PendingIntent pendingIntent = getPopPendingIntent(unitId, DefaultPopControlService.this);
        NotificationCompat.Builder builder;

        // On Android 8.0 and newer a notification must name a channel, so the channel is set up
        // before the builder uses the id "BuzzAdBenefitPop".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannelIfNeeded();
            builder = new NotificationCompat.Builder(this, "BuzzAdBenefitPop");
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        // Uses low priority and hides the timestamp.
        builder.setSmallIcon(popNotificationConfig.getSmallIconResId())
                .setContentTitle(popNotificationConfig.getTitle())
                .setContentText(popNotificationConfig.getText())
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setShowWhen(false);
        // Sets an accent color only when the config has one, so otherwise the platform default is
        // kept.
        if (popNotificationConfig.getColor() != null) {
            builder.setColor(popNotificationConfig.getColor() == null ? 0 : popNotificationConfig.getColor());
        }
        return builder.build();
    }
}
