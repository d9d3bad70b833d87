/*
 * Exercises the in-app browser through the host app's browser jobs. Each test presses a job that
 * starts BuzzAdBrowserActivity, and startJob builds that activity from the recorded intent. Events
 * reach the test through a listener registered on the BuzzAdBrowser instance in setUp and removed
 * in tearDown, so each test sees only its own events, in order. The WebView is driven through its
 * shadow: the test calls the chrome and web clients' callbacks itself to fake progress and page
 * loads, and advances the main looper with idle to run the landing timer. tearDown reads browser,
 * so every test must call startJob.
 */
package com.zenvitec.buzzad.browser

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.zenvitec.buzzad.browser.js.InstallCheckJavascriptInterface
import com.zenvitec.buzzad.example.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The browser jobs of the example host app; the WebView renders nothing here, its shadow tells what it got. */
@RunWith(RobolectricTestRunner::class)
class BuzzAdBrowserTest {
    /**
     * The listener's event names, in arrival order.
     */
    private val events = mutableListOf<String>()
    private val listener = object : BuzzAdBrowser.OnBrowserEventListener() {
        override fun onBrowserOpened() { events += "opened" }
        override fun onBrowserClosed() { events += "closed" }
        override fun onPageLoaded(url: String?) { events += "loaded" }
        override fun onLanding() { events += "landing" }
    }
    private lateinit var main: MainActivity
    private lateinit var browser: ActivityController<BuzzAdBrowserActivity>

    @Before
    fun setUp() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The listener goes on the shared instance, so tearDown must remove it or later tests
        // would see its events.
        BuzzAdBrowser.getInstance(main).addBrowserEventListener(listener)
    }

    @After
    fun tearDown() {
        browser.close()
        BuzzAdBrowser.getInstance(main).removeBrowserEventListener(listener)
    }

    @Test
    fun `open loads the page in the browser activity, shows progress and reports opened then closed`() {
        val activity = startJob("browser-open")
        val webView = webView()
        // The job loads the host's landing URL.
        assertEquals(MainActivity.landingUrl(main), shadowOf(webView).lastLoadedUrl)

        val progressBar = activity.findViewById<ProgressBar>(R.id.browserProgressBar)
        // Progress below 100 shows the bar at that value; 100 hides it.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 40)
        assertEquals(View.VISIBLE, progressBar.visibility)
        assertEquals(40, progressBar.progress)
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progressBar.visibility)
        // no landing info: no reward overlay, and Back leaves at once
        assertEquals(View.GONE, activity.findViewById<View>(R.id.landingProgressLayout).visibility)
        assertEquals(listOf("opened"), events)

        // With no landing info, Back finishes the activity at once.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // "closed" is reported when the activity is closed, not when it starts finishing.
        browser.close()
        assertEquals(listOf("opened", "closed"), events)
    }

    @Test
    fun `leaving a landing page early asks first, and leave closes the browser without the reward`() {
        val activity = startJob("browser-landing")
        // The reward overlay shows the landing's points.
        assertEquals("10", activity.findViewById<TextView>(R.id.bzBrowserLandingRewardPointText).text.toString())
        loadPage()
        // 2 s of loaded time is short of the landing's required time, so Back asks before leaving.
        idle(2000)

        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.bz_browser_reward_guide_leave_title),
            dialog.findViewById<TextView>(R.id.guideTitle).text.toString())
        assertFalse(activity.isFinishing)

        // The cancel button is the leave choice: the activity finishes without a landing.
        dialog.findViewById<View>(R.id.guideCancelButton).performClick()
        assertTrue(activity.isFinishing)
        browser.close()
        // No "landing" event, so no reward was given.
        assertEquals(listOf("opened", "loaded", "closed"), events)
    }

    @Test
    fun `the landing timer counts only while the page is loaded and shown, then fires the landing once`() {
        val activity = startJob("browser-landing") // 5 s for 10 points
        idle(3000) // still loading: no count
        loadPage()
        idle(2000)
        browser.pause()
        idle(10_000) // not shown: no count
        browser.resume()
        idle(2000)
        activity.onBackPressed() // 4 s counted: the guide dialog pauses the timer
        idle(10_000)
        assertFalse("landing" in events)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.guideConfirmButton).performClick() // stay
        // Staying restarts the timer: 4 s counted plus 1.5 s passes the required 5 s, so the
        // landing fires.
        idle(1500)
        assertEquals(listOf("opened", "loaded", "landing"), events)
        // More time afterwards fires no second landing.
        idle(5000)
        assertEquals(1, events.count { it == "landing" })
    }

    @Test
    fun `javascript interfaces added by class are attached to the page under their names`() {
        startJob("browser-js")
        val webView = webView()
        // The interface is found on the shadow under its constant name.
        val js = shadowOf(webView).getJavascriptInterface(InstallCheckJavascriptInterface.INTERFACE_NAME)
            as InstallCheckJavascriptInterface

        // checkInstall reports the host's own package as installed and an absent one as not.
        assertTrue(js.checkInstall(main.packageName))
        assertFalse(js.checkInstall("com.example.absent"))
        // launchPackage starts the package's launch activity, here MainActivity, and returns false
        // for a missing package.
        assertTrue(js.launchPackage(main.packageName))
        assertEquals(MainActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component!!.className)
        assertFalse(js.launchPackage("com.example.absent"))
        js.openLink("http://127.0.0.1:18080/next.html")
        idle(0) // the page calls in on another thread, so the load is posted to the main thread
        assertEquals("http://127.0.0.1:18080/next.html", shadowOf(webView).lastLoadedUrl)
    }

    /** Presses the job's button in the host app and starts the browser activity it opens. */
    private fun startJob(job: String): BuzzAdBrowserActivity {
        MainActivity.JOBS.getValue(job)(main)
        // The activity is built from the intent the job started, so it gets the job's URL and
        // extras.
        browser = Robolectric.buildActivity(BuzzAdBrowserActivity::class.java, shadowOf(main.application).nextStartedActivity).setup()
        return browser.get()
    }

    private fun webView(): WebView =
        (browser.get().supportFragmentManager.findFragmentById(android.R.id.content) as BuzzAdBrowserFragment).webView!!

    /**
     * Fires onPageFinished for the last URL loaded, as if the page had finished; the landing timer
     * counts from this point.
     */
    private fun loadPage() = webView().let { shadowOf(it).webViewClient.onPageFinished(it, shadowOf(it).lastLoadedUrl) }

    /**
     * Advances the main looper's clock by the given time, running the timers that fall due within
     * it.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
