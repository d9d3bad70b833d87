/*
 * Checks whether the draw-over-other-apps permission is still missing and asks for it, either by
 * launching the system request intent directly or by first showing a themed explanation dialog.
 * Both public request methods share the needsPermission gate. The dialog path builds its view,
 * wires both cancel routes, and hands the positive button to OpenSettingsClickListener, which
 * calls back into trackOkClick. Shown, OK and cancel events are all reported through the injected
 * PopEventTracker.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import com.zenvitec.buzzad.benefit.core.utils.AppUtils
import com.zenvitec.buzzad.benefit.pop.PopOverlayPermissionConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import io.mattcarroll.hover.overlay.OverlayPermission
import javax.inject.Inject

class OverlayPermissionUseCase @Inject constructor(private val eventTracker: PopEventTracker) {

    private fun needsPermission(activity: Activity): Boolean {
        // All three conditions must hold: permission missing, activity not finishing, and API 23
        // or later. Below M this is always false, so neither request path does anything there.
        return !hasPermission(activity) && !activity.isFinishing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    private fun showPermissionDialog(activity: Activity, config: PopOverlayPermissionConfig) {
        // Skipping request due to activity finishing
        if (activity.isFinishing) return
        val dialogView = createDialogView(activity, config)
        val alertDialog: AlertDialog = AlertDialog.Builder(activity, R.style.Theme_Zenvitec_PopPermissionDialog)
            .setView(dialogView)
            .setCancelable(true)
            .setOnCancelListener {
                trackCancelClick()
                config.onCancelListener?.onCancel()
            }
            .create()
        val positiveButton: TextView? = dialogView?.findViewById(R.id.positiveButton)
        val negativeButton: TextView? = dialogView?.findViewById(R.id.negativeButton)
        // The listener receives this use case so it can record the OK click, and the built dialog
        // so it can dismiss it after opening settings.
        positiveButton?.setOnClickListener(OpenSettingsClickListener(this, activity, config, alertDialog))
        negativeButton?.setOnClickListener {
            trackCancelClick()
            alertDialog.dismiss()
            config.onCancelListener?.onCancel()
        }
        alertDialog.show()
        // Recorded only after show() returns, so the shown event follows an actual display
        // attempt.
        trackDialogShown()
    }

    private fun createDialogView(activity: Activity, permissionSettings: PopOverlayPermissionConfig): View? {
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        val dialogView: View = activity.layoutInflater.inflate(R.layout.bz_view_pop_overlay_permission_dialog, null)
        val titleView: TextView = dialogView.findViewById(R.id.textTitle)
        val messageAllowPermissionView: TextView = dialogView.findViewById(R.id.textMessageAllowPermission)
        val switchImageView: AppCompatImageView = dialogView.findViewById(R.id.allowPermissionSwitch)
        val messageView: TextView = dialogView.findViewById(R.id.textMessage)
        val negativeButton: TextView = dialogView.findViewById(R.id.negativeButton)
        val positiveButton: TextView = dialogView.findViewById(R.id.positiveButton)
        // The primary color tints the switch image and both buttons, so the dialog follows the
        // host theme.
        val colorPrimaryZenvitec = ZenvitecTheme().getZenvitecColorPrimary(activity)
        messageAllowPermissionView.setText(permissionSettings.messageAllowPermission)
        ImageViewCompat.setImageTintList(switchImageView, ColorStateList.valueOf(colorPrimaryZenvitec))
        negativeButton.setTextColor(colorPrimaryZenvitec)
        positiveButton.setTextColor(colorPrimaryZenvitec)
        val popName = activity.getString(permissionSettings.popName)
        val appName = AppUtils.getApplicationName(activity)
        val title = activity.getString(permissionSettings.title)
        // The format string receives the pop name as its first argument and the app label as its
        // second, so the resource must expect them in that order.
        val message = activity.getString(permissionSettings.message, popName, appName)
        titleView.text = title
        messageView.text = message
        return dialogView
    }

    internal fun trackOkClick() {
        eventTracker.trackEvent(PopEventTracker.EventType.DIALOG_CLICK, PopEventTracker.EventName.OVERLAY_PERMISSION_OK)
    }

    private fun trackCancelClick() {
        eventTracker.trackEvent(PopEventTracker.EventType.DIALOG_CLICK, PopEventTracker.EventName.OVERLAY_PERMISSION_CANCEL)
    }

    private fun trackDialogShown() {
        eventTracker.trackEvent(PopEventTracker.EventType.DIALOG_SHOW, PopEventTracker.EventName.OVERLAY_PERMISSION)
    }

    fun hasPermission(context: Context): Boolean {
        return OverlayPermission.hasRuntimePermissionToDrawOverlay(context)
    }

    fun requestPermissionIfNeeded(activity: Activity, requestCode: Int) {
        if (needsPermission(activity)) {
            val intent: Intent = OverlayPermission.createIntentToRequestOverlayPermission(activity)
            // The outcome returns to the activity's onActivityResult under the caller's
            // requestCode; this method does not check whether the permission was granted.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun requestPermissionWithDialog(activity: Activity, popOverlayPermissionConfig: PopOverlayPermissionConfig) {
        if (needsPermission(activity)) {
            showPermissionDialog(activity, popOverlayPermissionConfig)
        }
    }

}
