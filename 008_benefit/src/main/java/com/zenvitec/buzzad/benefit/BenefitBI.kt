/*
 * A process-wide singleton: init must run before trackEvent sends anything, and until then events
 * are only logged and dropped. Each event merges the builder's parameters with app, unit, type,
 * name and attributes, then is posted as JSON on the RxJava io scheduler, where failures are
 * logged and not passed on. A second part follows the hub session: the start and event calls
 * record the latest event time, and trackSessionEndEvent reports a duration from the later of the
 * caller's time and the recorded one.
 */
package com.zenvitec.buzzad.benefit

import android.content.Context
import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent
import com.zenvitec.buzzad.benefit.presentation.BIFamiliesPolicyNetworkBlocker
import com.zenvitec.buzzad.benefit.presentation.BIParamsBuilder
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The SDK's BI events (what users see and do), each sent with the app, the device and user
 * attributes of [BIParamsBuilder] to {BASE}/api/bi/events. Users the families policy restricts
 * send none.
 */
object BenefitBI {
    private const val TAG = "BenefitBI"
    /**
     * One OkHttpClient is shared by all events, so connections are pooled between them.
     */
    private val client = OkHttpClient()
    private var appId: String? = null
    private var paramsBuilder: BIParamsBuilder? = null
    private var networkBlocker: BIFamiliesPolicyNetworkBlocker? = null

    @JvmStatic
    fun init(context: Context, appId: String, baseComponent: BuzzAdBenefitBaseComponent) {
        this.appId = appId
        paramsBuilder = BIParamsBuilder(context)
        networkBlocker = baseComponent.getBIFamiliesPolicyNetworkBlocker()
    }

    @JvmStatic
    fun trackEvent(unitId: String?, eventTypeName: String, eventPostfix: String, data: Map<String, Any?>?) {
        val params = paramsBuilder
        // A null builder means init has not run. A blocker that reports blocked also drops the
        // event; a null blocker blocks nothing.
        if (params == null || networkBlocker?.isBlocked() == true) {
            BuzzLog.d(TAG, "not sent: $eventTypeName/$eventPostfix")
            return
        }
        // With map plus the right-hand keys win, so fixed keys such as app_id and unit_id override
        // entries of the same name from params.build().
        val event = params.build() + mapOf(
            "app_id" to appId, "unit_id" to unitId, "type" to eventTypeName, "name" to eventPostfix,
            "attributes" to data, "params_version" to params.version,
        )
        // The request is built inside the action, so the URL lookup and the JSON encoding also run
        // on the io thread. The caller gets nothing back, neither a result nor an error.
        Completable.fromAction {
            val request = Request.Builder()
                .url(ServerUrlSettings.get(ServerDomain.BASE, "/api/bi/events").url)
                .post(Gson().toJson(event).toRequestBody("application/json".toMediaType()))
                .build()
            // use closes the response. A status outside 2xx becomes an IOException that reaches
            // the error callback and is only logged.
            client.newCall(request).execute().use { if (!it.isSuccessful) throw IOException("BI: HTTP ${it.code}") }
        }.subscribeOn(Schedulers.io()).subscribe({}, { BuzzLog.w(TAG, "$eventTypeName/$eventPostfix not sent", it) })
    }

    /** The benefit hub's open session: its id and when its last event was. */
    private var benefitHubSessionId: String? = null
    /**
     * Milliseconds since the epoch; set at session start and moved by onBenefitHubEvent.
     */
    private var benefitHubLastEventTime = 0L

    @JvmStatic
    fun onBenefitHubSessionStart(context: Context, sessionId: String?) {
        // A new start replaces any recorded session without sending an end event for it.
        benefitHubSessionId = sessionId
        benefitHubLastEventTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun onBenefitHubEvent(context: Context, unitId: String, sessionId: String?, eventTime: Long) {
        // Events of another session are ignored. The time is taken as given, so an earlier
        // eventTime moves it back.
        if (sessionId == benefitHubSessionId) benefitHubLastEventTime = eventTime
    }

    /** Sends the end of a hub session with how long it lasted (start to its last event). */
    @JvmStatic
    fun trackSessionEndEvent(context: Context, sessionStartTime: Long, lastEventTime: Long, unitId: String, sessionId: String?) {
        // Nothing is sent without a session id.
        if (sessionId == null) return
        // The duration is the later end time minus the start: a start of 1,000, a lastEventTime of
        // 4,000 and a recorded 5,000 give 4,000 ms. The recorded time is used even when sessionId
        // differs from the recorded session.
        trackEvent(unitId, "feed", "session_end", mapOf("session_id" to sessionId, "duration" to maxOf(lastEventTime, benefitHubLastEventTime) - sessionStartTime))
        // The recorded session is cleared only if it is the one ending; its last event time stays.
        if (sessionId == benefitHubSessionId) benefitHubSessionId = null
    }
}
