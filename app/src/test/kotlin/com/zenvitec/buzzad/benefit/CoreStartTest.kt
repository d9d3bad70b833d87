/*
 * Exercises the benefit core behind BuzzAdBenefitBase after startBenefit: session creation and its
 * auth token, profile and preference changes, session broadcasts, unit settings and remote config.
 * Some tests press MainActivity jobs and wait for the core-result text, others call the core
 * directly; all then check the StubServer's recorded requests or the core's own state. A fresh
 * server and SDK start per test keep requests and sessions from carrying over between tests.
 */
package com.zenvitec.buzzad.benefit

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import com.zenvitec.buzzad.example.CoreJobs
import com.zenvitec.buzzad.example.MainActivity
import com.zenvitec.stub.gms.ShadowAdvertisingIdClient
import com.zenvitec.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The core's jobs in the example host app, on the base built as the SDK's start builds it. */
@RunWith(RobolectricTestRunner::class)
class CoreStartTest {
    private lateinit var server: StubServer
    private lateinit var main: MainActivity
    /**
     * A getter, not a stored value, so each use reads the core of the instance the current
     * startBenefit built.
     */
    private val core get() = BuzzAdBenefitBase.getInstance().core

    @Before
    fun setUp() {
        server = StubServer.start()
        startBenefit()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `start asks a session with the host's user, tells the receiver, and later calls carry its token`() {
        press("core-start")
        waitUntil { "read with it" in result() }

        val request = server.received(SESSIONS).single()
        // No Authorization on the session request itself, since no token exists yet.
        assertNull(request.headers["Authorization"])
        for (field in listOf("app_id=example-app-id", "user_id=example-user-1", "ifa=${ShadowAdvertisingIdClient.DEVICE_AD_ID}",
            "gender=M", "birth_year=1988", "region=Seoul")) {
            // Splitting on & compares whole fields, so gender=M cannot match inside a longer
            // value.
            assertTrue(field, field in request.body.split("&"))
        }
        assertTrue(result().startsWith("session ready for example-user-1 (device 424242)"))
        // The header map holds a list per name; the unit request carries the new session key after
        // Token.
        assertEquals(listOf("Token stub-session-key-7f3a9c"), server.received("/api/units/${CoreJobs.UNIT_ID}").single().headers["Authorization"])
    }

    @Test
    fun `another user gets a new session, session-changed is sent, and profile and preferences read back`() {
        press("core-user-profile")
        waitUntil { "session changed" in result() }

        // Two session requests, in order, one per user.
        assertEquals(listOf("example-user-1", "example-user-2"), server.received(SESSIONS).map { param(it.body, "user_id") })
        with(core.userProfile) {
            assertEquals("example-user-2", userId)
            assertEquals("F", gender)
            assertEquals(1995, birthYear)
            assertEquals("Busan", region)
            // Both sessions get the same key back, so the key alone does not show which session is
            // current.
            assertEquals("stub-session-key-7f3a9c", sessionKey)
        }
        assertEquals(AutoplayType.DISABLED, core.userPreferences!!.autoplayType)
    }

    @Test
    fun `one receiver registered for session ready and session changed hears both`() {
        var heard = 0
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard++ }
        }
        core.setUserProfile(CoreJobs.HOST_USER)
        waitUntil { core.authManager.hasSession() }
        // Registered only after the first session exists, so the count covers the second user's
        // session: one ready and one changed make 2.
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(main, receiver, null)
        SessionEventBroadcastManager.registerSessionChangedBroadcastReceiver(main, receiver)
        core.setUserProfile(CoreJobs.OTHER_USER)
        waitUntil { heard == 2 }
        // Unregistered so the receiver does not stay registered past this test.
        SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(receiver)
        SessionEventBroadcastManager.unregisterSessionChangedBroadcastReceiver(receiver)
    }

    @Test
    fun `a failed session request reports the error and leaves no session or token`() {
        server.fail(SESSIONS, 503)
        var error: Throwable? = null
        core.setUserProfile(CoreJobs.HOST_USER, object : SessionReadyListener {
            // error() throws, so a ready callback would fail the test.
            override fun onSessionReady() = error("no session expected")
            override fun onError(throwable: Throwable) { error = throwable }
        })
        waitUntil { error != null }

        assertFalse(core.authManager.hasSession())
        assertNull(core.authManager.authToken)
        // The profile keeps the user even though its session failed, and headers built now carry
        // no Authorization.
        assertEquals("example-user-1", core.userProfile.userId)
        assertFalse("Authorization" in core.requestHeaderWithAuthToken)
    }

    @Test
    fun `unit settings come from the server, and are the defaults when the server fails`() {
        val unitManager = BuzzAdBenefitBase.getInstance().benefitBaseComponent.unitManager()
        server.fail("/api/units/${CoreJobs.UNKNOWN_UNIT_ID}", 500)
        val fetched = mutableListOf<BenefitSettings>()
        // The second fetch starts only after the first result, so fetched[0] is the known unit's
        // settings and fetched[1] the failed one's.
        unitManager.fetchBenefitSettings(CoreJobs.UNIT_ID).subscribe { it -> fetched += it }
        waitUntil { fetched.size == 1 }
        unitManager.fetchBenefitSettings(CoreJobs.UNKNOWN_UNIT_ID).subscribe { it -> fetched += it }
        waitUntil { fetched.size == 2 }

        assertEquals(BenefitSettings(baseReward = 5, baseInitPeriod = 7200, baseHourLimit = 3, feedAdRatio = 2,
            feedArticleRatio = 4, bannerFirstPosition = 2, bannerRatio = 6, isBannerActive = true), fetched[0])
        // A 500 for the unknown unit yields BenefitSettings with all its defaults rather than an
        // error.
        assertEquals(BenefitSettings(), fetched[1])
    }

    @Test
    fun `remote config values of the app and the unit read back, absent keys as their default`() {
        press("core-remote-config")
        waitUntil { "absent" in result() }

        val app = BuzzAdBenefitBase.getInstance().getRemoteConfig(null)
        val unit = BuzzAdBenefitBase.getInstance().getRemoteConfig(CoreJobs.UNIT_ID)
        assertTrue(app.getBoolean("buzzad_feed_roulette_enabled", false))
        assertEquals("true", app.getString("buzzad_app_privacy_ui_enabled", ""))
        // The unit scope has its own values; a delta of 0.0 demands the exact double.
        assertEquals(1.5, unit.getDouble("buzzad_pop_base_reward_multiplier", 1.0), 0.0)
        assertEquals(30L, unit.getLong("buzzad_pop_frequency_min_interval_min", 0))
        // The app scope holds this key, yet the unit scope returns the fallback, so the unit scope
        // does not fall back to the app's value.
        assertEquals("fallback", unit.getString("buzzad_feed_roulette_enabled", "fallback"))
        // Absent at app scope, so the caller's default 7 comes back.
        assertEquals(7L, app.getLong("buzzad_pop_frequency_min_interval_min", 7))
    }

    private fun press(job: String) = MainActivity.JOBS.getValue(job)(main)

    private fun result(): String = main.window.decorView.findViewWithTag<TextView>("core-result")?.text?.toString().orEmpty()

    /**
     * Takes the first field starting with name= and everything after its first =; a missing field
     * throws NoSuchElementException.
     */
    private fun param(body: String, name: String) = body.split("&").first { it.startsWith("$name=") }.substringAfter("=")

    /**
     * Polls every 20 ms, idling the main looper so posted callbacks run, and fails after 10 s
     * listing the server's requests.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out; the server got ${server.received()}" }
            Thread.sleep(20)
        }
    }

    private companion object {
        const val SESSIONS = "/api/sessions"
    }
}
