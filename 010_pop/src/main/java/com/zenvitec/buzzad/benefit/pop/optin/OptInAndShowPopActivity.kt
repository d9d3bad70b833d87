/*
 * A bottom sheet that asks the user to turn pop on from the feed and makes sure overlay permission
 * is granted before pop is shown. Button presses arrive as LiveData from OptInAndShowPopViewModel.
 * Continuing either opens overlay settings through a settings monitor or, when no permission is
 * needed, preloads and shows pop, publishes OptInAndShowPopSuccessEvent and finishes. The settings
 * result returns through onNewIntent, which repeats that success path. A PopEventTracker built
 * from the launch intent's feed unit id records the sheet's events, and a saved flag keeps the
 * show event to one per sheet.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopSuccessEvent
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor
import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitorManager
import com.zenvitec.lib.rxbus.RxBus
import io.mattcarroll.hover.overlay.OverlayPermission
import javax.inject.Inject

class OptInAndShowPopActivity : ZenvitecBottomSheet() {

    @Inject
    lateinit var buzzAdPop: BuzzAdPop

    private lateinit var viewModel: OptInAndShowPopViewModel

    private var popEventTracker: PopEventTracker? = null
    /**
     * This flag survives recreation through onSaveInstanceState, so recreating the sheet does not
     * send the show event again.
     */
    private var isFirstOpenEventSent = false

    /**
     * The version check limits the settings detour to API 23 and above; on older versions this
     * always returns false.
     */
    private fun needsOverlayPermission(): Boolean {
        return !BuzzAdPop.hasPermission(applicationContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun openOverlayPermissionSettings() {
        // The monitor is given this activity class and SETTINGS_REQUEST_CODE_OVERLAY, which is the
        // same code isSettingsResultOk later requires on the returning intent.
        val settingsMonitorManager = SettingsMonitorManager()
        val settingsMonitor = OverlaySettingsMonitor(
            this, OptInAndShowPopActivity::class.java,
            SETTINGS_REQUEST_CODE_OVERLAY
        )

        val overlayPermissionSettingIntent =
            OverlayPermission.createIntentToRequestOverlayPermission(applicationContext)
        settingsMonitorManager.openSettingsActivity(
            settingsMonitor,
            this,
            arrayOf(overlayPermissionSettingIntent)
        )
    }

    /**
     * The intent is accepted only when the monitor's result extra is true and its request code
     * matches. Missing extras fall back to false and 0, and either one causes a rejection.
     */
    private fun isSettingsResultOk(intent: Intent?): Boolean {
        return intent != null &&
                intent.getBooleanExtra(
                    "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT",
                    false
                ) &&
                intent.getIntExtra(
                    "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE",
                    0
                ) == SETTINGS_REQUEST_CODE_OVERLAY
    }

    private fun createEventTracker(): PopEventTracker? {
        // Without the unit id extra no tracker is built, and every track call below then does
        // nothing.
        val feedUnitId = intent.getStringExtra(KEY_FEED_UNIT_ID) ?: run {
            BuzzLog.d(TAG, "Could not get feed unit id from intent.")
            return null
        }
        return PopEventTracker(feedUnitId, AttributeMapBuilderImpl())
    }

    private fun trackShowEvent() {
        popEventTracker?.run {
            val attributeMap = buildPermissionAttributeMap(needsOverlayPermission())
            trackEvent(
                PopEventTracker.EventType.BOTTOMSHEET_SHOW,
                PopEventTracker.EventName.FEED_TO_POP_OPT_IN,
                attributeMap
            )
        }
        // The flag is set even when no tracker exists, so a sheet without a unit id never retries
        // the show event.
        isFirstOpenEventSent = true
    }

    private fun trackOkClick() {
        popEventTracker?.run {
            val attributeMap = buildPermissionAttributeMap(needsOverlayPermission())
            trackEvent(
                PopEventTracker.EventType.BOTTOMSHEET_CLICK,
                PopEventTracker.EventName.FEED_TO_POP_OPT_IN_OK,
                attributeMap
            )
        }
    }

    private fun trackCancelClick() {
        popEventTracker?.run {
            val attributeMap = buildPermissionAttributeMap(needsOverlayPermission())
            trackEvent(
                PopEventTracker.EventType.BOTTOMSHEET_SHOW,
                PopEventTracker.EventName.FEED_TO_POP_OPT_IN_CANCEL,
                attributeMap
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is restored before the check at the end of onCreate, which decides whether to
        // send the show event.
        savedInstanceState?.let {
            isFirstOpenEventSent = it.getBoolean(KEY_IS_FIRST_OPEN_EVENT_SENT)
        }

        // Injection has to run before the observers are registered, because the continue path uses
        // buzzAdPop.
        BuzzAdPopInternal.component.inject(this)

        popEventTracker = createEventTracker()

        viewModel = ViewModelProvider(this).get(OptInAndShowPopViewModel::class.java)
        viewModel.shouldContinue.observe(this, Observer {
            // A continue signal that arrives after finish was called neither tracks a click nor
            // opens settings.
            if (isFinishing) return@Observer

            trackOkClick()

            // Permission is checked again at click time, so a user who already granted it skips
            // the settings step.
            if (needsOverlayPermission()) {
                openOverlayPermissionSettings()
            } else {
                // Pop is preloaded and shown first, RxBus subscribers are notified next, and the
                // sheet closes last.
                buzzAdPop.preloadAndShowPop()
                RxBus.publish(OptInAndShowPopSuccessEvent())
                finish()
            }
        })

        viewModel.shouldFinish.observe(this, Observer {
            trackCancelClick()
            finish()
        })

        if (!isFirstOpenEventSent) {
            trackShowEvent()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_FIRST_OPEN_EVENT_SENT, isFirstOpenEventSent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Any other new intent, including a denied or unrelated settings result, leaves the sheet
        // open.
        if (!isSettingsResultOk(intent)) {
            return
        }

        buzzAdPop.preloadAndShowPop()
        RxBus.publish(OptInAndShowPopSuccessEvent())

        finish()
    }

    companion object {

        private val TAG = OptInAndShowPopActivity::class.java.simpleName
        private const val KEY_FEED_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.optin.KEY_FEED_UNIT_ID"
        private const val KEY_IS_FIRST_OPEN_EVENT_SENT =
            "com.zenvitec.buzzad.benefit.pop.optin.KEY_IS_FIRST_OPEN_EVENT_SENT"

        internal const val SETTINGS_REQUEST_CODE_OVERLAY = 100

        @JvmStatic
        fun getIntent(context: Context, feedUnitId: String): Intent {
            return Intent(context, OptInAndShowPopActivity::class.java).apply {
                putExtra(
                    "com.zenvitec.buzzresource.bottomsheet.KEY_VIEW_PROVIDER",
                    OptInAndShowPopBottomSheetFragmentProvider::class.java
                )
                putExtra("com.zenvitec.buzzresource.bottomsheet.KEY_WRAP_CONTENT", true)
                putExtra(KEY_FEED_UNIT_ID, feedUnitId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

    }

}
