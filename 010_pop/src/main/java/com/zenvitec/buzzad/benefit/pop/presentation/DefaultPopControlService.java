/*
 * Builds the low-priority foreground notification for the pop control service from a
 * PopNotificationConfig, with a tap action from getPopPendingIntent for the given unit id.
 */
package com.zenvitec.buzzad.benefit.pop.presentation;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.zenvitec.buzzad.benefit.pop.PopControlService;
import com.zenvitec.buzzad.benefit.pop.PopNotificationConfig;

public class DefaultPopControlService extends PopControlService {
    @Override
    protected Notification buildForegroundNotification(@NonNull String unitId, @NonNull PopNotificationConfig popNotificationConfig) {
        PendingIntent pendingIntent = getPopPendingIntent(unitId, this);

        NotificationCompat.Builder notificationBuilder;
        // From Android O on, notifications need a channel, so the channel helper runs before the
        // builder is tied to the BuzzAdBenefitPop channel id; older versions use the builder
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannelIfNeeded();
            notificationBuilder = new NotificationCompat.Builder(this, "BuzzAdBenefitPop");
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }
        notificationBuilder
                .setSmallIcon(popNotificationConfig.getSmallIconResId())
                .setContentTitle(popNotificationConfig.getTitle())
                .setContentText(popNotificationConfig.getText())
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setShowWhen(false);
        // The accent color is applied only when the config supplies one; otherwise the builder
        // keeps its default color.
        if (popNotificationConfig.getColor() != null) {
            Integer colorValue = popNotificationConfig.getColor() == null ? 0 : popNotificationConfig.getColor();
            notificationBuilder.setColor(colorValue);
        }
        return notificationBuilder.build();
    }
}
