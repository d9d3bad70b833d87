/*
 * A single callback that takes the context, the entry to show, an optional large icon and the
 * display settings. Implementations must accept a null bitmap.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import android.graphics.Bitmap
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfigEntry

/** Posts the push notification of the hour's entry, with its icon when one was loaded. */
interface NotificationUpdater {
    fun update(
        context: Context,
        pushNotificationModel: PushRemoteConfigEntry,
        largeIconBitmap: Bitmap?,
        notificationConfig: NotificationConfig
    )
}
