/*
 * Robolectric tests that run the example host app's job functions from MainActivity.JOBS on a
 * started MainActivity, against a local StubServer. They check the screens, dialogs and requests
 * that follow. After press, a test either reads the host's "core-result" text through result, or
 * builds the recorded started intent into an activity and works its views. waitFor and waitUntil
 * poll while idling the main looper, so posted work and server responses are delivered. They fail
 * after 10 seconds, listing the requests the server received. The server starts before
 * startBenefit and MainActivity, and tearDown stops it.
 */
package com.zenvitec.buzzad.benefit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.core.js.BuzzAdBenefitJavascriptInterface
import com.zenvitec.buzzad.benefit.core.js.OfferWallJavascriptInterface
import android.view.ViewGroup
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import com.zenvitec.buzzad.benefit.profile.presentation.view.ProfileFormDummyActivity
import com.zenvitec.buzzad.browser.BuzzAdBrowserActivity
import com.zenvitec.buzzad.browser.BuzzAdBrowserFragment
import com.zenvitec.buzzad.example.CoreJobs
import com.zenvitec.buzzad.example.ExampleApplication
import com.zenvitec.buzzad.example.MainActivity
import com.zenvitec.buzzad.example.ScreenJobs
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import com.zenvitec.stub.server.StubServer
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

/** The core's screens and services, each from its button in the example host app. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private lateinit var server: StubServer
    private lateinit var main: MainActivity
    private val app get() = ApplicationProvider.getApplicationContext<ExampleApplication>()
    /**
     * This is evaluated anew on every access, so it always goes through whatever
     * BuzzAdBenefitBase.getInstance() returns at that moment.
     */
    private val component get() = BuzzAdBenefitBase.getInstance().benefitBaseComponent

    @Before
    fun setUp() {
        server = StubServer.start()
        startBenefit()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `consent is granted only with the box ticked, and ads are allocated once it is`() {
        val manager = component.privacyPolicyManager()
        // The sheet is built only once ads cannot be allocated, that is, while consent is still
        // missing.
        val sheet = openSheet("privacy-consent") { !manager.canAllocateAd() }

        // Here grant is pressed without the box ticked: the required notice shows and consent
        // stays off.
        sheet.findViewById<View>(R.id.privacyPolicyGrantButton).performClick()
        idle()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.privacyPolicyRequiredTextView).visibility)
        assertFalse(manager.isConsentGranted())

        // The check image is ticked before grant is pressed; only in this order is consent stored.
        sheet.findViewById<View>(R.id.privacyPolicyCheckImageView).performClick()
        sheet.findViewById<View>(R.id.privacyPolicyGrantButton).performClick()
        idle()
        assertTrue(manager.isConsentGranted())
        assertTrue(manager.canAllocateAd())
        // After consent is granted, the sheet finishes itself.
        assertTrue(sheet.isFinishing)
        assertEquals("consent granted; stored: true; ads allocated: true", result())
    }

    @Test
    fun `closing the consent sheet revokes consent, and ads are not allocated`() {
        val manager = component.privacyPolicyManager()
        val sheet = openSheet("privacy-consent") { !manager.canAllocateAd() }

        // The exit button leaves the sheet without granting consent, which counts as revoked.
        sheet.findViewById<View>(R.id.privacyPolicyExitButton).performClick()
        idle()
        assertFalse(manager.isConsentGranted())
        assertFalse(manager.canAllocateAd())
        assertEquals("consent revoked; stored: false; ads allocated: false", result())
    }

    @Test
    fun `inquiry opens the setting's inquiry page with the user's encoded query`() {
        press("inquiry")
        // waitFor consumes the first recorded intent, which must be the inquiry page's VIEW
        // intent.
        val opened = waitFor { shadowOf(app).nextStartedActivity }

        assertEquals(Intent.ACTION_VIEW, opened.action)
        val url = opened.data!!
        // The query is cut off, so only the page address is compared.
        assertEquals("http://127.0.0.1:18080/inquiry", url.toString().substringBefore("?"))
        assertEquals("1", url.getQueryParameter("is_first_page"))
        // The q parameter is Base64 (NO_WRAP) of a query string that starts with "&". The prefix
        // is dropped and a "?" is added so that Uri.parse can read its parameters.
        val query = Uri.parse("?" + String(Base64.decode(url.getQueryParameter("q"), Base64.NO_WRAP)).removePrefix("&"))
        assertEquals(CoreJobs.UNIT_ID, query.getQueryParameter("unit_id"))
        assertEquals("example-user-1", query.getQueryParameter("custom"))
        assertEquals("1988", query.getQueryParameter("year_of_birth"))
    }

    @Test
    fun `post-notification permission is asked once, also for a later helper`() {
        press("post-notification-permission")
        // The first press requests exactly one permission, POST_NOTIFICATIONS.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        assertEquals("post-notification permission asked; granted: false", result())

        press("post-notification-permission")
        // The second press does not ask again; no grant was given, so granted stays false.
        assertEquals("post-notification permission not asked again; granted: false", result())
        // A second startBenefit provides the helper used below. It returns false, so the earlier
        // request is still remembered across helpers.
        startBenefit()
        assertFalse(BuzzAdBenefitBase.getInstance().postNotificationPermissionHelper.requestPermissionIfNeeded(main))
    }

    @Test
    fun `lucky box reads its days from the server and takes part today`() {
        press("lucky-box")
        // The wait ends once the participation response appears in the host's result.
        waitUntil { "took part" in result() }

        val participation = server.received("/api/units/${ScreenJobs.LUCKY_BOX_UNIT_ID}/lucky-box/participate").single()
        // participation_day_index is zero-based: index 0 is REWARDED, 1 is SKIPPED, and 2 is
        // today, which the result calls day 3. Each assertion uses the body as its failure
        // message.
        assertTrue(participation.body, "\"participation_day_index\":2" in participation.body)
        assertTrue(participation.body, "\"event_name\":\"daily\"" in participation.body)
        // After taking part, index 2 changes from NOT_REWARDED to REWARDED, and the other days
        // stay as they were.
        assertEquals("lucky box \"Lucky box\": day 3 of [REWARDED, SKIPPED, NOT_REWARDED, NOT_REWARDED, NOT_REWARDED, NOT_REWARDED, NOT_REWARDED]\n" +
            "took part: 10 points (You got 10 points); days now [REWARDED, SKIPPED, REWARDED, NOT_REWARDED, NOT_REWARDED, NOT_REWARDED, NOT_REWARDED]", result())
    }

    @Test
    fun `a lucky box day the server has rewarded already is reported as such`() {
        // The participate request fails with 409, which the screen reports as an already rewarded
        // day instead of an error.
        server.fail("/api/units/${ScreenJobs.LUCKY_BOX_UNIT_ID}/lucky-box/participate", 409)
        press("lucky-box")
        waitUntil { "already rewarded" in result() }
        assertTrue(result().endsWith("day 3 already rewarded"))
    }

    @Test
    fun `daily reward checks in once, and the day is then reported as checked in without asking the server`() {
        press("daily-reward")
        waitUntil { "checked in:" in result() }
        // The first press reads 2 of 7 days and, after checking in, reports 3 of 7 with 5 points.
        assertEquals("daily reward: 2 of 7 days\nchecked in: 3 of 7 days; 5 points for checking in", result())
        val fetch = server.received("/booster/sdk/example-app-id/promotions/pages").single()
        // The promotions fetch carries the session key as a Bearer token.
        assertEquals(listOf("Bearer stub-session-key-7f3a9c"), fetch.headers["Authorization"])

        press("daily-reward")
        waitUntil { "already" in result() }
        assertEquals("daily reward: 3 of 7 days\ntoday already checked in", result())
        // The second press still leaves one pages fetch and one attend request, so its report of 3
        // of 7 comes without a server call.
        assertEquals(1, server.received("/booster/sdk/example-app-id/promotions/pages").size)
        assertEquals(1, server.received("/booster/daily-reward/attend").size)
    }

    @Test
    fun `an in-app landing opens in the browser, whose benefit and offerwall interfaces answer the page`() {
        press("web-pages")
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        val browser = Robolectric.buildActivity(BuzzAdBrowserActivity::class.java, intent).setup().get()
        // The browser fragment sits in android.R.id.content, and its webView is read directly from
        // it.
        val webView = (browser.supportFragmentManager.findFragmentById(android.R.id.content) as BuzzAdBrowserFragment).webView!!
        assertEquals("http://127.0.0.1:18080/benefit/landing.html", shadowOf(webView).lastLoadedUrl)

        val benefit = shadowOf(webView).getJavascriptInterface(BuzzAdBenefitJavascriptInterface.INTERFACE_NAME) as BuzzAdBenefitJavascriptInterface
        // Each interface call answers by evaluating JavaScript in the page. idle lets that posted
        // evaluation run before lastEvaluatedJavascript is read.
        benefit.requestInterfaceVersion()
        idle()
        assertEquals("window.BuzzAdBenefitWeb.setNativeInterfaceVersion(2)", shadowOf(webView).lastEvaluatedJavascript)
        benefit.requestProfileContext()
        idle()
        // The profile context reaches the page as a JSON string inside setProfileContext, and it
        // includes the user id.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript
            .startsWith("window.BuzzAdBenefitWeb.setProfileContext('{") && "\"userId\":\"example-user-1\"" in shadowOf(webView).lastEvaluatedJavascript)
        benefit.requestDeviceContext()
        idle()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, "\"package_name\":\"${app.packageName}\"" in shadowOf(webView).lastEvaluatedJavascript)

        val offerwall = shadowOf(webView).getJavascriptInterface(OfferWallJavascriptInterface.INTERFACE_NAME) as OfferWallJavascriptInterface
        // checkInstall is true for the app's own package and false for a package that is not
        // installed.
        assertTrue(offerwall.checkInstall(app.packageName))
        assertFalse(offerwall.checkInstall("com.example.absent"))
    }

    @Test
    fun `the profile form in its dummy activity makes the picked birth year and gender the user's profile`() {
        press("profile-form")
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        val host = Robolectric.buildActivity(ProfileFormDummyActivity::class.java, intent).setup().get()
        idle()
        // The form is a DialogFragment that the dummy activity adds under
        // "external_auth_fragment". Its views live in the dialog's window, not in the activity's.
        val form = host.supportFragmentManager.findFragmentByTag("external_auth_fragment") as DialogFragment
        val view = form.dialog!!.window!!.decorView

        val birthYear = view.findViewById<Spinner>(R.id.birthYear)
        // The spinner is searched for the position of "1992"; first throws if no item has that
        // value.
        val position = (0 until birthYear.count).first { birthYear.getItemAtPosition(it) == "1992" }
        birthYear.setSelection(position)
        idle()
        view.findViewById<View>(R.id.radioWoman).performClick()
        view.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { "closed" in result() }

        assertEquals("profile form closed: born 1992, gender F", result())
        // The last session request's form-encoded body is split into key=value pairs, which must
        // include the picked year and gender.
        val session = server.received("/api/sessions").last().body.split("&")
        assertTrue(session.toString(), "birth_year=1992" in session && "gender=F" in session)
        assertTrue(host.isFinishing)
    }

    @Test
    fun `submitting the profile form without a gender marks the gender and keeps the form`() {
        press("profile-form")
        val host = Robolectric.buildActivity(ProfileFormDummyActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        idle()
        val view = (host.supportFragmentManager.findFragmentByTag("external_auth_fragment") as DialogFragment).dialog!!.window!!.decorView
        val birthYear = view.findViewById<Spinner>(R.id.birthYear)
        // Position 3 gives a birth year, and the gender is left unpicked.
        birthYear.setSelection(3)
        idle()
        view.findViewById<View>(R.id.submitButton).performClick()
        idle()

        // The gender guide turns to the error colour, and the host stays open.
        assertEquals(host.getColor(R.color.bz_profile_guide_error), view.findViewById<TextView>(R.id.genderGuide).currentTextColor)
        assertFalse(host.isFinishing)
        // There is still only the first session request, so no profile was sent.
        assertEquals(1, server.received("/api/sessions").size)
    }

    @Test
    fun `current points shows the server's balance as progress to the next redemption`() {
        val sheet = openSheet("current-points") { true }
        // The progress bar goes GONE once the balance has loaded.
        waitUntil { sheet.findViewById<View>(R.id.progressBar).visibility == View.GONE }

        assertEquals("7 more points to redeem", sheet.findViewById<TextView>(R.id.bridgePointDescription).text.toString())
        val rows = sheet.findViewById<ViewGroup>(R.id.bridgePointLayout)
        // Each child of bridgePointLayout is a row, and the point marks are the children of those
        // rows, flattened across all rows.
        val points = (0 until rows.childCount).flatMap { r -> (rows.getChildAt(r) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) } } }
        assertEquals(10, points.size)
        // Of the 10 marks, 3 are selected, which leaves the 7 more points named in the description
        // above.
        assertEquals(3, points.count { it.isSelected })
        // The balance request uses a "Token" scheme with the same session key, unlike the Bearer
        // header of the daily reward fetch.
        assertEquals(listOf("Token stub-session-key-7f3a9c"), server.received("/api/point/balance").single().headers["Authorization"])
    }

    /** Presses the job, waits for its sheet to be started and [ready], and shows the sheet. */
    private fun openSheet(job: String, ready: () -> Boolean): Activity {
        press(job)
        // The intent is consumed here, so ready is checked before the sheet activity exists.
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        waitUntil(ready)
        assertEquals(ZenvitecBottomSheet::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ZenvitecBottomSheet::class.java, intent).setup().get()
    }

    /**
     * getValue throws if no job has this name.
     */
    private fun press(job: String) = MainActivity.JOBS.getValue(job)(main)

    /**
     * Empty when the host has no "core-result" view or its text is null.
     */
    private fun result(): String = main.window.decorView.findViewWithTag<TextView>("core-result")?.text?.toString().orEmpty()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> waitFor(get: () -> T?): T {
        var value: T? = null
        // Each result is stored as it is produced, and the returned value is the one that ended
        // the wait. get is not called again, since a call such as nextStartedActivity consumes
        // what it returns.
        waitUntil { get().also { value = it } != null }
        return value!!
    }

    private fun waitUntil(done: () -> Boolean) {
        // The deadline is 10 seconds away, with polls 20 ms apart. check throws
        // IllegalStateException once it passes.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            idle()
            check(System.currentTimeMillis() < end) { "timed out; the server got ${server.received()}" }
            Thread.sleep(20)
        }
    }
}
