/*
 * Keeps the push-notification schedule and its fetch and notify timestamps in a DataStore, and
 * fetches the remote schedule with a Retrofit client. fetchPushHoursOption stores either the
 * server config or the built-in default, derives a space-separated hour string from its configs,
 * and stamps the fetch time. needToFetch later reads those values to decide whether to call again.
 * needToNotify and needToClearNotification compare the current clock with the chosen hours and the
 * last-notified stamp, so setLastNotifiedAt must be called after a notification is shown for the
 * once-per-hour check to hold.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import android.text.format.DateUtils

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.notification.data.source.remote.PushHttpClient
import com.zenvitec.buzzad.benefit.presentation.notification.data.source.remote.PushParams
import com.zenvitec.buzzad.benefit.presentation.notification.domain.Injection
import com.zenvitec.lib.BuzzLog
import com.google.gson.Gson

import java.util.Calendar

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PushRepository(private val dataStore: DataStore, private val hourParser: PushHourParser) {
    val TAG: String = "PushRepository"

    /**
     * appId and authManager are read once from the BuzzAdBenefitBase singleton when the repository
     * is built, so that singleton must already be set up by then.
     */
    val appId: String = BuzzAdBenefitBase.getInstance().core.appId
    val authManager: AuthManager = BuzzAdBenefitBase.getInstance().core.authManager
    private val pushHttpClient: PushHttpClient

    interface OnFetchResultListener {
        fun onFetchSuccess()
        fun onFetchFail()
    }

    val retrofit: PushHttpClient
        get() = pushHttpClient

    /**
     * Each key names one DataStore entry; renaming a key leaves earlier stored values unreachable.
     */
    private val lastFetchedAtKey = "com.zenvitec.buzzad.benefit.presentation.notification.PREF_KEY_LAST_FETCHED_AT"
    private val lastNotifiedAtKey = "com.zenvitec.buzzad.benefit.presentation.notification.KEY_NOTI_PLUS_LAST_NOTIFIED_AT"
    private val hoursOptionKey = "com.zenvitec.buzzad.benefit.presentation.notification.KEY_NOTI_PLUS_HOURS_OPTION"
    private val hoursKey = "com.zenvitec.buzzad.benefit.presentation.notification.KEY_NOTI_PLUS_HOURS"
    private val remoteConfigKey = "com.zenvitec.buzzad.benefit.presentation.notification.KEY_NOTI_PLUS_REMOTE_CONFIG"
    private val enabledKey = "com.zenvitec.buzzad.benefit.presentation.notification.KEY_NOTI_PLUS_ENABLED"

    private val fetchIntervalMillis: Long = DateUtils.DAY_IN_MILLIS * 1

    /**
     * An enabled flag that has never been written reads as false.
     */
    var isPushEnabled: Boolean
        get() = dataStore.get(enabledKey, Boolean::class.java) ?: false
        set(enable) { dataStore.set(enabledKey, enable) }

    /**
     * The field has no initializer, so the client is created here once per repository instance.
     */
    init {
        pushHttpClient = Injection.getRetrofit().create(PushHttpClient::class.java)
    }

    private fun setLastFetchedAt(lastFetchedAt: Long) {
        dataStore.set(lastFetchedAtKey, lastFetchedAt)
    }

    private fun getLastFetchedAt(): Long? {
        return dataStore.get(lastFetchedAtKey, Long::class.java)
    }

    /**
     * The config is turned into JSON, saved, and then read back through getPushRemoteConfig, so
     * the hours are built from what was stored. Three configs with hours 9, 17 and 21 become "9 17
     * 21" once trim removes the trailing space.
     */
    private fun saveRemoteConfig(pushRemoteConfig: PushRemoteConfig) {
        val json = Gson().toJson(pushRemoteConfig)
        val jsonObject = JSONObject(json)
        setPushRemoteConfig(jsonObject)
        val builder = StringBuilder("")
        getPushRemoteConfig()?.configs?.forEach { config ->
            builder.append(config.hour).append(" ")
        }
        setPushHoursOption(builder.trim().toString())
    }

    /**
     * This runs on every failed or empty fetch, so a stored schedule always exists afterwards. The
     * hour string is built the same way as in saveRemoteConfig.
     */
    private fun applyDefaultConfig() {
        val defaultConfigString = "{\n" +
                "    \"configs\": [\n" +
                "        {\n" +
                "            \"title\": \"리워드 광고 구독하기\",\n" +
                "            \"description\": \"오직 한 시간, 너무 쉬운 포인트 쌓기 참여하세요!\",\n" +
                "            \"schedule_hour_minute\": \"09:00\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"title\": \"리워드 광고 구독하기\",\n" +
                "            \"description\": \"오직 한 시간, 너무 쉬운 포인트 쌓기 참여하세요!\",\n" +
                "            \"schedule_hour_minute\": \"17:00\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"title\": \"리워드 광고 구독하기\",\n" +
                "            \"description\": \"오직 한 시간, 너무 쉬운 포인트 쌓기 참여하세요!\",\n" +
                "            \"schedule_hour_minute\": \"21:00\"\n" +
                "        }\n" +
                "    ]\n" +
                "}"
        val jsonObject = JSONObject(defaultConfigString)
        setPushRemoteConfig(jsonObject)
        val builder = StringBuilder("")
        getPushRemoteConfig()?.configs?.forEach { config ->
            builder.append(config.hour).append(" ")
        }
        setPushHoursOption(builder.trim().toString())
    }

    private fun getPushHoursOptionRaw(): String {
        return dataStore.get(hoursOptionKey, String::class.java) ?: ""
    }

    /**
     * -1 means no notification has been recorded, and isNotificationDue treats any value at or
     * below zero as due.
     */
    private fun getLastNotifiedAt(): Long {
        return dataStore.get(lastNotifiedAtKey, Long::class.java) ?: -1L
    }

    /**
     * A notification is due unless the last one fell on the same day-of-year and hour. If the last
     * one was on day 100 at hour 9, a check on day 100 at hour 9 returns false, while day 101 at
     * hour 9 or day 100 at hour 10 returns true.
     */
    private fun isNotificationDue(currentDayOfYear: Int, currentHour: Int): Boolean {
        val lastNotifiedAt = getLastNotifiedAt()
        if (lastNotifiedAt <= 0) return true
        val calendar = Calendar.getInstance().apply { timeInMillis = lastNotifiedAt }
        return calendar.get(Calendar.DAY_OF_YEAR) != currentDayOfYear || calendar.get(Calendar.HOUR_OF_DAY) != currentHour
    }

    /**
     * The null branch logs and returns true, so an install that has never fetched asks for a
     * fetch.
     */
    fun needToFetch(): Boolean {
        val lastFetchedAt = getLastFetchedAt()
        return lastFetchedAt?.let {
            // Refetch after a full day since the last stamp, or when no stored hour
            // options exist; never fetched (null) always fetches.
            val result = (it + fetchIntervalMillis) < System.currentTimeMillis() || getPushHoursOption().isEmpty()
            BuzzLog.d(TAG, "BuzzAdPush needToFetch $result")
            result
        } ?: true.apply {
            BuzzLog.d(TAG, "BuzzAdPush needToFetch $this")
        }
    }

    /**
     * Saving the option also resets the fetch stamp. This is what stops needToFetch from asking
     * again for a day after a default config has been applied.
     */
    fun setPushHoursOption(pushHoursOption: String) {
        dataStore.set(hoursOptionKey, pushHoursOption)
        setLastFetchedAt(System.currentTimeMillis())
    }

    /**
     * The listener is called back asynchronously from the Retrofit callback. Each of the three
     * failure paths stores the default config before calling onFetchFail.
     */
    fun fetchPushHoursOption(context: Context, onFetchResultListener: OnFetchResultListener) {
        BuzzLog.d(TAG, "BuzzAdPush fetchPushHoursOption")
        val userProfile = authManager.userProfile
        retrofit.fetchConfig(
            PushParams(context, appId, userProfile).toMap()
        )
            .enqueue(object : Callback<PushRemoteConfig> {
                override fun onResponse(call: Call<PushRemoteConfig>, response: Response<PushRemoteConfig>) {
                    if (response.isSuccessful) {
                        val pushRemoteConfig = response.body()
                        BuzzLog.d(TAG, "BuzzAdPush pushRemoteConfig = $pushRemoteConfig")
                        // A successful HTTP response with a missing body or an empty configs list
                        // counts as a failure.
                        if (pushRemoteConfig == null || pushRemoteConfig.configs.isNullOrEmpty()) {
                            BuzzLog.e(TAG, "Fetch notifications empty response")
                            applyDefaultConfig()
                            onFetchResultListener.onFetchFail()
                            return
                        }
                        saveRemoteConfig(pushRemoteConfig)
                        onFetchResultListener.onFetchSuccess()
                    } else {
                        BuzzLog.e(TAG, "Fetch notifications empty response")
                        applyDefaultConfig()
                        onFetchResultListener.onFetchFail()
                    }
                }

                override fun onFailure(call: Call<PushRemoteConfig>, t: Throwable) {
                    BuzzLog.e(TAG, "Failed to fetch notifications.", t)
                    applyDefaultConfig()
                    onFetchResultListener.onFetchFail()
                }
            })
    }

    /**
     * The hour options are what the server offered. They are parsed on every call from the stored
     * string, and an absent string is passed to the parser as an empty string.
     */
    fun getPushHoursOption(): List<Int> {
        val pushHoursOptionRaw = getPushHoursOptionRaw()
        return hourParser.convertFormattedStringToHours(pushHoursOptionRaw)
    }

    /**
     * The user's chosen hours are stored separately from the offered options and also update the
     * fetch stamp.
     */
    fun setPushHours(hours: List<Int>) {
        dataStore.set(hoursKey, hourParser.convertHoursToFormattedString(hours))
        setLastFetchedAt(System.currentTimeMillis())
    }

    fun getPushHours(): String {
        return dataStore.get(hoursKey, String::class.java) ?: ""
    }

    fun setLastNotifiedAt() {
        val calendar = Calendar.getInstance()
        dataStore.set(lastNotifiedAtKey, calendar.timeInMillis)
    }

    /**
     * The hours come from the user-chosen string, not from the fetched options. Only the current
     * local hour is compared, so minutes have no effect.
     */
    fun needToNotify(): Boolean {
        val pushDateList = hourParser.convertFormattedStringToHours(getPushHours())

        val calendar = Calendar.getInstance()
        val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)

        // The loop returns at the first hour equal to the current hour, provided the last-notified
        // stamp does not fall in this same day and hour.
        for (hour in pushDateList) {
            if (currentHour == hour) {
                if (isNotificationDue(currentDayOfYear, currentHour)) {
                    BuzzLog.d(TAG, "BuzzAdPush needToNotify true")
                    return true
                }
            }
        }
        BuzzLog.d(TAG, "BuzzAdPush needToNotify false")
        return false
    }

    /**
     * Returns true once more than 3,600,000 ms (one hour) have passed since the last notification.
     * With no stamp the -1 default makes the difference exceed that, so the result is true.
     */
    fun needToClearNotification(): Boolean {
        return System.currentTimeMillis() - getLastNotifiedAt() > 1000 * 60 * 60
    }

    fun setPushRemoteConfig(jsonObject: JSONObject) {
        dataStore.set(remoteConfigKey, jsonObject.toString())
    }

    /**
     * Returns null when no config has ever been stored, and callers use ?. on it. A new Gson
     * instance is created on each call.
     */
    fun getPushRemoteConfig(): PushRemoteConfig? {
        val gson = Gson()
        val pushRemoteConfigString = dataStore.get(remoteConfigKey, String::class.java)
        return pushRemoteConfigString?.let {
            gson.fromJson(it, PushRemoteConfig::class.java)
        }
    }
}
