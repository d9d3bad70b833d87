/*
 * Drives the example app's named jobs from MainActivity.JOBS and checks two things: the text a job
 * writes into the TextView tagged core-result, and the requests the StubServer recorded. Each test
 * starts the server before startBenefit, so the SDK's start-up requests already reach it, then
 * builds a fresh MainActivity. Asynchronous jobs are awaited with waitUntil before the exact text
 * is compared.
 */
package com.zenvitec.buzzad.benefit

import android.os.Looper
import android.widget.TextView
import com.zenvitec.buzzad.example.AdJobs
import com.zenvitec.buzzad.example.MainActivity
import com.zenvitec.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK's start and facade (BuzzAdBenefit) and its roulette, through the example host app's jobs. */
@RunWith(RobolectricTestRunner::class)
class BenefitTest {
    private lateinit var server: StubServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        server = StubServer.start()
        startBenefit()
        // setup() drives the activity all the way to resumed before any job is pressed.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `init sends the app open event, and an activity's resume the app resume event`() {
        // Matches raw JSON fragments, so both the key order and the compact spacing of the posted
        // events matter.
        waitUntil { events().any { "\"type\":\"init_sdk\",\"name\":\"app_open\"" in it } && events().any { "\"type\":\"app_resume\",\"name\":\"app_open\"" in it } }
    }

    @Test
    fun `the user profile is set with a listener, which hears of its new session`() {
        press("benefit-user-profile")
        waitUntil { "session ready" in result() }
        // The expected text names the user and the session key the server returned.
        assertEquals("session ready for example-user-1: stub-session-key-7f3a9c", result())
    }

    @Test
    fun `the user preferences read back`() {
        press("benefit-user-preferences")
        // No wait: this job writes its result before press returns.
        assertEquals("preferences: autoplay DISABLED", result())
    }

    @Test
    fun `the session receivers hear the session ready, then changed for another user`() {
        press("benefit-session-receivers")
        waitUntil { "changed" in result() }
        // The two lines must arrive in this order, ready before changed.
        assertEquals("session ready: example-user-1\nsession changed: example-user-2", result())
    }

    @Test
    fun `the base reward manager reads the feed unit's base reward from the server`() {
        press("benefit-base-reward")
        waitUntil { "base reward" in result() }
        assertEquals("feed 300000001 base reward: 5 points", result())
        // single() also checks that exactly one feed reward request was made.
        assertTrue("unit_id=300000001" in server.received("/api/issue_feed_reward").single().query)
    }

    @Test
    fun `the host's launcher opens a clicked ad's landing instead of the in-app browser`() {
        press("benefit-launcher")
        waitUntil { "host launcher" in result() }
        assertEquals("host launcher opens http://127.0.0.1:18080/landing.html?ad=1001", result())
        // No started activity shows the SDK's own browser was not opened.
        assertNull(shadowOf(main.application).nextStartedActivity)
    }

    @Test
    fun `the SDK version is 004's`() {
        press("benefit-sdk-version")
        assertEquals("BuzzAdBenefit 5.17.2", result())
    }

    @Test
    fun `the roulette is available with the user's tickets, starts, and its notification turns on`() {
        press("roulette")
        waitUntil { "notification" in result() }
        assertEquals("roulette available: 3 tickets\nroulette started\nnotification on: true (code 0)", result())
        assertTrue(server.received("/roulette/users/ext-example-user-1").isNotEmpty())
    }

    @Test
    fun `the roulette is not available when its server has no game for the user`() {
        // A 404 on the user's roulette path is what makes the job report it unavailable.
        server.fail("/roulette/users/ext-example-user-1", 404)
        press("roulette")
        waitUntil { "roulette" in result() }
        assertEquals("roulette not available", result())
    }

    @Test
    fun `a call before init fails as the code says`() {
        // Clearing the singleton puts the facade back in its uninitialized state, so the call
        // throws with this exact message.
        BuzzAdBenefit.instance = null
        val error = assertThrows(IllegalStateException::class.java) { BuzzAdBenefit.getUserProfile() }
        assertEquals("BuzzAdBenefit is not initialized. Check `BuzzAdBenefit.init` method.", error.message)
    }

    private fun events() = server.received("/api/bi/events").map { it.body }

    private fun press(job: String) = MainActivity.JOBS.getValue(job)(main)

    /**
     * Empty when the view or its text is missing, so contains-checks simply keep waiting.
     */
    private fun result(): String = main.window.decorView.findViewWithTag<TextView>("core-result")?.text?.toString().orEmpty()

    /**
     * Polls every 20 ms with a main-looper idle each round; the timeout message shows both the
     * screen text and the server log.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out; on screen: ${result()}; the server got ${server.received()}" }
            Thread.sleep(20)
        }
    }
}
