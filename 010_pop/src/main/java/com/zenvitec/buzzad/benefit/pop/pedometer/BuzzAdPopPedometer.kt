/*
 * Wraps the BuzzPedometer library behind one initialized flag, so every public call returns a
 * neutral value (0, empty list, null, false) or does nothing until setup has succeeded. init
 * checks that the library is on the classpath and that an auth token and a pedometer unit config
 * exist. It then starts and logs in the library, installs step and milestone listeners, and
 * reactivates counting if the stored preference says so. Step and milestone callbacks publish
 * RxBus events, and may also refresh a notification or track an event. activate and deactivate
 * persist the on/off choice, so a later init restores it.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.utils.AppUtils
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerMilestoneReachEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerMilestoneUpdateEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerStepEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceShowNotification
import com.zenvitec.buzzad.benefit.pop.eventbus.RxBus
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager
import com.zenvitec.lib.BuzzLog
import com.zenvitec.pedometer.BuzzPedometer
import com.zenvitec.pedometer.model.ActivationFailureReason
import com.zenvitec.pedometer.model.Milestone
import android.widget.Toast
import kotlin.Deprecated
import kotlin.ReplaceWith

/**
 * BuzzAdBenefitPop만이 다루는 기능입니다. BuzzPedometer를 제어합니다.
 */
@Keep
object BuzzAdPopPedometer {

    val TAG = "BuzzAdPopPedometer"
    /**
     * Preference key for whether the pedometer was last left on; activate's callbacks and
     * deactivate write it, and init reads it.
     */
    val PREF_KEY_POP_PEDOMETER_ENABLED: String = "PREF_KEY_POP_PEDOMETER_ENABLED"

    /**
     * These lateinit fields are assigned only in init's non-null appId branch, and the
     * notification is assigned last.
     */
    private lateinit var dataStore: DataStore
    private lateinit var popEventTracker: PopEventTracker
    private lateinit var popPedometerNotification: PedometerNotification
    private lateinit var pedometerStateUseCase: PedometerStateUseCase

    /**
     * Set to true only inside init, after the library is initialized and logged in; nothing shown
     * resets it.
     */
    private var initialized: Boolean = false

    private fun checkPedometerIntegration(): Boolean {
        // Catching every Throwable means any linkage failure while probing the optional library
        // counts as not integrated.
        return try {
            hasPedometerIntegrated()
        } catch (e: Throwable) {
            false
        }
    }

    @JvmStatic
    fun isPedometerInitialized(): Boolean {
        return initialized
    }

    private fun hasPedometerIntegrated(): Boolean {
        val pedometerClass = try {
            // A missing library surfaces here as one of the two caught errors. Class.forName never
            // returns null, so the check below is true whenever no exception was thrown.
            Class.forName(BuzzPedometer::class.java.name)
        } catch (e: NoClassDefFoundError) {
            BuzzLog.w(TAG, "BuzzPedometer library doesn't exist.")
            return false
        } catch (e: ClassNotFoundException) {
            BuzzLog.w(TAG, "BuzzPedometer library doesn't exist.")
            return false
        }
        return pedometerClass != null
    }

    @JvmStatic
    @Deprecated(message = "AppId does not need. AppId will be loaded from manifest.", ReplaceWith("init(context, popUnitId)"))
    @SuppressLint("AndroidLogIssue")
    fun init(context: Context, appId: String?, popUnitId: String) {
        // Each failed guard logs and returns with initialized still false, so init can be called
        // again later.
        if (!checkPedometerIntegration()) {
            return
        }

        if (initialized) {
            BuzzLog.i(TAG, "BuzzAdPopPedometer is already initialized")
            return
        }

        val authToken = BuzzAdBenefitBase.getInstance().core.authManager.authToken
        if (authToken == null) {
            Log.w(TAG, "BuzzAdPopPedometer init failure, authToken is not exist")
            return
        }

        val popConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(
            popUnitId,
            PopConfig::class.java
        )
        if (popConfig?.pedometerConfig == null) {
            Log.w(TAG, "BuzzAdPopPedometer init failure, pedometerConfig is null")
            return
        }

        // A null appId, for example when the manifest lookup in the other overload yields none,
        // only logs an error and changes no state.
        if (appId != null) {
            BuzzPedometer.init(context, appId)
            BuzzPedometer.getInstance().login(authToken)
            // This state store is named by the given appId, while the enable-flag store below uses
            // the core SDK appId; the two may differ.
            pedometerStateUseCase = PedometerStateUseCase(PreferenceStore(context, appId))

            // The flag must be set before the listener setters, because each of them returns early
            // while it is false.
            initialized = true
            setStepListener(context)

            BuzzLog.i(TAG, "set step")

            setMilestoneListener()

            dataStore = PreferenceStore(context, BuzzAdBenefitBase.getInstance().core.appId)
            // Only an explicitly stored true reactivates counting; an absent value (null) or false
            // leaves the pedometer off.
            val popEnabled = dataStore.get(PREF_KEY_POP_PEDOMETER_ENABLED, Boolean::class.java)
            if (popEnabled == true) {
                activate()
            }
            popEventTracker = PopEventTracker(popUnitId, AttributeMapBuilderImpl())

            val popNotificationConfig = popConfig.getPopNotificationConfig(context)
            popPedometerNotification = PedometerNotification(context, popUnitId, popNotificationConfig)

            BuzzLog.i(TAG, "BuzzAdPopPedometer init success")
        } else {
            BuzzLog.e(TAG, "BuzzAdPopPedometer init failure. Please check AppId in manifest.")
        }
    }

    @JvmStatic
    @SuppressLint("AndroidLogIssue")
    fun init(context: Context, popUnitId: String) {
        init(context, AppUtils.getAppKeyFromManifest(context), popUnitId)
    }

    @JvmStatic
    fun getStepCount(): Long {
        // The same early return appears in every public method, so the library instance is never
        // touched before a successful init.
        if (!initialized) {
            return 0L
        }

        return BuzzPedometer.getInstance().stepCount
    }

    @JvmStatic
    fun getMilestones(): List<Milestone> {
        if (!initialized) {
            return listOf()
        }

        return BuzzPedometer.getInstance().milestones
    }

    private fun setStepListener(context: Context) {
        if (!initialized) {
            return
        }
        BuzzPedometer.getInstance().setStepListener(object : BuzzPedometer.OnStepListener {

            override fun onStep(count: Long) {
                com.zenvitec.lib.rxbus.RxBus.publish(PedometerStepEvent(count))
                val optInManager = BuzzAdPopOptInManager(dataStore)
                // A notification is shown only when the pedometer is activated, the notification
                // has been built, and pop is opted in. The opt-in manager is rebuilt on each step
                // from the shared dataStore.
                if (isActivated() && ::popPedometerNotification.isInitialized && optInManager.isPopEnabled()) {
                    popPedometerNotification.showNotification(count)
                }
            }

            override fun onTimeSyncError() {
                Toast.makeText(context, R.string.pop_pedometer_toast_time_changed, Toast.LENGTH_SHORT).show()
            }
        })
    }

    @JvmStatic
    fun getStepHistory(days: Int, onStepHistoryListener: BuzzPedometer.OnStepHistoryListener) {
        // When not initialized, the listener is never called at all, so callers waiting on it get
        // no callback.
        if (!initialized) {
            return
        }

        BuzzPedometer.getInstance().getDailyStepHistory(days, onStepHistoryListener)
    }

    @JvmStatic
    fun requestReward(milestone: Milestone?, onRewardResponseListener: BuzzPedometer.OnRewardResponseListener) {
        if (!initialized) {
            return
        }

        BuzzPedometer.getInstance().requestReward(milestone, onRewardResponseListener)
    }

    @JvmStatic
    fun setMilestoneListener() {
        if (!initialized) {
            return
        }

        BuzzPedometer.getInstance().setMilestoneListener(object : BuzzPedometer.OnMilestoneListener {

            // A reach publishes the milestones, tracks a completion event, and records the reach
            // day of the week, in that order.
            override fun onReach(milestones: List<Milestone>) {
                RxBus.publish(PedometerMilestoneReachEvent(milestones))
                popEventTracker.trackEvent(PopEventTracker.EventType.PEDOMETER_COMPLETE, PopEventTracker.EventName.MILESTONE)
                pedometerStateUseCase.saveMilestoneReachDayOfWeek()
            }

            override fun onUpdate(milestones: List<Milestone>) {
                RxBus.publish(PedometerMilestoneUpdateEvent(milestones))
            }
        })
    }

    @JvmStatic
    fun isActivated(): Boolean {
        if (!initialized) {
            return false
        }

        return BuzzPedometer.getInstance().isActivated
    }

    @JvmStatic
    fun activate(activateListener: OnActivationListener? = null) {
        if (!initialized) {
            return
        }

        // The outcome arrives asynchronously, so the preference is written only inside the
        // callbacks. The caller's listener is notified before the flag is stored.
        BuzzPedometer.getInstance().activate(object : BuzzPedometer.OnActivationListener {

            override fun onSuccess() {
                activateListener?.onSuccess()
                dataStore.set(PREF_KEY_POP_PEDOMETER_ENABLED, true)
            }

            override fun onFailure(activationFailureReason: ActivationFailureReason) {
                // PermissionError maps to onPermissionNotReady and SensorError to onSensorError;
                // the flag is stored as false in either case.
                when (activationFailureReason) {
                    ActivationFailureReason.PermissionError -> activateListener?.onPermissionNotReady()
                    ActivationFailureReason.SensorError -> activateListener?.onSensorError()
                }
                dataStore.set(PREF_KEY_POP_PEDOMETER_ENABLED, false)
            }
        })
    }

    @JvmStatic
    fun deactivate() {
        if (!initialized) {
            return
        }

        BuzzPedometer.getInstance().deactivate()

        // Unlike activate, the flag is cleared synchronously, and a notification-show event is
        // then published for the control service.
        dataStore.set(PREF_KEY_POP_PEDOMETER_ENABLED, false)
        com.zenvitec.lib.rxbus.RxBus.publish(PopControlServiceShowNotification())
    }

    @JvmStatic
    fun getTargetMilestone(): Milestone? {
        if (!initialized) {
            return null
        }

        // Returns the first unreached milestone in the library's list order. For example,
        // [reached, reached, unreached, unreached] gives the third one, and an all-reached list
        // gives null.
        return getMilestones().firstOrNull { milestone -> !milestone.reached }
    }

    @JvmStatic
    fun getRewardableMilestone(): Milestone? {
        if (!initialized) {
            return null
        }

        // Returns the first milestone that is reached but not yet rewarded. For example, [reached
        // and rewarded, reached and unrewarded, unreached] gives the second one.
        return getMilestones().firstOrNull { milestone -> milestone.reached && !milestone.rewarded }
    }

    /**
     * Receives the result of activate: onSuccess on success, or one of the two failure methods
     * depending on the library's failure reason.
     */
    interface OnActivationListener {

        fun onSuccess()

        fun onPermissionNotReady()

        fun onSensorError()
    }
}
