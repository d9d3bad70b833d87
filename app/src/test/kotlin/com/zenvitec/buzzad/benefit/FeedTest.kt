package com.zenvitec.buzzad.benefit

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.feed.R as FeedR
import com.zenvitec.buzzad.browser.BuzzAdBrowserActivity
import com.zenvitec.buzzad.browser.LandingInfo
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubActivity
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivity
import com.zenvitec.buzzad.benefit.presentation.feed.BenefitHubDeepLinkActivity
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

/** The feed jobs of the example host app: the feed unit's config and ads from the stand-in server, then the benefit hub, its lucky box and its deep link. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    private lateinit var hubController: ActivityController<BenefitHubActivity>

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
        val hub = openHub()
        // the hub lists the unit's ads under the config's filters
        // (the total to earn comes on its own request)
        waitUntil { texts(hub).containsAll(listOf("Harbor Coffee: a free latte", "Up to 15 points to earn")) }
        assertTrue(texts(hub).toString(), texts(hub).containsAll(listOf("Maple Books: spring sale", "All", "Click")))

        // a click on an ad sends its beacon and opens its landing page (the config's launcher hands it on)
        views(hub.window.decorView).filterIsInstance<DefaultCtaView>().first().performClick()
        waitUntil { server.received("/beacon/click").isNotEmpty() }
        val landing = shadowOf(hub.application).nextStartedActivity
        assertEquals(BuzzAdBrowserActivity::class.java.name, landing.component?.className)
        assertEquals("http://127.0.0.1:18080/landing.html?ad=1001", landing.getParcelableExtra<LandingInfo>("${BuzzAdBrowserActivity::class.java.name}.EXTRA_LANDING_INFO")!!.landingUrl)
    }

    @Test
    fun `the hub's lucky box shows the box's days and its ads, and takes part today`() {
        val box = luckyBox(openHub())
        assertTrue(server.received("/api/unit/200000001/lucky-box/detail").isNotEmpty())
        // the horizontal feed of ads comes on its own request
        waitUntil { texts(box).containsAll(listOf("Revivals left: 1", "Today's picks")) }

        tap(box, "Open")
        waitUntil { texts(box).containsAll(listOf("You got 10 points", "See you tomorrow")) }
        assertTrue(server.received("/api/units/200000001/lucky-box/participate").single().body.contains("\"participation_day_index\":2"))
    }

    @Test
    fun `a day the server says is rewarded already leaves the box as it was`() {
        server.fail("/api/units/200000001/lucky-box/participate", 409)
        val box = luckyBox(openHub())
        tap(box, "Open")
        waitUntil { server.received("/api/units/200000001/lucky-box/participate").isNotEmpty() }
        waitUntil { "Open" in texts(box) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // no reward, and no error: the box's days as they were
        val tryAgain = box.getString(com.zenvitec.buzzad.benefit.presentation.feed.R.string.zenvitec_feed_lucky_box_error_message_try_again)
        assertTrue(texts(box).toString(), "You got 10 points" !in texts(box) && tryAgain !in texts(box) && "Maple Books: spring sale" in texts(box))
    }

    @Test
    fun `the hub's deep link opens the default feed at its lucky box`() {
        openHub()
        press("feed-deep-link")
        val link = shadowOf(main.application).nextStartedActivity
        assertEquals("buzzvilsdk://com.zenvitec.buzzad.example/benefithub/lucky_box", link.dataString)
        assertEquals(BenefitHubDeepLinkActivity::class.java.name, main.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val deepLink = Robolectric.buildActivity(BenefitHubDeepLinkActivity::class.java, link).setup().get()
        assertTrue(deepLink.isFinishing)

        Robolectric.buildActivity(BenefitHubActivity::class.java, started(BenefitHubActivity::class.java)).setup()
        started(LuckyBoxActivity::class.java)
    }

    @Test
    fun `the hub's profile banner shows a user with no birth year, after an ad's click, the sheet whose year and gender make a new session`() {
        val hub = openHub()
        // the test's own user: the provider's account without its birth year
        BuzzAdBenefit.setUserProfile(UserProfile.Builder(BuzzAdBenefit.getUserProfile()).birthYear(0).build())
        // the hub's first load done (its total to earn shown last), so the list is no longer rebound under the click
        waitUntil { BuzzAdBenefit.getUserProfile()!!.birthYear == 0 && texts(hub).containsAll(listOf("Harbor Coffee: a free latte", "Up to 15 points to earn")) }
        views(hub.window.decorView).filterIsInstance<DefaultCtaView>().first().performClick()
        waitUntil { server.received("/beacon/click").isNotEmpty() }
        // back from the ad's landing page
        hubController.pause().stop().start().resume()
        waitUntil { hub.findViewById<View>(FeedR.id.profileBanner).isShown }

        tap(hub, "Set your profile to see more benefits")
        waitUntil { hub.findViewById<View>(FeedR.id.profileBottomSheetDialogSubmitButton)?.isShown == true }
        val year = hub.findViewById<Spinner>(FeedR.id.profileBottomSheetDialogBirthYearSpinner).apply { setSelection(1) }.getItemAtPosition(1)
        tap(hub, "Female")
        tap(hub, "Submit")
        waitUntil { server.received("/api/sessions").last().body.let { it.contains("birth_year=$year") && it.contains("gender=F") } }
        waitUntil { !hub.findViewById<View>(FeedR.id.profileBanner).isShown }
    }

    /**
     * The feed job up to the hub: the unit's config and ads load; the feed opens only for a user logged in with the
     * provider, so the login sheet comes first, and its login page leaves the app and comes back.
     */
    private fun openHub(): BenefitHubActivity {
        // the app's remote config turns the consent UI on (the SDK's start reads it once the session is ready):
        // the hub allocates ads only once the user has consented
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        press("feed")
        waitUntil { "feed loaded" in AdJobs.result(main) }
        assertTrue(AdJobs.result(main), server.received("/api/units/300000001/feed-config").isNotEmpty())
        assertTrue(AdJobs.result(main), server.received("/api/v3/ads").isNotEmpty())

        waitUntil { sheet()?.dialog?.findViewById<View>(R.id.loginButton) != null }
        sheet()!!.dialog!!.findViewById<View>(R.id.loginButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://127.0.0.1:18080/extauth/login.html", shadowOf(main.application).nextStartedActivity.dataString)
        controller.pause().stop()
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        waitUntil { sheet() == null }
        hubController = Robolectric.buildActivity(BenefitHubActivity::class.java, started(BenefitHubActivity::class.java)).setup()
        return hubController.get()
    }

    /** The hub's lucky-box entry, tapped: the lucky box's screen, once it shows the box's days and ads. */
    private fun luckyBox(hub: BenefitHubActivity): LuckyBoxActivity {
        waitUntil { "Open today's lucky box" in texts(hub) }
        tap(hub, "Open today's lucky box")
        val box = Robolectric.buildActivity(LuckyBoxActivity::class.java, started(LuckyBoxActivity::class.java)).setup().get()
        waitUntil { texts(box).containsAll(listOf("Open", "Maple Books: spring sale")) }
        return box
    }

    /** The next activity started, once it is started (the login's timers run on the main looper's clock). */
    private fun started(activity: Class<*>): Intent {
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(main.application).peekNextStartedActivity() != null }
        return shadowOf(main.application).nextStartedActivity.also { assertEquals(activity.name, it.component?.className) }
    }

    private fun tap(a: android.app.Activity, text: String) {
        val view = views(a.window.decorView).first { it is TextView && it.text.toString().trim() == text }
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
    }

    private fun texts(a: android.app.Activity) = views(a.window.decorView).filterIsInstance<TextView>().map { it.text.toString().trim() }.toList()

    private fun sheet() = main.supportFragmentManager.findFragmentByTag("external_auth_fragment") as ExternalAuthFragment?

    private fun press(job: String) {
        views(main.window.decorView).filterIsInstance<Button>().first { it.text == job }.performClick()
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
