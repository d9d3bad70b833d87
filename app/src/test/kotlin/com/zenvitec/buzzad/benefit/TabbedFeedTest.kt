package com.zenvitec.buzzad.benefit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetActivity
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardCtaButtonView
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardInterstitialActivity
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.browser.BuzzAdBrowserActivity
import com.zenvitec.buzzad.browser.LandingInfo
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The tabbed feed of the example host app: the feed unit in full screen and, through NavigateToFeedCommand, in a bottom sheet. */
@RunWith(RobolectricTestRunner::class)
class TabbedFeedTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        server = StubServer.start()
        startBenefit()
        // a fresh process: the feed unit's items are loaded anew
        FeedItemLoaderManager.reset(AdJobs.FEED_UNIT_ID)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the feed in full screen lists the unit's ads and categories under its tabs, the total and the base reward, and an ad's click opens its landing`() {
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        val feed = open("feed-fullscreen", FeedFullscreenActivity::class.java)
        val root = feed.window.decorView
        waitUntil { texts(root).containsAll(listOf("Ads", "Shopping", "All", "Harbor Coffee: a free latte", "Fashion")) }
        // the ad tab's list ends with the privacy banner
        val list = views(root).filterIsInstance<RecyclerView>().first { it.adapter?.itemCount ?: 0 > 1 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil { "Ads are shown based on your usage." in texts(root) }
        list.scrollToPosition(0)
        // the total to earn of the cached ads, in the host's toolbar; the day's base reward claimed and told
        waitUntil { texts(root).any { it.matches(Regex("Feed: [1-9][0-9]* points to earn")) } }
        assertTrue(server.received("/api/create_reward").single().query.contains("reward_transaction_id=feed-base-reward-300000001"))
        // the day's base reward, told in the notification that slides in over the feed
        waitUntil { views(root).filterIsInstance<TextView>().any { it.text.toString() == "You earned 5 points today" } }

        views(root).filterIsInstance<DefaultCtaView>().first().performClick()
        waitUntil { server.received("/beacon/click").isNotEmpty() }
        val landing = shadowOf(feed.application).nextStartedActivity
        assertEquals(BuzzAdBrowserActivity::class.java.name, landing.component?.className)
        assertEquals("http://127.0.0.1:18080/landing.html?ad=1001", landing.getParcelableExtra<LandingInfo>("${BuzzAdBrowserActivity::class.java.name}.EXTRA_LANDING_INFO")!!.landingUrl)
    }

    @Test
    fun `the shopping tab lists the unit's products under the spotlight's title, whose lowest-price word opens its dialog`() {
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        val feed = open("feed-fullscreen", FeedFullscreenActivity::class.java)
        tap(feed, "Shopping")
        val root = feed.window.decorView
        waitUntil { texts(root).containsAll(listOf("Harbor Coffee: a free latte", "Lowest price picks", "Buy the shirt", "21000 won", "Compare prices")) }
        // the ad tab asks for all but the products
        assertTrue("Buy the shirt" !in texts(views(root).filterIsInstance<RecyclerView>().first { "Harbor Coffee: a free latte" in texts(it) }))

        tap(feed, "Lowest price guaranteed")
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        waitUntil { dialog()?.let { "These items are at their lowest price." in texts(it.window!!.decorView) } == true }
        tap(feed, "Close")
        waitUntil { dialog() == null }
    }

    @Test
    fun `NavigateToFeedCommand opens the same feed in a bottom sheet, and leaving it shows the exit interstitial, whose close finishes`() {
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        val activity = open("feed-bottom-sheet", FeedBottomSheetActivity::class.java)
        val sheet = { dialogs(activity).first() }
        waitUntil { texts(sheet().dialog!!.window!!.decorView).containsAll(listOf("Ads", "Shopping", "Harbor Coffee: a free latte")) }

        sheet().dialog!!.cancel()
        // the exit interstitial: the config's unit's ad in a sheet of its own
        waitUntil { dialogs(activity).any { texts(it.dialog!!.window!!.decorView).contains("Harbor Coffee: a free latte") && it.javaClass.simpleName == "FeedNativeAdBottomSheetDialog" } }
        dialogs(activity).single().dismiss()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun `the toolbar's menus open the inquiry page, the settings and the roulette`() {
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        // the roulette (004's) is checked and launched for the user first, so the feed's roulette menu shows
        views(main.window.decorView).filterIsInstance<Button>().first { it.text == "roulette" }.performClick()
        waitUntil { "roulette started" in main.window.decorView.findViewWithTag<TextView>("core-result")?.text.toString() }
        val feed = open("feed-fullscreen", FeedFullscreenActivity::class.java)
        waitUntil { menu(feed, "roulette") != null }

        menu(feed, "inquiry")!!.performClick()
        assertEquals("http://127.0.0.1:18080/inquiry", shadowOf(feed.application).nextStartedActivity.dataString!!.substringBefore("?"))

        menu(feed, "settings")!!.performClick()
        waitUntil { feed.supportFragmentManager.fragments.any { it is SettingsFragment && it.isResumed } }

        menu(feed, "roulette")!!.performClick()
        waitUntil { server.received("/api/bi/events").any { it.body.contains("\"name\":\"roulette\"") } }
    }

    @Test
    fun `the feed and the bottom sheet's feed, recreated as on a rotation, each report their session when they close`() {
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        val sessions = { server.received("/api/bi/events").count { it.body.contains("\"name\":\"session\"") } }
        views(main.window.decorView).filterIsInstance<Button>().first { it.text == "feed-fullscreen" }.performClick()
        val feed = Robolectric.buildActivity(FeedFullscreenActivity::class.java, started(FeedFullscreenActivity::class.java)).setup()
        feed.recreate()
        waitUntil { sessions() == 1 } // the first instance's
        feed.pause().stop().destroy()
        waitUntil { sessions() == 2 }

        views(main.window.decorView).filterIsInstance<Button>().first { it.text == "feed-bottom-sheet" }.performClick()
        val sheet = Robolectric.buildActivity(FeedBottomSheetActivity::class.java, started(FeedBottomSheetActivity::class.java)).setup()
        sheet.recreate()
        waitUntil { sessions() == 3 }
        sheet.pause().stop().destroy()
        waitUntil { sessions() == 4 }
    }

    @Test
    fun `a server failure shows the tab's error view`() {
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        server.fail("/api/v3/ads", 500)
        val feed = open("feed-fullscreen", FeedFullscreenActivity::class.java)
        waitUntil { server.received("/api/v3/ads").isNotEmpty() && "No ads right now" in texts(feed.window.decorView) }
        assertTrue("Harbor Coffee: a free latte" !in texts(feed.window.decorView))
    }

    @Test
    fun `without the privacy consent the feed asks for it and lists no ads, agreeing loads them`() {
        BuzzAdBenefit.getPrivacyPolicyManager().revokeConsent()
        val feed = open("feed-fullscreen", FeedFullscreenActivity::class.java)
        val consent = Robolectric.buildActivity(ZenvitecBottomSheet::class.java, started(ZenvitecBottomSheet::class.java)).setup().get()
        assertTrue(server.received("/api/v3/ads").isEmpty())
        assertTrue("Harbor Coffee: a free latte" !in texts(feed.window.decorView))

        tap(consent, "Tick to agree")
        tap(consent, "Agree")
        waitUntil { "Harbor Coffee: a free latte" in texts(feed.window.decorView) }
    }

    @Test
    fun `the daily reward's check-in sheet opens by itself, checking in shows the result and the detail page, closing it the remote config's interstitial`() {
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        val feed = open("feed-fullscreen", FeedFullscreenActivity::class.java)
        val sheet = Robolectric.buildActivity(DailyRewardBottomSheetActivity::class.java, started(DailyRewardBottomSheetActivity::class.java)).setup().get()
        tap(sheet, "Check in today")
        waitUntil { "You checked in 3 days in a row" in texts(sheet.window.decorView) && "Checked in" in texts(feed.window.decorView) }
        assertEquals("5 points for checking in", ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.received("/booster/daily-reward/attend").size)

        sheet.onBackPressed()
        shadowOf(feed).receiveResult(sheet.intent, Activity.RESULT_OK, shadowOf(sheet).resultIntent)
        val interstitial = Robolectric.buildActivity(DailyRewardInterstitialActivity::class.java, started(DailyRewardInterstitialActivity::class.java)).setup().get()
        assertTrue("Harbor Coffee: a free latte" in texts(interstitial.window.decorView))
        assertTrue(server.received("/api/v3/ads").any { "unit_id=200000001" in it.query })
    }

    @Test
    fun `a daily reward server error shows the button's error state, whose tap tells it in a toast`() {
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        server.fail("/booster/sdk/example-app-id/promotions/pages", 500)
        val feed = open("feed-fullscreen", FeedFullscreenActivity::class.java)
        val button = views(feed.window.decorView).filterIsInstance<DailyRewardCtaButtonView>().single()
        // the error state: the title to check in, without the nudge
        waitUntil { "Check in today" in texts(button) && button.findViewById<View>(R.id.nudge).visibility == View.GONE }
        button.performClick()
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(main.application).peekNextStartedActivity() == null)
    }

    /** The job's button, pressed once the user has a session: the screen it starts, set up. */
    private fun <T : Activity> open(job: String, activity: Class<T>): T {
        views(main.window.decorView).filterIsInstance<Button>().first { it.text == job }.performClick()
        return Robolectric.buildActivity(activity, started(activity)).setup().get()
    }

    private fun started(activity: Class<*>): Intent {
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(main.application).peekNextStartedActivity()?.component?.className == activity.name }
        return shadowOf(main.application).nextStartedActivity
    }

    private fun dialogs(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }

    private fun menu(activity: Activity, name: String) = views(activity.window.decorView).firstOrNull { it.contentDescription == name }

    private fun tap(a: Activity, text: String) {
        val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.ownerActivity == a }?.window?.decorView ?: a.window.decorView
        val view = views(root).first { (it is TextView && it.text.toString().trim() == text) || it.contentDescription == text }
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
    }

    private fun texts(root: View) = views(root).filter { v -> generateSequence(v) { it.parent as? View }.all { it.visibility == View.VISIBLE } }
        .filterIsInstance<TextView>().map { it.text.toString().trim() }.toList()

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out; on screen: ${AdJobs.result(main)}")
    }
}
