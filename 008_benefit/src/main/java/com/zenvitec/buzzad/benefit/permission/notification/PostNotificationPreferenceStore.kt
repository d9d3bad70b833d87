package com.zenvitec.buzzad.benefit.permission.notification

import android.content.SharedPreferences
import javax.inject.Inject

/** Where the SDK keeps what it knows about the post-notification permission. */
class PostNotificationPreferenceStore @Inject constructor(
    private val sharedPreferences: SharedPreferences,
)
