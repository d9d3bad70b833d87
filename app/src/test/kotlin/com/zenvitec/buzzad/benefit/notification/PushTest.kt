/*
 * Drives the push jobs of MainActivity under Robolectric: the two-step settings dialogs, the
 * notification work, the taps on its notifications, the reward notice, the foreground service and
 * the restart receiver. setUp starts the StubServer and the benefit SDK, then puts WorkManager in
 * test mode with a synchronous executor before MainActivity is built. As a result, work the app
 * enqueues runs on the calling thread and becomes due through the test driver. Outcomes are read
 * from the host app's result text through AdJobs.result, and notifications from the shadow
 * NotificationManager. waitUntil and waitFor poll for up to 15 s, advancing the main looper 50 ms
 * per round so the app's timers keep firing.
 */
package com.zenvitec.buzzad.benefit.notification

import android.app.Dialog
import android.app.NotificationManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthDummyActivity
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment
import com.zenvitec.buzzad.benefit.presentation.notification.service.DefaultPushService
import com.zenvitec.buzzad.example.AdJobs
import com.zenvitec.buzzad.example.ExampleApplication
import com.zenvitec.buzzad.example.ExampleNotificationWorker
import com.zenvitec.buzzad.example.MainActivity
import com.zenvitec.buzzad.benefit.startBenefit
import com.zenvitec.buzzad.example.PushJobs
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** The push jobs of the example host app ("notiplus"): its dialogs, the notification work, the notifications' taps, the service and the restart. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    private val app get() = ApplicationProvider.getApplicationContext<ExampleApplication>()
    /**
     * A shadow over the system NotificationManager, fetched fresh each time to list what the app
     * has posted.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        server = StubServer.start()
        startBenefit()
        // This must run before the activity is built, so the app's first use of WorkManager gets
        // the test instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the settings dialog registers the notification work at the hours ticked in its second step`() {
        press("push-dialog")
        next(waitForDialog("Get reward alerts"))
        val step2 = waitForDialog("When should we remind you?")
        val boxes = boxes(step2)
        // 25 boxes: "Every time" followed by one box for each hour from 0 to 23, as the server's
        // configs offer.
        assertEquals(25, boxes.size)
        assertEquals(listOf("Every time", "12 AM", "1 AM"), boxes.take(3).map { it.text.toString() })
        // Index 13 is hour 12, because box 0 is "Every time"; so 12 and 13 read as 12 PM and 1 PM.
        assertEquals(listOf("12 PM", "1 PM"), boxes.drop(13).take(2).map { it.text.toString() })
        // The configs were fetched for the host's app id while the dialog opened.
        assertTrue(server.received("/api/push/configs").single().query.contains("app_id=example-app-id"))

        // Ticking "Every time" selects all 24 hours, as the registered list below shows.
        boxes.first().performClick()
        next(step2)
        waitUntil { "push registered" in result() }
        // Here the hours are joined with spaces; the register job's text below uses commas.
        assertEquals("push registered: registered: true, hours [${(0..23).joinToString(" ")}]", result())
    }

    @Test
    fun `when the push server fails, the dialog offers the built-in hours`() {
        // With the configs call failing, the dialog offers only the built-in hours after "Every
        // time".
        server.fail("/api/push/configs", 500)
        press("push-dialog")
        next(waitForDialog("Get reward alerts"))
        val step2 = waitForDialog("When should we remind you?")
        assertEquals(listOf("Every time", "9 AM", "5 PM", "9 PM"), boxes(step2).map { it.text.toString() })
    }

    @Test
    fun `hours the host set before any fetch leave the dialog the server's hours`() {
        // Hours set through the API before any fetch do not shrink the dialog: it still shows all
        // 25 boxes.
        PushJobs.push().setPushHours(main, listOf(9))
        press("push-dialog")
        next(waitForDialog("Get reward alerts"))
        assertEquals(25, boxes(waitForDialog("When should we remind you?")).size)
    }

    @Test
    fun `the unregister dialog turns the push off`() {
        press("push-unregister-dialog")
        next(waitForDialog("Turn off reward alerts?"))
        waitUntil { "unregistered" in result() }
        // Two lines: the registered state first, then the state after the dialog.
        assertEquals("push registered: true\npush unregistered: registered: false, hours []", result())
    }

    @Test
    fun `the due work posts the hour's notification, whose tap opens the app, then the feed`() {
        press("push-register")
        waitUntil { "push registered" in result() }
        assertEquals("push registered: true, at the server's hours [${(0..23).joinToString(", ")}]", result())

        // Read before the work runs; if the clock crosses an hour meanwhile, the title matches the
        // later reading instead.
        val hour = hour()
        // The unique work name is the worker's package name with the app id appended.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("com.zenvitec.buzzad.benefit.presentation.notification.workexample-app-id").get().single()
        // Makes the periodic work due now, so it runs at once on the synchronous executor.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(work.id)
        // Found by its title prefix, since other notifications may be posted as well.
        val notification = waitFor { notifications.allNotifications.firstOrNull { it.extras.getCharSequence("android.title")?.startsWith("Points for") == true } }
        // the entry is the one of the hour the work ran in (the wall clock's: before or after it, where it crossed one)
        val ran = listOf(hour, hour()).first { "Points for %02d:00".format(it) == notification.extras.getCharSequence("android.title").toString() }
        // The text names the next hour, and the modulo wraps 23 round to 0.
        assertEquals("New ads are waiting: earn points before %02d:00".format((ran + 1) % 24), notification.extras.getCharSequence("android.text").toString())
        // The notification's image was loaded from the server.
        assertTrue(server.received("/ads/icon.png").isNotEmpty())

        // the app is in the background: the tap opens it first, and the feed (here its login sheet) once it is back
        controller.pause()
        // Sending the PendingIntent launches MainActivity, and the notification is gone once it
        // has been tapped.
        notification.contentIntent.send()
        val launch = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, launch.component?.className)
        assertTrue(notifications.allNotifications.none { it.extras.getCharSequence("android.title")?.startsWith("Points for") == true })
        // The relaunched activity is built from the launch intent; once it is set up it goes on to
        // the feed, seen here as the login sheet under its tag.
        val back = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        waitUntil { back.supportFragmentManager.findFragmentByTag("external_auth_fragment") is ExternalAuthFragment }
    }

    @Test
    fun `the work notifies once an hour, and only at the hours picked`() {
        press("push-register")
        waitUntil { "push registered" in result() }
        val push = PushJobs.push()
        // the rule reads the wall clock's hour: a round that crosses one is done again
        do {
            val hour = hour()
            // An hour twelve hours away is never the current one, so this run must post nothing.
            push.setPushHours(main, listOf((hour + 12) % 24))
            // registering started a run of the work: it ends first, at these hours (a feed handler it made later would reset the feed runWork preloads)
            waitUntil { WorkManager.getInstance(app).getWorkInfosByTag(ExampleNotificationWorker::class.java.name).get().none { it.state == WorkInfo.State.RUNNING } }
            // runWork builds the worker directly and runs it once, outside WorkManager's schedule.
            runWork()
            assertTrue(notifications.allNotifications.isEmpty())

            push.setPushHours(main, (0..23).toList())
            runWork()
            // With every hour picked, one run posts exactly one notification for the current hour.
            assertEquals(1, notifications.allNotifications.size)
            // Cleared so that the next run's empty list shows the once-an-hour rule, not the
            // notification left from before.
            app.getSystemService(NotificationManager::class.java).cancelAll()

            // A second run within the same hour posts nothing.
            runWork()
        } while (hour != hour())
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun `a reward is told in a toast and a notification that opens the app`() {
        press("push-reward")
        // Looked up by the fixed id the reward notice is posted under.
        val notification = waitFor { notifications.getNotification(987654322) }
        assertEquals("You got 10 points", notification.extras.getCharSequence("android.text").toString())
        assertEquals("You got 10 points", ShadowToast.getTextOfLatestToast())
        // The shadow PendingIntent's savedIntent shows the tap targets MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun `the push service's ongoing notification opens the feed, and its update work starts it again`() {
        press("push-service")
        // The job reports whether the pop service runs and that the push service was started.
        assertEquals("pop service running: false; push service started: true", result())
        // Robolectric only records the start; the service is built and started by hand below.
        val intent = shadowOf(app).nextStartedService
        assertEquals(DefaultPushService::class.java.name, intent.component?.className)
        // startCommand with flags 0 and start id 1 runs onStartCommand, which puts the service in
        // the foreground with its notification.
        val service = Robolectric.buildService(DefaultPushService::class.java, intent).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Points are waiting", notification.extras.getCharSequence("android.title").toString())

        notification.contentIntent.send()
        // Tapping the ongoing notification opens the external-auth activity on the way to the
        // feed.
        assertEquals(ExternalAuthDummyActivity::class.java.name, waitFor { shadowOf(app).nextStartedActivity }.component?.className)

        // The service's update work is unique under the use case's class name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("com.zenvitec.buzzad.benefit.presentation.notification.service.PushServiceUseCase").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(work.id)
        // Once that work is due, the service is started again.
        assertEquals(DefaultPushService::class.java.name, waitFor { shadowOf(app).nextStartedService }.component?.className)
    }

    @Test
    fun `after a restart the receiver schedules the notification work again`() {
        press("push-restart")
        // The restart job reports the state before and after the simulated restart.
        waitUntil { "after the restart" in result() }
        assertEquals("push on, its work gone: registered: false\nafter the restart: registered: true", result())
    }

    /** Runs the notification work once, as WorkManager does when it is due, and waits for its end. */
    private fun runWork() {
        // Built outside WorkManager, so the unique work and its tags stay untouched; startWork
        // returns a future.
        val future = TestListenableWorkerBuilder.from(app, ExampleNotificationWorker::class.java).build().startWork()
        waitUntil { future.isDone }
        // The run must end in success with no output data.
        assertEquals(ListenableWorker.Result.success(), future.get())
    }

    /**
     * The device's local hour, 0 to 23.
     */
    private fun hour() = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    /**
     * Unlike the helper in ExtauthTest, press does not drain the looper; the waits that follow do
     * that.
     */
    private fun press(job: String) = MainActivity.JOBS.getValue(job)(main)

    private fun result() = AdJobs.result(main)

    /**
     * The latest dialog counts only once it is showing and its view tree holds the title text.
     */
    private fun waitForDialog(title: String): Dialog = waitFor {
        ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing && texts(d.window!!.decorView).contains(title) }
    }

    private fun next(dialog: Dialog) {
        // The positive button moves to the next step or confirms; the looper is drained so the
        // next dialog or the work follows.
        dialog.findViewById<TextView>(R.id.positiveButton).performClick()
        idle()
    }

    /**
     * Every child of the checkbox layout is cast to CheckBox, so any other child makes the cast
     * fail.
     */
    private fun boxes(dialog: Dialog): List<CheckBox> = dialog.findViewById<ViewGroup>(R.id.layoutNotiPlusCheckbox)
        .let { layout -> (0 until layout.childCount).map { layout.getChildAt(it) as CheckBox } }

    /**
     * The texts of leaf TextViews, gathered depth first in tree order.
     */
    private fun texts(v: android.view.View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Keeps the last non-null value the poll saw and returns it, so the caller gets the very
     * object that ended the wait.
     */
    private fun <T> waitFor(get: () -> T?): T {
        var value: T? = null
        waitUntil { get().also { value = it } != null }
        return value!!
    }

    private fun waitUntil(done: () -> Boolean) {
        // A 15 s limit, longer than ExtauthTest's 10 s, leaves room for the work and the image
        // loading.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            // the app's timers run on meanwhile (the image loader hands its images over in batches)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            check(System.currentTimeMillis() < end) { "timed out; the server got ${server.received()}" }
            Thread.sleep(20)
        }
    }
}
