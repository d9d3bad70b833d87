/*
 * Decides whether to show the POST_NOTIFICATIONS prompt and shows it through BuzzPermission at
 * most once, as recorded in PostNotificationPreferenceStore.
 */
package com.zenvitec.buzzad.benefit.permission.notification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import com.zenvitec.permission.BuzzPermission
import javax.inject.Inject

/** Asks the user for the post-notification permission. */
class PostNotificationPermissionHelper @Inject constructor(
    private val context: Context,
    private val postNotificationPreferenceStore: PostNotificationPreferenceStore,
    private val buzzPermission: BuzzPermission,
) {
    /** Below Android 13 notifications need no runtime permission. */
    fun isGranted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || buzzPermission.isGranted(context, Manifest.permission.POST_NOTIFICATIONS)

    /** Asks once: not when granted, not when the user already answered. Returns whether it asked. */
    fun requestPermissionIfNeeded(activity: Activity): Boolean {
        // The stored flag records that the prompt was shown, not how the user answered, so a
        // denial also stops later prompts.
        if (isGranted() || postNotificationPreferenceStore.isRequested) return false
        // Saved before requesting, so the flag holds even if the prompt is dismissed.
        postNotificationPreferenceStore.isRequested = true
        buzzPermission.request(activity, Manifest.permission.POST_NOTIFICATIONS, REQUEST_CODE)
        return true
    }

    companion object {
        /**
         * Passed with every request this helper makes.
         */
        const val REQUEST_CODE = 5201
    }
}
