package com.zenvitec.buzzad.benefit.permission.notification

import android.content.Context
import com.zenvitec.permission.BuzzPermission
import javax.inject.Inject

/** Asks the user for the post-notification permission. */
class PostNotificationPermissionHelper @Inject constructor(
    private val context: Context,
    private val postNotificationPreferenceStore: PostNotificationPreferenceStore,
    private val buzzPermission: BuzzPermission,
)
