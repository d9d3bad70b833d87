/*
 * Shows an activity with no open or close animation that asks for the draw-over-other-apps
 * permission only when it is missing, and reports the outcome through RxBus as a
 * PopPermissionCompleteEvent. When no request is needed, onCreate publishes the no-argument event
 * and finishes at once. Otherwise a dialog is shown with two outcomes: cancelling publishes an
 * event with false and finishes, and continuing sets waitingForPermission. After that, the
 * activity ends in one of two ways. A settings result that matches REQUEST_CODE_SHOW_POP arrives
 * through onNewIntent and publishes the no-argument event, while any later onResume with the flag
 * set publishes false.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zenvitec.buzzad.benefit.pop.PopOverlayPermissionConfig
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent
import com.zenvitec.lib.rxbus.RxBus

import io.mattcarroll.hover.overlay.OverlayPermission

class BuzzPermissionActivity : AppCompatActivity() {
    private var waitingForPermission = false

    /**
     * Below Android M this is always false, so older devices skip the dialog and report completion
     * straight away.
     */
    private val needsOverlayPermission: Boolean
        get() = !OverlayPermission.hasRuntimePermissionToDrawOverlay(applicationContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the enter animation; finish() turns off the exit animation in the same way.
        overridePendingTransition(0, 0)
        if (needsOverlayPermission) {
            val popUnitId: String = intent.getStringExtra(KEY_POP_UNIT_ID)?: ""
            val eventTracker = PopEventTracker(popUnitId, AttributeMapBuilderImpl())
            val useCase = OverlayPermissionUseCase(eventTracker)
            // If the launching intent has no name resource extra, the builder gets 0.
            val config = PopOverlayPermissionConfig.Builder(intent.getIntExtra(KEY_POP_NAME_RES_ID, 0))
                    .settingsIntent(OverlayPermission.createIntentToRequestOverlayPermission(this))
                    .setOnCancelListener { cancelPermission(this) }
                    .setOnContinueListener { markWaitingForPermission(this) }
                    .requestCode(REQUEST_CODE_SHOW_POP)
                    .build()
            useCase.requestPermissionWithDialog(this, config)
        } else {
            RxBus.publish(PopPermissionCompleteEvent())
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is false on the first resume after onCreate, so the activity only finishes here
        // after the user chose to continue and then came back.
        if (waitingForPermission) {
            RxBus.publish(PopPermissionCompleteEvent(false))
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (isSettingsResult(intent)) {
            RxBus.publish(PopPermissionCompleteEvent())
            finish()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    // True when the settings monitor reports a result for this activity's overlay request
    private fun isSettingsResult(intent: Intent?): Boolean {
        // A null intent, a missing result flag or any request code other than 100 all give false.
        return intent != null && intent.getBooleanExtra(KEY_SETTINGS_RESULT, false) && intent.getIntExtra(KEY_SETTINGS_REQUEST_CODE, 0) == REQUEST_CODE_SHOW_POP
    }

    private fun cancelPermission(activity: BuzzPermissionActivity) {
        RxBus.publish(PopPermissionCompleteEvent(false))
        activity.finish()
    }

    /**
     * This is the only place waitingForPermission becomes true; nothing resets it.
     */
    private fun markWaitingForPermission(activity: BuzzPermissionActivity) {
        activity.waitingForPermission = true
    }

    companion object {
        private const val KEY_POP_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.permission.KEY_POP_UNIT_ID"
        private const val KEY_POP_NAME_RES_ID = "com.zenvitec.buzzad.benefit.pop.permission.KEY_POP_NAME_RES_ID"
        private const val KEY_SETTINGS_RESULT = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT"
        private const val KEY_SETTINGS_REQUEST_CODE = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE"
        private const val REQUEST_CODE_SHOW_POP = 100
        @JvmStatic
        fun getIntent(context: Context, popUnitId: String, popNameResId: Int): Intent {
            val intent = Intent(context, BuzzPermissionActivity::class.java)
            intent.putExtra(KEY_POP_UNIT_ID, popUnitId)
            intent.putExtra(KEY_POP_NAME_RES_ID, popNameResId)
            // NEW_TASK lets callers start the activity from a Context that is not itself an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
