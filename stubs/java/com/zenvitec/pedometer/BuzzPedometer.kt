package com.zenvitec.pedometer

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import com.zenvitec.pedometer.model.ActivationFailureReason
import com.zenvitec.pedometer.model.Milestone
import com.zenvitec.pedometer.model.StepHistory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A stand-in for the maker's pedometer library (com.zenvitec.pedometer), with the members the pop (010) calls:
 * activation needs the activity-recognition permission and the step-counter sensor; once active, the steps the
 * sensor counts since activation are reported. It knows no milestones and asks no server: the step history is
 * today's count, and a reward request fails.
 */
class BuzzPedometer private constructor(private val context: Context) {
    interface OnStepListener { fun onStep(count: Long); fun onTimeSyncError() }
    interface OnStepHistoryListener { fun onLoad(stepHistories: List<StepHistory>) }
    interface OnRewardResponseListener { fun onSuccess(milestone: Milestone); fun onPending(); fun onFailure() }
    interface OnMilestoneListener { fun onReach(milestones: List<Milestone>); fun onUpdate(milestones: List<Milestone>) }
    interface OnActivationListener { fun onSuccess(); fun onFailure(activationFailureReason: ActivationFailureReason) }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var firstCount: Float? = null
    private var stepListener: OnStepListener? = null
    private var token: String? = null

    var stepCount: Long = 0L
        private set
    val milestones: List<Milestone> = emptyList()
    val isActivated: Boolean get() = counting

    private var counting = false
    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val first = firstCount ?: event.values[0].also { firstCount = it }
            stepCount = (event.values[0] - first).toLong()
            stepListener?.onStep(stepCount)
        }
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    fun login(token: String?) { this.token = token }

    fun setStepListener(listener: OnStepListener?) { stepListener = listener }

    fun setMilestoneListener(listener: OnMilestoneListener?) {}

    fun getDailyStepHistory(days: Int, listener: OnStepHistoryListener) {
        val today = SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(Date())
        listener.onLoad(listOf(StepHistory(today, stepCount)))
    }

    fun requestReward(milestone: Milestone?, listener: OnRewardResponseListener) = listener.onFailure()

    fun activate(listener: OnActivationListener) {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        when {
            Build.VERSION.SDK_INT >= 29 && context.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED ->
                listener.onFailure(ActivationFailureReason.PermissionError)
            sensor == null -> listener.onFailure(ActivationFailureReason.SensorError)
            else -> {
                counting = sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                listener.onSuccess()
            }
        }
    }

    fun deactivate() {
        sensorManager.unregisterListener(sensorListener)
        counting = false
        firstCount = null
        stepCount = 0L
    }

    companion object {
        private var instance: BuzzPedometer? = null

        @JvmStatic
        fun init(context: Context, appId: String?) {
            if (instance == null) instance = BuzzPedometer(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): BuzzPedometer = instance ?: throw IllegalStateException("BuzzPedometer.init first")
    }
}
