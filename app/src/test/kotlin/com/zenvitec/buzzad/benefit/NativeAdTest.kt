/*
 * Exercises the example app's native-ad jobs under Robolectric against a local StubServer: single
 * ads, lists, video, articles, the ad pool with its overlay, CTA states and the click guard. Each
 * test presses a job button on the main activity and then polls the job's result text, the
 * server's recorded requests or the view tree. The main looper's clock moves only when the test
 * moves it, so idle() advances it for timed work such as impression checks and reward delays, and
 * leaveAndComeBack stands in for another screen covering the ad by pausing the activity, dropping
 * focus and re-running pre-draw.
 */
package com.zenvitec.buzzad.benefit

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.zenvitec.buzzad.benefit.nativead.presentation.NativeOverlayView
import com.zenvitec.buzzad.benefit.presentation.MultipleClickGuard
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaImageView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.video.VideoSdkCoviMediaViewComponent
import com.zenvitec.buzzad.browser.BuzzAdBrowserActivity
import com.zenvitec.buzzad.example.AdJobs
import com.zenvitec.buzzad.example.MainActivity
import com.zenvitec.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The native ad jobs of the example host app, on ads, articles and rewards from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NativeAdTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        server = StubServer.start()
        startBenefit()
        // Window focus is given after setup because the ad's seen-on-screen checks can depend on
        // the window having focus.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `an ad from the server shows its texts, image and CTA, and its impression is sent once it is seen`() {
        press("native-ad")
        // The job's result text reports the impression once the SDK has counted it.
        waitUntil { "ad 1001 impressed" in result() }

        // single() requires exactly one native ad view on the screen.
        val adView = views(main.window.decorView).filterIsInstance<NativeAdView>().single()
        val texts = views(adView).filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(texts.toString(), texts.map { it.trim() }.containsAll(listOf("Harbor Coffee: a free latte", "Visit the page and get 10 points.", "+10", "Get the latte")))
        // The ad's media is rendered as an image view.
        assertTrue(views(adView).any { it is MediaImageView })
        // the beacon goes out on a worker thread; once it is in, two more seconds must bring no second one
        waitUntil { server.received("/beacon/impression").isNotEmpty() }
        // Two more seconds of looper time pass, and after that the server must hold exactly one
        // impression, for ad 1001.
        idle(Duration.ofSeconds(2))
        assertEquals(listOf("ad=1001"), server.received("/beacon/impression").map { it.query })
    }

    @Test
    fun `a click opens the landing page in the in-app browser, the reward is asked for, and the CTA then shows it received`() {
        press("native-ad-click")
        waitUntil { "ad 1001 clicked" in result() }

        val opened = shadowOf(main.application).nextStartedActivity
        assertEquals(BuzzAdBrowserActivity::class.java.name, opened.component?.className)
        // The click beacon is sent asynchronously, so the test waits for the server to record it.
        waitUntil { server.received("/beacon/click").isNotEmpty() }
        // the browser covers the ad: it is no longer seen, and a second later the reward is asked for
        controller.pause().windowFocusChanged(false)
        // dispatchOnPreDraw makes the view tree's pre-draw listeners run now, so a visibility
        // check sees the paused, unfocused window.
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        idle(Duration.ofSeconds(2))
        waitUntil { "ad 1001: rewarded SUCCESS" in result() }

        val reward = server.received("/api/rewards").single()
        // Splitting the form body on & compares whole fields, so reward=10 does not match a body
        // holding reward=100.
        for (field in listOf("unit_id=200000001", "reward=10", "unit_device_token=example-user-1")) {
            assertTrue("$field in ${reward.body}", field in reward.body.split("&"))
        }
        // Another two seconds let the CTA switch to its rewarded state.
        idle(Duration.ofSeconds(2))
        assertEquals("Done", views(main.window.decorView).filterIsInstance<DefaultCtaView>().single().ctaTextView().text.toString())
    }

    @Test
    fun `an ad whose landing type is the browser opens outside the app`() {
        press("native-ads")
        waitUntil { "3 ads" in result() }

        // Index 1 is the second of the three ads, the one whose landing goes to the browser
        // outside the app.
        views(main.window.decorView).filterIsInstance<DefaultCtaView>().toList()[1].performClick()
        // One second of looper time lets the click's handling start the activity.
        idle(Duration.ofSeconds(1))
        val opened = shadowOf(main.application).nextStartedActivity
        // ACTION_VIEW means the URL is handed to the system rather than to the in-app browser.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the start of the URL is checked, so further query parameters may follow the ad id.
        assertTrue(opened.dataString!!.startsWith("http://127.0.0.1:18080/landing.html?ad=1002"))
    }

    @Test
    fun `a video ad plays through the video SDK, and its reward is posted back with the click's session when it ends`() {
        press("native-video")
        // The test waits for the video component before driving playback.
        waitUntil { views(main.window.decorView).any { it is VideoSdkCoviMediaViewComponent } }
        // the video plays while the whole of it is seen; the stand-in's player runs the ad's 15 seconds
        for (second in 0 until 30) {
            // Each second re-runs pre-draw so that the player sees the view as fully visible and
            // keeps playing.
            main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            idle(Duration.ofSeconds(1))
            // The short sleep gives the postback, sent off the main thread, time to reach the
            // server.
            Thread.sleep(50)
            // The loop allows 30 seconds of looper time but stops as soon as the postback arrives.
            if (server.received("/video/postback").isNotEmpty()) break
        }
        waitUntil { "ad 1003: rewarded SUCCESS" in result() }
        // The first postback's body is exactly the click's session id field.
        assertEquals("session_id=video-session-1003", server.received("/video/postback").first().body)
    }

    @Test
    fun `articles are loaded and shown, and a click opens the article`() {
        press("native-articles")
        waitUntil { "2 articles" in result() }

        val articles = views(main.window.decorView).filterIsInstance<NativeArticleView>().toList()
        assertEquals(2, articles.size)
        (articles.first().getChildAt(0) as TextView).performClick()
        // One second of looper time lets the click start the browser.
        idle(Duration.ofSeconds(1))
        val opened = shadowOf(main.application).nextStartedActivity
        assertEquals(BuzzAdBrowserActivity::class.java.name, opened.component?.className)
    }

    @Test
    fun `the pool binds an ad of the unit to the NativeAd2View, once it is rewarded the overlay leads to the feed, and the next ad takes its place`() {
        press("native-ad2")
        // The pool reports in the result text which ad it bound.
        waitUntil { "pool: showing Harbor Coffee: a free latte" in result() }
        assertTrue(views(main.window.decorView).any { it is TextView && it.text == "Visit the page and get 10 points." })

        views(main.window.decorView).filterIsInstance<DefaultCtaView>().single().performClick()
        // Half a second lets the click start the landing before the screen is covered.
        idle(Duration.ofMillis(500))
        // The reward request must arrive while the ad is covered.
        leaveAndComeBack { waitUntil { server.received("/api/rewards").isNotEmpty() } }
        // back on the rewarded ad, the overlay shows the feed's content over it
        val overlay = views(main.window.decorView).filterIsInstance<NativeOverlayView>().single()
        // The overlay shows only after the screen is back on the rewarded ad.
        waitUntil { overlay.visibility == View.VISIBLE }
        // The overlay's content comes from a priority content request for feed unit 300000001,
        // with native_overlay as its entry type.
        assertEquals("unit_id=300000001&entry_type=native_overlay", server.received("/api/priority_content").first().query)
        assertTrue(views(overlay).any { it is TextView && it.text == "Today's points are waiting in the feed" })

        views(overlay).first { it.id == com.zenvitec.buzzad.benefit.nativead.R.id.overlayContentView }.performClick()
        // the host's feed opens only for a user logged in with the provider: its login sheet comes first
        waitUntil { main.supportFragmentManager.findFragmentByTag("external_auth_fragment") != null }
        // back from the feed, the used-up ad gives way to the pool's next one, and the one after it is asked for
        leaveAndComeBack {}
        // Coming back from the feed lets the pool replace the used-up ad with its next one.
        waitUntil { "pool: showing Maple Books: spring sale" in result() }
        assertTrue(views(main.window.decorView).any { it is TextView && it.text == "Novels and comics at half price this week." })
        // At least three ad requests are needed before cursors are compared.
        waitUntil { server.received("/api/v3/ads").size >= 3 }
        // Reads each ad request's cursor parameter, null when it is absent: the first request has
        // none, then cursors 1 and 2 follow, giving [null, "1", "2"].
        assertEquals(listOf(null, "1", "2"), server.received("/api/v3/ads").map { q -> q.query.split("&").firstOrNull { it.startsWith("cursor=") }?.removePrefix("cursor=") })
    }

    @Test
    fun `the CTA renders reward available, participating and participated`() {
        press("native-cta-states")

        val ctas = views(main.window.decorView).filterIsInstance<DefaultCtaView>().toList()
        // The three CTAs show the available, participating and participated states, in that order.
        assertEquals(listOf("Get the latte", "Participating…", "Done"), ctas.map { it.ctaTextView().text.toString() })
        // Only the available state shows its reward text; the other two hide it with GONE.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), ctas.map { it.rewardTextView().visibility })
        // The participated CTA is also drawn selected.
        assertTrue(ctas[2].isSelected)
    }

    @Test
    fun `a second click right after the first is dropped, a later one goes through`() {
        val guard = MultipleClickGuard()
        var clicks = 0
        // The first click runs at once.
        guard.tryClick { clicks++ }
        // The second click comes before the guard's window ends, so it is dropped and the count
        // stays 1.
        guard.tryClick { clicks++ }
        assertEquals(1, clicks)
        // Two seconds of looper clock pass, after which the third click counts.
        idle(Duration.ofSeconds(2))
        guard.tryClick { clicks++ }
        assertEquals(2, clicks)
    }

    private fun result() = AdJobs.result(main)

    /** Another screen covers this one (the landing page, the feed) while [meanwhile] runs, then it is closed. */
    private fun leaveAndComeBack(meanwhile: () -> Unit) {
        // Pausing and dropping focus, then re-running pre-draw, lets the SDK see the ad as no
        // longer on screen.
        controller.pause().windowFocusChanged(false)
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        // Two seconds of looper time let timed checks fire while the screen is covered.
        idle(Duration.ofSeconds(2))
        // Runs while the ad is still covered, for example to wait for a request sent in that
        // state.
        meanwhile()
        // Resuming with focus back puts the ad on screen again.
        controller.resume().windowFocusChanged(true)
    }

    private fun press(job: String) {
        views(main.window.decorView).filterIsInstance<Button>().first { it.text == job }.performClick()
    }

    /**
     * Advances the main looper's clock by the given time and runs every task that falls due.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun waitUntil(condition: () -> Boolean) {
        // 100 polls with 50 ms sleeps, about five seconds of wall time.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out; on screen: ${result()}")
    }
}
