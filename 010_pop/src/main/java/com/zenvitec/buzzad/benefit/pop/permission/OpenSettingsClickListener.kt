/*
 * Handles the positive button of the overlay permission dialog by recording the OK click. On
 * Android M and later it then opens the overlay settings screen through a settings monitor bound
 * to this activity class and the config's request code, and dismisses the dialog.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.app.Activity
import android.app.AlertDialog
import android.os.Build
import android.view.View
import com.zenvitec.buzzad.benefit.pop.PopOverlayPermissionConfig
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor
import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitorManager

internal class OpenSettingsClickListener(private val useCase: OverlayPermissionUseCase,
                                         private val activity: Activity,
                                         private val config: PopOverlayPermissionConfig,
                                         private val dialog: AlertDialog)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        useCase.trackOkClick()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SettingsMonitorManager()
                .openSettingsActivity(
                    OverlaySettingsMonitor(
                        activity,
                        activity::class.java,
                        config.requestCode
                    ),
                    activity,
                    config.settingsIntent
                )
            dialog.dismiss()
        }
        // The continue callback runs whether or not settings were opened, so the caller proceeds
        // on every click.
        config.onContinueListener?.onContinue()
    }
}
