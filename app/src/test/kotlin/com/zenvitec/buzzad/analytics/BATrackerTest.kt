/*
 * Runs BATracker under Robolectric against a local StubServer, checking what each report posts,
 * how failures are kept for later, that CPA and CPE go out once, and that nothing is sent before
 * init. Each test starts a fresh server and stops it afterwards. Reports finish asynchronously, so
 * tests poll with waitUntil instead of asserting right after a call.
 */
package com.zenvitec.buzzad.analytics

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.stub.gms.ShadowAdvertisingIdClient
import com.zenvitec.stub.server.StubServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BATrackerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: StubServer

    @Before fun setUp() {
        server = StubServer.start()
    }

    @After fun tearDown() = server.stop()

    private fun waitUntil(done: () -> Boolean) {
        // Polls every 20 ms, idling the main looper each round so posted callbacks run, and fails
        // after 10 s with what the server got.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out; the server got ${server.received()}" }
            Thread.sleep(20)
        }
        // One last idle runs callbacks posted just as the condition came true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits until no launch, CPA or CPE request is in progress, so the next step does not overlap
     * one in flight.
     */
    private fun idle() = waitUntil { !BATracker.isProcessingLaunch && !BATracker.isProcessingCpa && !BATracker.isProcessingCpe }

    @Test fun launchPostsTheOpenEventWithTheDeviceAdId() {
        BATracker.init(context, "key-1")
        BATracker.launch(context)
        waitUntil { server.received(LAUNCH).isNotEmpty() }
        idle()

        val body = JSONObject(server.received(LAUNCH).single().body)
        assertEquals("key-1", body.getString("app_id"))
        assertEquals(ShadowAdvertisingIdClient.DEVICE_AD_ID, body.getString("ifa"))
        val event = body.getJSONArray("data").getJSONObject(0)
        assertEquals("open", event.getString("action"))
        // The first launch is flagged as first, and the flag reads 0 afterwards.
        assertEquals(1, event.getInt("is_first"))
        assertEquals(0, Checker.isFirst())
    }

    @Test fun failedLaunchEventsAreQueuedAndSentWithTheNextLaunch() {
        BATracker.init(context, "key-1")
        server.fail(LAUNCH, 500)
        BATracker.launch(context)
        // With a 500, the launch event stays queued instead of being dropped.
        waitUntil { Checker.getEventQueue().length() == 1 }
        idle()

        server.heal(LAUNCH)
        BATracker.launch(context)
        waitUntil { Checker.getEventQueue().length() == 0 }
        val data = JSONObject(server.received(LAUNCH).last().body).getJSONArray("data")
        // The queued event and the new one go out together in one batch, and the queue empties.
        assertEquals(2, data.length())
    }

    @Test fun cpaAndCpeArePostedOncePerInstall() {
        BATracker.init(context, "key-1")
        BATracker.cpaCompleted(context)
        BATracker.cpeCompleted(context)
        waitUntil { Checker.isCpaResultReceived() && Checker.isCpeResultReceived() }
        idle()
        BATracker.cpaCompleted(context)
        BATracker.cpeCompleted(context)
        // Repeat calls after a result was received post nothing, so each endpoint saw exactly one
        // request.
        idle()

        assertEquals(1, server.received(CPA).size)
        assertEquals(1, server.received(CPE).size)
        assertTrue(server.received(CPA).single().body.contains("ifa=${ShadowAdvertisingIdClient.DEVICE_AD_ID}"))
    }

    @Test fun failedCpaKeepsItsRetryFlagAndInitSendsItAgain() {
        BATracker.init(context, "key-1")
        server.fail(CPA, 503)
        BATracker.cpaCompleted(context)
        // A 503 leaves the CPA marked for retry, and the next init resends it once the server is
        // healed.
        waitUntil { Checker.isCpaRetryRequired() }
        idle()

        server.heal(CPA)
        BATracker.init(context, "key-1")
        waitUntil { Checker.isCpaResultReceived() }
        assertEquals(false, Checker.isCpaRetryRequired())
    }

    @Test fun actionCompletedIsReportedAsCpe() {
        BATracker.init(context, "key-1")
        @Suppress("DEPRECATION") BATracker.actionCompleted(context)
        waitUntil { Checker.isCpeResultReceived() }
        assertEquals(1, server.received(CPE).size)
    }

    @Test fun reportsWaitForInit() {
        // With no app key set, launch and cpaCompleted must send nothing; the sleep gives any
        // request time to reach the server.
        BATracker.appKey = null
        BATracker.launch(context)
        BATracker.cpaCompleted(context)
        Thread.sleep(200)
        // the tracker's own calls (the host's benefit SDK may make its own at start)
        assertTrue(listOf(LAUNCH, CPA, CPE).all { server.received(it).isEmpty() })
    }

    private companion object {
        const val LAUNCH = "/tracking/sdk/batch_event/"
        const val CPA = "/action/pb/cpa/"
        const val CPE = "/action/pb/cpe/"
    }
}
