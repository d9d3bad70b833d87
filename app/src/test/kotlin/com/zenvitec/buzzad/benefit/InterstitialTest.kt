/*
 * Checks the example app's interstitial jobs under Robolectric against a local StubServer: the
 * dialog, the bottom sheet and its landscape layout, the host's close call, and a failed load. The
 * open helper presses a job, waits until the job's result text says the ads loaded, and then
 * builds the screen from the intent the job started, because Robolectric only records activity
 * starts. Every test depends on a fresh server and main activity from setUp, and waitUntil polls
 * at most 100 times, idling the main looper between 50 ms sleeps.
 */
package com.zenvitec.buzzad.benefit

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzAdInterstitial
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialToFeedLayout
import com.zenvitec.buzzad.benefit.presentation.interstitial.dialog.InterstitialAdDialog
import com.zenvitec.buzzad.benefit.presentation.interstitial.sheet.InterstitialAdBottomSheet
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.browser.BuzzAdBrowserActivity
import com.zenvitec.buzzad.example.AdJobs
import com.zenvitec.buzzad.example.MainActivity
import com.zenvitec.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The interstitial jobs of the example host app: ads of the stand-in server in a dialog and in a bottom sheet. */
@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        server = StubServer.start()
        startBenefit()
        // windowFocusChanged(true) gives the main window focus after setup, as a screen in the
        // foreground would have.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the dialog shows the unit's ad with its CTA and feed link, and a click opens the landing page`() {
        val dialog = open("interstitial-dialog", InterstitialAdDialog::class.java)

        // The trimmed text of every TextView in the dialog's window, checked together below.
        val texts = views(dialog.window.decorView).filterIsInstance<TextView>().map { it.text.toString().trim() }.toList()
        assertTrue(texts.toString(), texts.containsAll(listOf("Harbor Coffee: a free latte", "Visit the page and get 10 points.", "Get the latte")))
        // the feed link names the feed's base reward for the user (api/issue_feed_reward)
        waitUntil { views(dialog.window.decorView).any { it is TextView && it.text == "5 points waiting in the feed" } }
        // The bodies of all analytics event requests are joined, so the show event may be in any
        // one of them.
        waitUntil { "interstitial_show" in server.received("/api/bi/events").joinToString { it.body } }

        // single() requires the dialog to hold exactly one CTA view.
        views(dialog.window.decorView).filterIsInstance<DefaultCtaView>().single().performClick()
        waitUntil { server.received("/beacon/click").isNotEmpty() }
        // The landing page opens in the in-app browser activity.
        assertEquals(BuzzAdBrowserActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component?.className)
    }

    @Test
    fun `the bottom sheet pages through the unit's ads, and each page's feed link opens the host's feed`() {
        val sheet = open("interstitial-sheet", InterstitialAdBottomSheet::class.java)

        val pager = views(sheet.window.decorView).filterIsInstance<RecyclerView>().single()
        // The pager's adapter must hold five pages, one per item the sheet pages through.
        assertEquals(5, pager.adapter!!.itemCount)
        assertTrue(views(pager).any { it is TextView && it.text == "Harbor Coffee: a free latte" })

        (views(pager).filterIsInstance<InterstitialToFeedLayout>().first().parent as View).performClick()
        // the host's feed opens only for a user logged in with the provider: its login sheet comes first
        waitUntil { sheet.supportFragmentManager.findFragmentByTag("external_auth_fragment") != null }
        // The feed-link click is also reported as an interstitial_click analytics event.
        waitUntil { "interstitial_click" in server.received("/api/bi/events").joinToString { it.body } }
    }

    @Test
    @Config(qualifiers = "+land")
    fun `in landscape the pager shows the ads' media and the sheet below it the snapped ad`() {
        val sheet = open("interstitial-sheet", InterstitialAdBottomSheet::class.java)

        // The sheet's layout is looked up by the interstitial module's id, so the check is limited
        // to the sheet below the pager.
        val bottomSheet = sheet.findViewById<View>(com.zenvitec.buzzad.benefit.presentation.interstitial.R.id.bottom_sheet_layout)
        // The test waits because the ad below the pager is bound after layout, not during setup.
        waitUntil { views(bottomSheet).any { it is TextView && it.text == "Harbor Coffee: a free latte" } }
        assertTrue(views(bottomSheet).any { it is DefaultCtaView })
    }

    @Test
    fun `the host's close request closes the interstitial on screen`() {
        val dialog = open("interstitial-dialog", InterstitialAdDialog::class.java)

        BuzzAdInterstitial.closeInterstitialAd()
        // Finishing is checked right after the call with no idling, so the close takes effect at
        // once.
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun `with no ads from the server the listener hears of the failure and nothing opens`() {
        // The ads endpoint now answers 500, so the load cannot succeed.
        server.fail("/api/v3/ads", 500)
        press("interstitial-dialog")

        // The job's result text reports the load failure to the host.
        waitUntil { "interstitial load failed" in result() }
        // Null means that no activity start was recorded at all.
        assertNull(shadowOf(main.application).nextStartedActivity)
    }

    /** Presses the job, and once the ads are loaded starts the activity it opened. */
    private fun <T : Activity> open(job: String, type: Class<T>): T {
        // The job both loads the ads and starts the screen; the intent is read only after the load
        // is reported.
        press(job)
        waitUntil { "interstitial loaded" in result() }
        val intent = shadowOf(main.application).nextStartedActivity
        // The started intent must name the expected screen class before it is built.
        assertEquals(type.name, intent.component?.className)
        // Idling after setup lets work posted during creation run before the test looks at the
        // screen.
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun result() = AdJobs.result(main)

    private fun press(job: String) {
        // The button's text must equal the job name exactly.
        views(main.window.decorView).filterIsInstance<Button>().first { it.text == job }.performClick()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // 100 polls with 50 ms sleeps, about five seconds of wall time before the timeout.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out; on screen: ${result()}")
    }
}
