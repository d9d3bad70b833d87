/*
 * Drives the example host app under Robolectric to check the floating pop end to end: its service
 * and notification, overlay permission, feed screen, deep links, interval policy, receivers,
 * workers, opt-in, tutorial and in-app pop. Each test presses a job button on the main activity,
 * and the app's calls reach a stub server started fresh for every test. Started services are not
 * run by Robolectric on their own, so the tests call runServices to create and start them, usually
 * inside waitUntil. The floating view is then found in the shadow window manager. Activity and
 * service starts are read from the application's queues, which each read drains, so the order of
 * reads matters.
 */
package com.zenvitec.buzzad.benefit

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.provider.Settings
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.DefaultPopControlService
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopRemoteConfig
import com.zenvitec.buzzad.benefit.pop.PopTutorialActivity
import com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopActivity
import com.zenvitec.buzzad.benefit.pop.permission.BuzzPermissionActivity
import com.zenvitec.buzzad.benefit.pop.policy.PopIntervalPolicy
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopSuccessEvent
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetActivity
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.buzzad.example.AdJobs
import com.zenvitec.buzzad.example.ExampleApplication
import com.zenvitec.buzzad.example.MainActivity
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.feed.PopFeedFragment
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerFragment
import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.stub.server.StubServer
import io.mattcarroll.hover.HoverView
import io.mattcarroll.hover.HoverViewStateType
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** The pop's jobs of the example host app: the floating pop, its service and notification, permission, receivers, opt-in, tutorial and in-app pop. */
@RunWith(RobolectricTestRunner::class)
class PopTest {
    /**
     * The stub server that answers the app's requests and records them for assertions on paths,
     * queries and bodies.
     */
    private lateinit var server: StubServer
    /**
     * Built and set up anew before each test; logIn pauses and resumes it to mimic a return from
     * the login page.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    /**
     * Getter rather than a stored value, so each use reads the test application context current
     * when it is called.
     */
    private val app get() = ApplicationProvider.getApplicationContext<ExampleApplication>()
    /**
     * One controller per service class name, so repeated start requests for the same service reach
     * one created instance instead of creating it again.
     */
    private val services = HashMap<String, ServiceController<out Service>>()

    @Before
    fun setUp() {
        // Started before the benefit setup and the activity, so requests made while they start up
        // already have an answer.
        server = StubServer.start()
        startBenefit()
        // the work runs when it is enqueued, the periodic work only when the test says it is due
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // setup() takes the activity through create, start and resume, so its job buttons exist
        // for press.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Runs after every test, so each test starts with an empty request log and no failures set by
     * server.fail.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun `preloadAndShowPop starts the pop's service in the foreground with its notification, and the pop shows over the app`() {
        // Grants the overlay permission up front, so the show job does not stop at the permission
        // dialog.
        ShadowSettings.setCanDrawOverlays(true)
        press("pop-show")
        // Services are run on every try because the show only reaches the window manager after the
        // service's start command runs.
        waitUntil { runServices(); pop()?.state?.stateType == HoverViewStateType.COLLAPSED }
        assertTrue(server.received("/api/v3/ads").isNotEmpty())
        // The job's result text is the failure message, so a failed check shows what the app
        // reported.
        assertTrue(AdJobs.result(main), "enabled true, permission true" in AdJobs.result(main))
        assertTrue(BuzzAdPop(app, POP_UNIT).isPopEnabled)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // "android.title" is the notification's title extra; single() fails if the service posted
        // none or more than one.
        assertEquals("Pop is on", notification.extras.getCharSequence("android.title").toString())
    }

    @Test
    fun `without the permission hasPermission is false, and the dialog leads to the overlay settings and back once it is given`() {
        // No overlay permission is granted here, so the job shows the permission dialog.
        press("pop-permission")
        assertFalse(BuzzAdPop.hasPermission(app))
        assertTrue(AdJobs.result(main), "display over other apps: false" in AdJobs.result(main))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("Show the pop over other apps"))
        // The positive button is the one expected to send the user to the overlay settings page
        // checked next.
        dialog.findViewById<View>(com.zenvitec.buzzad.benefit.pop.R.id.positiveButton).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)

        // the user allows it in the settings; the settings monitor brings the app back with the result
        ShadowSettings.setCanDrawOverlays(true)
        // Advances the main looper's clock by a second, the time this test allows for the monitor
        // to notice the permission and start the host activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val back = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component?.className)
        assertTrue(back.getBooleanExtra("com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT", false))
    }

    /**
     * The pop has to be on screen first so that removal has a running service to stop.
     */
    @Test
    fun `removePop stops the pop's service and turns the pop off`() {
        showPop()
        press("pop-remove")
        assertEquals(DefaultPopControlService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        assertFalse(BuzzAdPop(app, POP_UNIT).isPopEnabled)
        assertTrue(AdJobs.result(main), "pop removed: enabled false" in AdJobs.result(main))
    }

    @Test
    fun `tapping the pop opens its feed screen (after the feed's login check) with the unit's tabbed feed, and dragging it to the close target closes it`() {
        val pop = showPop()
        logIn()
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        // The tab is the last child of the pop's first child row; tapping it is how a user opens
        // the pop.
        val tab = pop.getChildAt(0).let { row -> (row as ViewGroup).getChildAt(row.childCount - 1) }
        // A down then up at the same point with no move counts as a tap, not a drag.
        touch(tab, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(tab, MotionEvent.ACTION_UP, 10f, 10f)
        val screen = openedFeedScreen().setup().get()
        assertTrue(screen.supportFragmentManager.findFragmentById(com.zenvitec.buzzad.benefit.pop.R.id.feedFragment) is PopFeedFragment)
        // Waits for the tab titles and the stub ad's title, which arrive only after the feed loads
        // from the stub server.
        waitUntil { texts(screen.window.decorView).containsAll(listOf("Ads", "Shopping", "Harbor Coffee: a free latte")) }
        // an ad's click: its beacon, and its landing page through the pop's launcher
        val cta = views(screen.window.decorView).filterIsInstance<TextView>().first { it.text == "Get the latte" }
        // Climbs from the button text through its parents to the first clickable view, since the
        // click handler may sit on a container rather than on the text.
        generateSequence<View>(cta) { it.parent as? View }.first { it.isClickable }.performClick()
        waitUntil { server.received("/beacon/click").isNotEmpty() }
        assertTrue("com.zenvitec.buzzad.browser.BuzzAdBrowserActivity" in startedActivities())

        // Collapses the expanded pop so the next touch sequence starts a drag of the tab.
        pop.collapse()
        // The drag ends on the display's last pixel row, where the close target is expected; the
        // move to half height makes the gesture a drag.
        val bottom = app.resources.displayMetrics.heightPixels.toFloat()
        touch(tab, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(tab, MotionEvent.ACTION_MOVE, 10f, bottom / 2)
        touch(tab, MotionEvent.ACTION_UP, 10f, bottom - 1)
        assertEquals(HoverViewStateType.CLOSED, pop.state.stateType)
        // Either outcome counts: the view removed from the window manager, or kept but hidden.
        assertTrue(pop() == null || pop()!!.visibility == View.GONE)
    }

    @Test
    fun `the pop's deep links open the potto screen (today's ticket from the lottery server) and the pedometer over its feed screen`() {
        val screen = tapPop()
        // Copies the screen's launch intent with only the deep link changed, and hands it to the
        // running screen as a new intent rather than starting a new screen.
        screen.newIntent(Intent(screen.intent).setData(Uri.parse("buzzad://${app.packageName}/pop/feed/potto")))
        waitUntil { screen.get().supportFragmentManager.fragments.any { it is PottoFragment && it.isResumed } }
        // The potto screen is only counted as loaded once its request for today's ticket reaches
        // the stub server.
        waitUntil { server.received("/lottery/tickets/today").isNotEmpty() }

        screen.newIntent(Intent(screen.intent).setData(Uri.parse("buzzad://${app.packageName}/pop/feed/pedometer")))
        waitUntil { screen.get().supportFragmentManager.fragments.any { it is PedometerFragment && it.isResumed } }
    }

    @Test
    fun `the pop screen's toolbar shows the total to earn, and its menus open the settings, the inquiry page and the roulette`() {
        // the roulette (004's) is checked and launched for the user first, so the roulette menu shows
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        // The roulette job must have run first, or the pop screen's toolbar does not show the
        // roulette menu.
        press("roulette")
        waitUntil { "roulette started" in main.window.decorView.findViewWithTag<TextView>("core-result")?.text.toString() }
        val screen = tapPop().get()
        // (the feed's daily reward check-in sheet opens by itself first)
        waitUntil { texts(screen.window.decorView).any { it.matches(Regex("Feed: [1-9][0-9]* points to earn")) } && menu(screen, "roulette") != null && DailyRewardBottomSheetActivity::class.java.name in startedActivities() }

        menu(screen, "settings")!!.performClick()
        waitUntil { screen.supportFragmentManager.fragments.any { it is SettingsFragment && it.isResumed } }
        menu(screen, "inquiry")!!.performClick()
        // Only the part before the query is compared, so any parameters the app adds to the
        // inquiry page are ignored.
        assertEquals("http://127.0.0.1:18080/inquiry", startedActivities().last().substringBefore("?"))
        menu(screen, "roulette")!!.performClick()
        waitUntil { server.received("/api/bi/events").any { it.body.contains("\"name\":\"roulette\"") } }
    }

    @Test
    fun `leaving the pop screen opens the exit interstitial of the config's unit, which lets the user leave only once it has an ad network's ad or failed`() {
        val screen = tapPop()
        screen.get().onBackPressed()
        // The interstitial is started for a result; that result is later fed back to decide
        // whether the screen closes.
        val exit = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(FeedInterstitialDialog::class.java.name, exit.intent.component!!.className)
        assertEquals(AdJobs.NATIVE_UNIT_ID, exit.intent.getStringExtra("com.zenvitec.buzzad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.unitId"))

        // the unit's own ad is no ad network's: it is not shown, and the user stays
        val dialog = Robolectric.buildActivity(FeedInterstitialDialog::class.java, exit.intent).setup().get()
        // Waits until the dialog has asked the stub server for ads of the config's unit, so its
        // answer is in before Leave is tapped.
        waitUntil { server.received("/api/v3/ads").any { "unit_id=${AdJobs.NATIVE_UNIT_ID}" in it.query } }
        views(dialog.window.decorView).filterIsInstance<TextView>().first { it.text == "Leave" }.performClick()
        // The loaded ad is not an ad network's, so Leave keeps the dialog open.
        assertFalse(dialog.isFinishing)

        // Makes the ads request fail with a 500, so the second dialog's load fails and Leave is
        // allowed.
        server.fail("/api/v3/ads", 500)
        val failed = Robolectric.buildActivity(FeedInterstitialDialog::class.java, exit.intent).setup().get()
        // performClick is called on each try, and the wait ends once a click has a listener and
        // the dialog is finishing.
        waitUntil { views(failed.window.decorView).filterIsInstance<TextView>().first { it.text == "Leave" }.performClick() && failed.isFinishing }
        // Passes the failed dialog's result code back to the pop screen as the answer to its
        // request, which makes the screen finish.
        shadowOf(screen.get()).receiveResult(exit.intent, shadowOf(failed).resultCode, null)
        assertTrue(screen.get().isFinishing)
    }

    @Test
    fun `unlocking the screen shows the closed pop again once the interval policy allows it`() {
        val pop = showPop()
        // Closing leaves the view in the window manager with a CLOSED state, which the unlock
        // checks read.
        pop.close()
        // shown just now: within the unit's 30-minute minimum interval nothing happens
        press("pop-unlock")
        runServices()
        assertEquals(HoverViewStateType.CLOSED, pop.state.stateType)

        // shown (and previewed) two hours ago: past the unit's 2-hour maximum interval the pop shows, previewing the
        // custom message of the config its first show fetched
        val past = System.currentTimeMillis() - 2 * 3600_000L - 1000
        // Both timestamps are set so that the show check and the preview check each pass.
        PreferenceStore(app, ExampleApplication.BENEFIT_APP_ID).run { set("last-timestamp", past); set("pop-handler-last-preview-turn-on-timestamp", past) }
        press("pop-unlock")
        // Idling 100 ms on each try lets messages the pop posts with a delay run before its state
        // is read.
        waitUntil { runServices(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); pop()?.state?.stateType == HoverViewStateType.PREVIEWED }
        assertTrue(texts(pop()!!.tabMessageView).toString(), "Today's picks are in: tap to see them" in texts(pop()!!.tabMessageView))
    }

    @Test
    fun `tapping the preview of the ads' reward opens the pop's feed screen, not the custom message's landing page`() {
        val pop = showPop()
        logIn()
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        pop.close()
        // shown two hours ago, with the custom message of the config its first show fetched seen as often as it may be
        val store = PreferenceStore(app, ExampleApplication.BENEFIT_APP_ID)
        // The custom message config is stored by the first show's fetch; setting the counts before
        // it arrives would race with it.
        waitUntil { store.get("com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_CONFIG", Map::class.java) != null }
        val past = System.currentTimeMillis() - 2 * 3600_000L - 1000
        // The impression count is set to 5, which this test takes as the most the custom message
        // may be seen, so the preview shows the ads' reward instead.
        store.run { set("last-timestamp", past); set("pop-handler-last-preview-turn-on-timestamp", past); set("com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_IMPRESSION_COUNT", 5L) }
        press("pop-unlock")
        waitUntil { runServices(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); pop()?.state?.stateType == HoverViewStateType.PREVIEWED }
        assertTrue(texts(pop()!!.tabMessageView).toString(), texts(pop()!!.tabMessageView).any { it.endsWith("points now") })
        // Called only to drain earlier starts, so the assertion below sees just what the tab tap
        // started.
        startedActivities()
        val tab = pop()!!.getChildAt(0).let { row -> (row as ViewGroup).getChildAt(row.childCount - 1) }
        touch(tab, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(tab, MotionEvent.ACTION_UP, 10f, 10f)
        // A single entry proves the tap opened only the feed screen and no landing page.
        assertEquals(listOf(PopContentActivity::class.java.name), startedActivities())
    }

    @Test
    fun `the interval policy reads the unit's intervals from the remote config`() {
        val remoteConfig = PopRemoteConfig.getInstance()
        remoteConfig.init(app, ExampleApplication.BENEFIT_APP_ID, POP_UNIT, "token")
        // The unit's minimum interval in the stub config is 30 minutes, 1,800,000 ms; waiting for
        // it makes sure the fetch has landed.
        waitUntil { remoteConfig.popFrequencyMinInterval == 30 * 60_000L }
        // A separate store, so the timestamps set below do not touch the app's own preferences.
        val store = PreferenceStore(app, "policy-test")
        val policy = PopIntervalPolicy(store, remoteConfig, BuzzAdBenefitBase.getInstance().config.getUnitConfig(POP_UNIT, PopConfig::class.java))
        val now = System.currentTimeMillis()
        // never shown: preload, show and preview
        assertTrue(policy.canPreload(now) && policy.canShow(now, 0, 0) && policy.canShowPreview(now))

        // 10 minutes ago is inside the 30-minute minimum, so neither preload nor show is allowed,
        // even with 5 ads.
        store.set("last-timestamp", now - 10 * 60_000L)
        assertFalse(policy.canPreload(now))
        assertFalse(policy.canShow(now, 5, 0))
        // 40 minutes ago is past the minimum, so preloading is allowed again.
        store.set("last-timestamp", now - 40 * 60_000L)
        assertTrue(policy.canPreload(now))
        // past the minimum interval it shows with enough ads (1), not without
        assertTrue(policy.canShow(now, 1, 0))
        assertFalse(policy.canShow(now, 0, 0))
        // past the maximum interval it shows without ads
        store.set("last-timestamp", now - 121 * 60_000L)
        assertTrue(policy.canShow(now, 0, 0))
        // a last show in the future (the clock went back) allows both
        store.set("last-timestamp", now + 60_000L)
        assertTrue(policy.canPreload(now) && policy.canShow(now, 0, 0))

        // Preview uses its own timestamp: 10 minutes ago blocks it and 31 minutes ago allows it.
        store.set("pop-handler-last-preview-turn-on-timestamp", now - 10 * 60_000L)
        assertFalse(policy.canShowPreview(now))
        store.set("pop-handler-last-preview-turn-on-timestamp", now - 31 * 60_000L)
        assertTrue(policy.canShowPreview(now))
    }

    @Test
    fun `tapping the service's notification shows the pop and opens its feed (after the feed's login check)`() {
        showPop()
        logIn()
        press("pop-notification")
        // The job's result shows the notification it tapped by its title, proving it acted on the
        // service's notification.
        assertTrue(AdJobs.result(main), "pop notification tapped: Pop is on" in AdJobs.result(main))
        // The tap is handled by the service, so services are run until it starts an activity.
        waitUntil { runServices(); shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(startedActivities().contains("com.zenvitec.buzzad.benefit.pop.PopContentActivity"))
    }

    @Test
    fun `after a restart the restart receiver shows the pop again`() {
        val pop = showPop()
        pop.close()
        // The closed pop must come back as collapsed or previewed; either counts as shown.
        press("pop-restart")
        waitUntil { runServices(); pop()?.state?.stateType.let { it == HoverViewStateType.COLLAPSED || it == HoverViewStateType.PREVIEWED } }
    }

    @Test
    fun `the tutorial opens the remote config's page, and closing it shows the pop`() {
        ShadowSettings.setCanDrawOverlays(true)
        // the unit's remote config, as the pop asks for it once the session is ready
        PopRemoteConfig.getInstance().init(app, ExampleApplication.BENEFIT_APP_ID, POP_UNIT, "token")
        // The tutorial page address comes from the remote config, so the job waits until that
        // config has been fetched.
        waitUntil { PopRemoteConfig.getInstance().popTutorialUrl.isNotEmpty() }
        press("pop-tutorial")
        // Idles half a second on each try, since the tutorial activity is started after a delay.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PopTutorialActivity::class.java.name, intent.component?.className)
        val tutorial = Robolectric.buildActivity(PopTutorialActivity::class.java, intent).setup().get()
        // The tutorial's single WebView must have loaded the remote config's tutorial page.
        assertEquals("http://127.0.0.1:18080/pop/tutorial.html", shadowOf(views(tutorial.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl)
        // Closing the tutorial is what triggers the pop's show; services are then run until it
        // appears.
        tutorial.findViewById<View>(com.zenvitec.buzzad.benefit.pop.R.id.bzPopTutorialClose).performClick()
        waitUntil { runServices(); pop()?.state?.stateType.let { it == HoverViewStateType.COLLAPSED || it == HoverViewStateType.PREVIEWED } }
    }

    @Test
    fun `the feed's opt-in sheet turns the pop on through the overlay settings and announces it`() {
        // The test observer records every success event posted on the bus from now on.
        val events = RxBus.register(OptInAndShowPopSuccessEvent::class.java).test()
        press("pop-opt-in")
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OptInAndShowPopActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(OptInAndShowPopActivity::class.java, intent).setup()
        views(controller.get().window.decorView).filterIsInstance<TextView>().first { it.text == "Turn on the pop" }.performClick()
        // Runs the click's posted work, so the overlay settings start is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)

        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The intent the settings monitor started to bring the app back is handed to the opt-in
        // activity, which then finishes.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        assertTrue(controller.get().isFinishing)
        // Exactly one success event: none would mean no announcement, two a double announcement.
        events.assertValueCount(1)
        waitUntil { runServices(); pop()?.state?.stateType.let { it == HoverViewStateType.COLLAPSED || it == HoverViewStateType.PREVIEWED } }
    }

    @Test
    fun `the permission activity's round trip answers once the permission is given`() {
        press("pop-permission-activity")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BuzzPermissionActivity::class.java.name, intent.component?.className)
        // setup() shows the permission dialog, read just after as the latest dialog.
        val controller = Robolectric.buildActivity(BuzzPermissionActivity::class.java, intent).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(com.zenvitec.buzzad.benefit.pop.R.id.positiveButton).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)

        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Delivers the monitor's return intent, after which the activity must finish and report
        // the grant.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        assertTrue(controller.get().isFinishing)
        assertTrue(AdJobs.result(main), "permission round trip: granted true" in AdJobs.result(main))
    }

    @Test
    fun `the restart and start workers start the pop's service when it is gone`() {
        // The pop is shown first so that the service has been running before it is taken away.
        val pop = showPop()
        // the system stopped the service
        pop.close()
        // Forgets the service controllers, so the next start would create the service again as the
        // system would.
        services.clear()
        // Empties the running services list, which makes the service look stopped to code that
        // asks the activity manager.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(emptyList())
        // count() drains starts left from showing the pop, so only the workers' requests are
        // counted below.
        generateSequence { shadowOf(app).nextStartedService }.count()
        press("pop-workers")
        // each worker asks for the pop's service
        val started = ArrayList<String?>()
        // Starts are collected across tries, since the two workers may ask at different times; the
        // wait ends when both have asked.
        waitUntil { generateSequence { shadowOf(app).nextStartedService }.forEach { started.add(it.component?.className) }; started.size == 2 }
        assertEquals(listOf(DefaultPopControlService::class.java.name, DefaultPopControlService::class.java.name), started)
    }

    @Test
    fun `the in-app pop shows inside the host's activity and hides again`() {
        press("pop-in-app")
        // The in-app pop lives in the activity's own view tree, not in the window manager, so it
        // is searched there.
        waitUntil { views(main.window.decorView).filterIsInstance<HoverView>().any { it.state.stateType == HoverViewStateType.COLLAPSED } }
        // Pressing the same job again hides it, and the view must be gone from the tree at once.
        press("pop-in-app")
        assertTrue(views(main.window.decorView).filterIsInstance<HoverView>().none())
        assertTrue(AdJobs.result(main), "in-app pop hidden" in AdJobs.result(main))
    }

    /** The pop-show job with the permission given, until the pop is on screen. */
    private fun showPop(): HoverView {
        // Grants the overlay permission so the show job goes straight to the service.
        ShadowSettings.setCanDrawOverlays(true)
        press("pop-show")
        // Collapsed and previewed both count as on screen, since the preview may show first.
        waitUntil { runServices(); pop()?.state?.stateType.let { it == HoverViewStateType.COLLAPSED || it == HoverViewStateType.PREVIEWED } }
        return pop()!!
    }

    /** The user logs in with the login provider (the feed opens only for such a user): its sheet, its page, and back. */
    private fun logIn() {
        press("extauth-login")
        // A lambda, so every call finds the sheet again; a reference kept from before would stay
        // stale after it is removed.
        val sheet = { main.supportFragmentManager.findFragmentByTag("external_auth_fragment") as ExternalAuthFragment? }
        waitUntil { sheet()?.dialog?.findViewById<View>(com.zenvitec.buzzad.benefit.extauth.R.id.loginButton) != null }
        sheet()!!.dialog!!.findViewById<View>(com.zenvitec.buzzad.benefit.extauth.R.id.loginButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The login button opens the provider's login page as an outside page with its address as
        // data.
        assertEquals("http://127.0.0.1:18080/extauth/login.html", shadowOf(app).nextStartedActivity.dataString)
        // Stopping and starting the host activity mimics the user coming back from the login page,
        // which is when the sheet checks the login.
        controller.pause().stop()
        controller.start().resume()
        // Gives the sheet 900 ms of looper time to finish and remove itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        waitUntil { sheet() == null }
    }

    /** The user, signed in and agreeing to the ads, taps the shown pop: its feed screen, set up. */
    private fun tapPop(): ActivityController<PopContentActivity> {
        // Shows the pop, logs in and grants consent first; without the login the feed screen is
        // not opened.
        val pop = showPop()
        logIn()
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        val tab = pop.getChildAt(0).let { row -> (row as ViewGroup).getChildAt(row.childCount - 1) }
        touch(tab, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(tab, MotionEvent.ACTION_UP, 10f, 10f)
        return openedFeedScreen().setup()
    }

    /** The toolbar's menu of that name. */
    private fun menu(screen: PopContentActivity, name: String) = views(screen.window.decorView).firstOrNull { it.contentDescription == name }

    /** The pop's feed screen the pop's tap started, ready to be set up. */
    private fun openedFeedScreen(): ActivityController<PopContentActivity> {
        // Waits for any start, then drops earlier starts until the feed screen's intent; first()
        // throws if the queue runs out without it.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == PopContentActivity::class.java.name }
        return Robolectric.buildActivity(PopContentActivity::class.java, opened)
    }

    /** The activities started since last asked: their classes, or their data for an outside page. */
    private fun startedActivities() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className ?: it.dataString }.toList()

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // The down time and event time are both now with no meta state, so each call is a separate
        // event rather than part of a timed gesture.
        val event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        // Recycled after dispatch, since obtain takes the event from a shared pool.
        event.recycle()
    }

    /**
     * Collects the text of every TextView under the view, at any depth.
     */
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** Starts (or hands the intent to) the services the app asked for, as the system would. */
    private fun runServices() {
        while (true) {
            // Stops once the start queue is empty; the loop also picks up starts issued by the
            // services it runs.
            val intent = shadowOf(app).nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            val controller = services.getOrPut(intent.component!!.className) {
                // Created only on the first start of a class, so onCreate runs once and later
                // starts only reach startCommand.
                Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().also {
                    // the system lists it among the app's running services
                    shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = intent.component }))
                }
            }
            // withIntent gives the service this start's intent, so each request is handled with
            // its own extras.
            controller.withIntent(intent).startCommand(0, 1)
        }
    }

    /** The pop's floating view, once it is in the window manager. */
    private fun pop(): HoverView? =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.filterIsInstance<HoverView>().lastOrNull()

    private fun press(job: String) {
        // Finds the job button by its exact text; first() throws if the main screen has no button
        // of that name.
        views(main.window.decorView).filterIsInstance<Button>().first { it.text == job }.performClick()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Up to 200 tries 50 ms apart, about 10 seconds in all; the main looper is idled before
        // each check so posted work has run.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        // The failure message carries the main screen's result text, to show where the app
        // stopped.
        throw AssertionError("timed out; on screen: ${AdJobs.result(main)}")
    }

    companion object {
        /**
         * The pop's unit id, used for the pop itself, its remote config and its unit config.
         */
        const val POP_UNIT = "300000001"
    }
}
