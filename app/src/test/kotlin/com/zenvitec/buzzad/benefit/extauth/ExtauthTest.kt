package com.zenvitec.buzzad.benefit.extauth

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthComebackDummyActivity
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthDummyActivity
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthErrorFragment
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.startBenefit
import com.zenvitec.buzzad.browser.BuzzAdBrowserActivity
import com.zenvitec.buzzad.example.AdJobs
import com.zenvitec.buzzad.example.ExtauthJobs
import com.zenvitec.buzzad.example.MainActivity
import com.zenvitec.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** The external login's jobs in the example host app, against the stand-in login server. */
@RunWith(RobolectricTestRunner::class)
class ExtauthTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    private val core get() = BuzzAdBenefitBase.getInstance().core

    @Before
    fun setUp() {
        server = StubServer.start()
        startBenefit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the sheet shows the provider, opens its login page, and on return keeps the account, sets the user and closes`() {
        press("extauth-login")
        logIn()

        assertEquals("zenvitecextauth://com.zenvitec.buzzad.example/comeback",
            Uri.parse("?" + server.received("/api/auth_providers").single().query).getQueryParameter("return_url"))
        assertTrue(viewManager().isLoggedIn())
        with(core.userProfile) {
            assertEquals("naverpay-account-31", userId)
            assertEquals("F", gender)
            assertEquals(1992, birthYear)
        }
        assertEquals("naverpay-account-31", server.received("/api/sessions").last().body.split("&").first { it.startsWith("user_id=") }.substringAfter("="))
    }

    @Test
    fun `a server error shows the error screen, and retry fetches the providers again`() {
        server.fail("/api/auth_providers", 500)
        press("extauth-login")
        waitUntil { sheet()?.childFragmentManager?.fragments?.singleOrNull() is ExternalAuthErrorFragment }

        server.heal("/api/auth_providers")
        sheetView(R.id.retryButton).performClick()
        waitUntil { sheet()?.dialog?.findViewById<View>(R.id.loginButton) != null }
        assertEquals(2, server.received("/api/auth_providers").size)
    }

    @Test
    fun `the comeback deep link reaches the comeback activity, which closes at once`() {
        press("extauth-comeback")
        val intent = shadowOf(main.application).nextStartedActivity
        val target = main.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(ExternalAuthComebackDummyActivity::class.java.name, target)
        assertTrue(Robolectric.buildActivity(ExternalAuthComebackDummyActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun `an ad click with no session opens the sheet first and goes on after the login`() {
        press("extauth-ad-click")
        waitUntil { sheet() != null }
        assertTrue(server.received("/beacon/click").isEmpty())

        logIn()
        // the click goes on half a second after the login is seen
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); server.received("/beacon/click").isNotEmpty() }
        assertTrue("ad 1001 clicked" in AdJobs.result(main))
        assertEquals(BuzzAdBrowserActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component?.className)
    }

    @Test
    fun `a feed open by a logged-in user goes on, and an account the server no longer grants is reset`() {
        press("extauth-login")
        logIn()

        // the login server now says the account was revoked
        server.stop()
        val revoked = File(System.getProperty("java.io.tmpdir"), "extauth-revoked/api").apply { mkdirs() }
        File(revoked, "authenticated.json").writeText("""{"success": false, "message": "revoked"}""")
        val data = System.getProperty("stub.data")
        System.setProperty("stub.data", revoked.parent)
        server = try { StubServer.start() } finally { System.setProperty("stub.data", data) }

        press("extauth-feed-open")
        waitUntil { server.received("/api/authenticated").isNotEmpty() }
        assertEquals("auth_provider_key=naverpay", server.received("/api/authenticated").single().query)
        assertEquals("feed ${ExtauthJobs.FEED_UNIT_ID} opens for naverpay-account-31", result())
        waitUntil { !viewManager().isLoggedIn() }
    }

    @Test
    fun `the ticker reads the click count, and once the hooked ad is participated the snackbar links the point history`() {
        press("extauth-login")
        logIn()

        press("extauth-provider")
        assertEquals(listOf("Ad rewards are paid as naver pay points", "Ad rewards are paid as naver pay points",
            "Ad rewards are paid as naver pay points", "(hidden)"),
            result().lines().take(4).map { it.substringAfter(": ") })

        // the hooked ad is seen and clicked, its landing page covers the app, and the reward makes it participated
        controller.windowFocusChanged(true)
        waitUntil { "ad 1001 impressed" in AdJobs.result(main) }
        views(main.window.decorView).filterIsInstance<DefaultCtaView>().single().performClick()
        waitUntil { server.received("/beacon/click").isNotEmpty() }
        controller.pause().windowFocusChanged(false)
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { "ad 1001: participated" in AdJobs.result(main) }
        controller.resume().windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

        waitUntil { main.window.decorView.rootView.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        val snackbar = main.window.decorView.rootView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        assertEquals("Your points have been paid.", snackbar.text.toString())
        (snackbar.parent as View).findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val history = shadowOf(main.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, history.action)
        assertEquals("https://m.pay.naver.com/o/point?tabMenu=POINT_TOTAL", history.dataString)
    }

    @Test
    fun `the login activity, reused for a new launch, opens the sheet for the new launch's unit`() {
        fun launch(unitId: String) = Intent(main, ExternalAuthDummyActivity::class.java).putExtra(ExternalAuthDummyActivity.KEY_UNIT_ID, unitId)
        val dummy = Robolectric.buildActivity(ExternalAuthDummyActivity::class.java, launch(ExtauthJobs.FEED_UNIT_ID)).setup()
        dummy.newIntent(launch(ExtauthJobs.UNIT_ID))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = dummy.get().supportFragmentManager.fragments.filterIsInstance<ExternalAuthFragment>().last()
        assertEquals(ExtauthJobs.UNIT_ID, sheet.requireArguments().getString("KEY_UNIT_ID"))
    }

    /** Signs in on the open sheet: the provider's login page, back to the app, the account and the session. */
    private fun logIn() {
        waitUntil { sheet()?.dialog?.findViewById<View>(R.id.loginButton) != null }
        sheetView(R.id.loginButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://127.0.0.1:18080/extauth/login.html", shadowOf(main.application).nextStartedActivity.dataString)
        controller.pause().stop()
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        waitUntil { sheet() == null }
    }

    private fun viewManager() = ExternalAuthViewManager(main, ExtauthJobs.UNIT_ID)

    private fun sheet() = main.supportFragmentManager.findFragmentByTag("external_auth_fragment") as ExternalAuthFragment?

    private fun sheetView(id: Int) = sheet()!!.dialog!!.findViewById<View>(id)

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun press(job: String) {
        MainActivity.JOBS.getValue(job)(main)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun result(): String = main.window.decorView.findViewWithTag<TextView>(ExtauthJobs.RESULT_TAG)?.text?.toString().orEmpty()

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out; the server got ${server.received()}" }
            Thread.sleep(20)
        }
    }
}
