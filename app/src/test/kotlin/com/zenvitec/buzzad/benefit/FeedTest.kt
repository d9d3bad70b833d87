package com.zenvitec.buzzad.benefit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.browser.BuzzAdBrowserActivity
import com.zenvitec.buzzad.browser.LandingInfo
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubActivity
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

/** The feed job of the example host app: the feed unit's config and ads from the stand-in server, then the benefit hub. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        server = StubServer.start()
        startBenefit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the feed loads its unit's config and ads, and opens the benefit hub once the user has logged in`() {
        // the app's remote config turns the consent UI on (the SDK's start reads it once the session is ready):
        // the hub allocates ads only once the user has consented
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        press("feed")
        waitUntil { "feed loaded" in AdJobs.result(main) }
        assertTrue(AdJobs.result(main), server.received("/api/units/300000001/feed-config").isNotEmpty())
        assertTrue(AdJobs.result(main), server.received("/api/v3/ads").isNotEmpty())

        // the feed opens only for a user logged in with the provider: the login sheet comes first
        waitUntil { sheet()?.dialog?.findViewById<View>(R.id.loginButton) != null }
        sheet()!!.dialog!!.findViewById<View>(R.id.loginButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://127.0.0.1:18080/extauth/login.html", shadowOf(main.application).nextStartedActivity.dataString)
        controller.pause().stop()
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        waitUntil { sheet() == null }

        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(main.application).peekNextStartedActivity() != null }
        val intent = shadowOf(main.application).nextStartedActivity
        assertEquals(BenefitHubActivity::class.java.name, intent.component?.className)

        // the hub lists the unit's ads under the config's filters
        val hub = Robolectric.buildActivity(BenefitHubActivity::class.java, intent).setup().get()
        // (the total to earn comes on its own request)
        waitUntil { texts(hub).containsAll(listOf("Harbor Coffee: a free latte", "Up to 15 points to earn")) }
        assertTrue(texts(hub).toString(), texts(hub).containsAll(listOf("Maple Books: spring sale", "All", "Click")))

        // a click on an ad sends its beacon and opens its landing page
        views(hub.window.decorView).filterIsInstance<DefaultCtaView>().first().performClick()
        waitUntil { server.received("/beacon/click").isNotEmpty() }
        val landing = shadowOf(hub.application).nextStartedActivity
        assertEquals(BuzzAdBrowserActivity::class.java.name, landing.component?.className)
        assertEquals("http://127.0.0.1:18080/landing.html?ad=1001", landing.getParcelableExtra<LandingInfo>("${BuzzAdBrowserActivity::class.java.name}.EXTRA_LANDING_INFO")!!.landingUrl)
    }

    private fun texts(a: android.app.Activity) = views(a.window.decorView).filterIsInstance<TextView>().map { it.text.toString().trim() }.toList()

    private fun sheet() = main.supportFragmentManager.findFragmentByTag("external_auth_fragment") as ExternalAuthFragment?

    private fun press(job: String) {
        views(main.window.decorView).filterIsInstance<Button>().first { it.text == job }.performClick()
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out; on screen: ${AdJobs.result(main)}")
    }
}
