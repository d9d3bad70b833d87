package com.zenvitec.pedometer

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import com.zenvitec.pedometer.model.ActivationFailureReason
import com.zenvitec.pedometer.model.Milestone
import com.zenvitec.pedometer.model.StepHistory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A stand-in for the maker's pedometer library (com.zenvitec.pedometer), with the members the pop (010) calls:
 * activation needs the activity-recognition permission and the step-counter sensor; once active, the steps the
 * sensor counts since activation are reported. Its server is the setting `com.zenvitec.lib.endpoint.PEDOMETER`,
 * asked with the session's token: `milestones` (each milestone's steps and points; a milestone is reached once the
 * count gets to its steps), `histories?days=N` (the steps of the days before today, the latest first; today is the
 * sensor's count) and `POST rewards` with a reached milestone (the answer's `status`: `success` or `pending`; an
 * error answer is a failure). Listeners hear on the main thread.
 */
class BuzzPedometer private constructor(private val context: Context, private val appId: String) {
    interface OnStepListener { fun onStep(count: Long); fun onTimeSyncError() }
    interface OnStepHistoryListener { fun onLoad(stepHistories: List<StepHistory>) }
    interface OnRewardResponseListener { fun onSuccess(milestone: Milestone); fun onPending(); fun onFailure() }
    interface OnMilestoneListener { fun onReach(milestones: List<Milestone>); fun onUpdate(milestones: List<Milestone>) }
    interface OnActivationListener { fun onSuccess(); fun onFailure(activationFailureReason: ActivationFailureReason) }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val main = Handler(Looper.getMainLooper())
    private var firstCount: Float? = null
    private var stepListener: OnStepListener? = null
    private var milestoneListener: OnMilestoneListener? = null
    private var token: String? = null

    var stepCount: Long = 0L
        private set
    var milestones: List<Milestone> = emptyList()
        private set
    val isActivated: Boolean get() = counting

    private var counting = false
    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val first = firstCount ?: event.values[0].also { firstCount = it }
            stepCount = (event.values[0] - first).toLong()
            stepListener?.onStep(stepCount)
            reach()
        }
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    fun login(token: String?) { this.token = token }

    fun setStepListener(listener: OnStepListener?) { stepListener = listener }

    fun setMilestoneListener(listener: OnMilestoneListener?) { milestoneListener = listener }

    /** Marks the milestones the count got to as reached; the listener hears of newly reached ones. */
    private fun reach() {
        if (milestones.none { !it.reached && stepCount >= it.step }) return
        milestones = milestones.map { if (!it.reached && stepCount >= it.step) it.copy(reached = true) else it }
        milestoneListener?.onReach(milestones)
    }

    private fun loadMilestones() = call(request("milestones"), {
        milestones = it.getAsJsonArray("milestones").map { m ->
            val o = m.asJsonObject
            Milestone(o.get("step").asLong, o.get("point").asInt, false, o.has("rewarded") && o.get("rewarded").asBoolean)
        }
        milestoneListener?.onUpdate(milestones)
        reach()
    }, {})

    fun getDailyStepHistory(days: Int, listener: OnStepHistoryListener) = call(request("histories?days=$days"), { json ->
        val format = SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US)
        val day = Calendar.getInstance()
        val histories = mutableListOf(StepHistory(format.format(day.time), stepCount))
        json.getAsJsonArray("steps").take(days - 1).forEach {
            day.add(Calendar.DATE, -1)
            histories.add(StepHistory(format.format(day.time), it.asLong))
        }
        listener.onLoad(histories.reversed())
    }, { listener.onLoad(emptyList()) })

    fun requestReward(milestone: Milestone?, listener: OnRewardResponseListener) {
        if (milestone == null || !milestone.reached || milestone.rewarded) return listener.onFailure()
        val body = Gson().toJson(mapOf("step" to milestone.step, "point" to milestone.point)).toRequestBody("application/json".toMediaType())
        call(request("rewards").post(body), {
            when (it.get("status")?.asString) {
                "success" -> {
                    val rewarded = milestone.copy(rewarded = true)
                    milestones = milestones.map { m -> if (m.step == milestone.step) rewarded else m }
                    listener.onSuccess(rewarded)
                    milestoneListener?.onUpdate(milestones)
                }
                "pending" -> listener.onPending()
                else -> listener.onFailure()
            }
        }, { listener.onFailure() })
    }

    fun activate(listener: OnActivationListener) {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        when {
            Build.VERSION.SDK_INT >= 29 && context.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED ->
                listener.onFailure(ActivationFailureReason.PermissionError)
            sensor == null -> listener.onFailure(ActivationFailureReason.SensorError)
            else -> {
                counting = sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                loadMilestones()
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

    private fun request(path: String): Request.Builder {
        val request = Request.Builder().url(ServerUrlSettings.get(ServerDomain.PEDOMETER, path).url)
        token?.let { HeaderBuilder(appId).buildHeadersWithAuthToken(context, it).forEach { (name, value) -> request.header(name, value) } }
        return request
    }

    /** Sends the request off the main thread and hands its JSON answer (or the failure) to the main thread. */
    private fun call(request: Request.Builder, onAnswer: (JsonObject) -> Unit, onFailure: () -> Unit) {
        Thread {
            val answer = try {
                client.newCall(request.build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("pedometer: HTTP ${response.code}")
                    Gson().fromJson(response.body!!.string(), JsonObject::class.java)
                }
            } catch (e: Exception) {
                null
            }
            main.post { if (answer != null) onAnswer(answer) else onFailure() }
        }.start()
    }

    companion object {
        private var instance: BuzzPedometer? = null
        private val client = OkHttpClient()

        @JvmStatic
        fun init(context: Context, appId: String?) {
            if (instance == null) instance = BuzzPedometer(context.applicationContext, appId.orEmpty())
        }

        @JvmStatic
        fun getInstance(): BuzzPedometer = instance ?: throw IllegalStateException("BuzzPedometer.init first")
    }
}
