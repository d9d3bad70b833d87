/*
 * A command-line driver rather than a check: it boots MainActivity under Robolectric with native
 * graphics, presses the job's button, replays taps, runs the scheduled work and the started
 * services, and prints what the user would see. An explicit stack of ActivityControllers plays the
 * system's part. follow starts the activities the app asked for and pauses or stops the ones
 * below; popFinished removes finished ones and passes results back. settle is the one pump used
 * throughout: it runs the main looper, feeds the step counter, starts services and sleeps so
 * background threads can finish. toasts and services keep state across calls, so each toast is
 * printed once and each service is created once and afterwards only handed new intents.
 */
package com.zenvitec.buzzad.example

import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.provider.Settings
import android.view.WindowManager
import io.mattcarroll.hover.HoverView
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.zenvitec.stub.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.hardware.Sensor
import android.hardware.SensorManager
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/**
 * The start: boots the example host app under Robolectric with the stand-in server, presses the
 * button of the job named by -Djob=..., follows the activities it opens, taps the views whose texts
 * (or content descriptions) -Dtaps=... names (one a line) in turn, runs the work it scheduled and the services it
 * started, prints the notifications and taps one (following what it opens), prints the texts on screen and writes a screenshot
 * (-Dshot=..., target/<job>.png by default). Run through ./start.sh.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleStart {
    @Test
    fun start() {
        // With no job property the run only lists the jobs and passes.
        val job = System.getProperty("job").orEmpty()
        if (job.isEmpty()) return println("example: the jobs: ${MainActivity.JOBS.keys.joinToString(" ")}")
        // Stopped in finally, even when a job or a tap fails.
        val server = StubServer.start()
        // WorkManager as its test helper runs it: the work a job schedules runs when the start says it is due
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext(),
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // the device has a step counter, and its user allows the app to read the activity
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(SensorManager::class.java)).addSensor(stepCounter)
        // The step counter added just above is the one walk feeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        try {
            // The stack starts with the host activity set up and focused; its last entry is always
            // the screen on top.
            val stack = mutableListOf<ActivityController<out Activity>>(Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true))
            // The button is matched by its text, so a job's name must equal its button label.
            val button = buttons(stack.last().get().window.decorView).firstOrNull { it.text == job }
                ?: error("no job '$job'; the jobs: ${MainActivity.JOBS.keys.joinToString(" ")}")
            println("example: pressing $job")
            button.performClick()
            follow(stack)
            // then the views to tap, in order (-Dtaps, one text a line)
            for (text in System.getProperty("taps").orEmpty().lines().filter { it.isNotBlank() }) {
                // Only views visible all the way up count; a TextView matches on its trimmed text,
                // and any view matches on its content description.
                val view = views(screen(stack.last().get()).decorView).filter { visible(it) }
                    .firstOrNull { (it is TextView && it.text.toString().trim() == text) || it.contentDescription?.toString() == text }
                // "back" with no such view: the back button
                if (view == null && text == "back") {
                    println("example: pressing back")
                    // back goes to the window on top: a shown dialog takes it (and is cancelled), else the activity
                    dialog(stack.last().get())?.onBackPressed() ?: stack.last().get().onBackPressed()
                    follow(stack)
                    continue
                }
                view ?: error("no view '$text' on screen; the texts: ${texts(screen(stack.last().get()).decorView).toList()}")
                println("example: tapping $text")
                (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
                follow(stack)
            }
            runWorkAndServices(stack)
            val activity = stack.last().get()
            // a dialog (a sheet) over the activity is what is on screen
            val window = screen(activity)
            println("example: on screen (${activity.javaClass.simpleName}${if (window != activity.window) ", a dialog" else ""}):")
            texts(window.decorView).forEach { println("  $it") }
            views(window.decorView).filterIsInstance<WebView>().forEach { println("  web page: ${shadowOf(it).lastLoadedUrl}") }
            printPop(activity)
            // The screenshot is of the dialog's window when one is shown, with the app's overlay
            // views drawn over it.
            screenshot(window.decorView, File(System.getProperty("shot", "target/$job.png")), overlays(activity))
        } finally {
            server.stop()
        }
    }

    /**
     * Follows the activities that open onto the stack: each goes to the activity it names or that resolves it; an
     * intent that leaves the app (a page in an outside browser) is printed, and the user comes back to the app. An
     * activity that opens pauses the one below, and stops it unless it is translucent; one that finishes leaves the one
     * below it on screen, resumed. The toast shown is printed.
     */
    private fun follow(stack: MutableList<ActivityController<out Activity>>) {
        // after a tap the app's posts due within a few seconds run
        var step = Duration.ofMillis(100)
        // At most five starts are handled per call; a start still queued after them stays queued.
        repeat(5) {
            settle(step)
            // the screen that is back, below one that finished, runs its timers on
            step = if (popFinished(stack)) Duration.ofMillis(100) else Duration.ZERO
            val controller = stack.last()
            val activity = controller.get()
            // return@repeat ends only this round; later rounds still settle, so activities started
            // late are caught.
            val next = shadowOf(activity.application).nextStartedActivity ?: return@repeat
            // An explicit component names the target; otherwise the package manager resolves it,
            // and null means no activity in the app takes the intent.
            val target = next.component?.className ?: activity.packageManager.resolveActivity(next, 0)?.activityInfo?.name
            if (target == null) {
                println("example: left the app for ${next.dataString ?: next}, and came back")
                // the overlay settings: the user allows the app to display over other apps
                if (next.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION) ShadowSettings.setCanDrawOverlays(true)
                // Leaving the app pauses and stops the top activity, as the system would.
                controller.pause().stop()
                // a few seconds outside the app (the settings monitor sees the permission and brings the app back)
                settle(Duration.ofMillis(50))
                // an intent back to the activity on top (single top) comes before it resumes
                shadowOf(activity.application).peekNextStartedActivity()?.takeIf { singleTop(it, activity) }?.let {
                    println("example: back to ${activity.javaClass.name}")
                    controller.newIntent(shadowOf(activity.application).nextStartedActivity)
                }
                // restart runs onRestart and onStart again before resume.
                controller.restart().resume()
                // the app's timers run on while the user is back
                step = Duration.ofMillis(50)
                return@repeat
            }
            // an activity on top that takes its intent again (single top) gets it as a new intent
            if (singleTop(next, activity)) {
                println("example: back to $target")
                controller.newIntent(next)
                return@repeat
            }
            println("example: opened $target")
            // The activity below is paused before the new one is created, matching the system's
            // order.
            controller.pause()
            @Suppress("UNCHECKED_CAST")
            stack += Robolectric.buildActivity(Class.forName(target) as Class<Activity>, next).setup()
            // an opaque one covers the one below: it stops, and its window is hidden, as the system does for a stopped activity
            if (!translucent(stack.last().get())) controller.stop().get().window.decorView.visibility = View.INVISIBLE
        }
        settle(step)
        popFinished(stack)
        // the toast shown meanwhile (the latest, where there were several)
        if (ShadowToast.shownToastCount() > toasts) println("example: toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
    }

    /**
     * The number of toasts already seen, shared across follow calls so each one is reported once.
     */
    private var toasts = 0

    /** A translucent or floating window (a sheet, a dialog) only pauses the activity below, which stays on screen. */
    private fun translucent(activity: Activity) =
        activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent))
            .run { (getBoolean(0, false) || getBoolean(1, false)).also { recycle() } }

    /**
     * Takes the finished activities off the stack; the one below restarts (unless it was only paused below a translucent one),
     * takes the result if it started the finished one for one, and resumes.
     */
    private fun popFinished(stack: MutableList<ActivityController<out Activity>>): Boolean {
        // Kept in order to report whether anything was popped.
        val size = stack.size
        // The bottom activity is never popped, even when it is finishing.
        while (stack.size > 1 && stack.last().get().isFinishing) {
            val done = stack.removeAt(stack.lastIndex).get()
            // A finished translucent activity had only paused the one below, so that one resumes
            // without a restart.
            val below = shadowOf((if (translucent(done)) stack.last() else stack.last().restart()).get())
            // A result goes back only when the one below started the finished activity's intent
            // for a result; filterEquals compares action, data, type, class and categories, not
            // extras.
            if (below.peekNextStartedActivityForResult()?.intent?.filterEquals(done.intent) == true) {
                // Reading the property consumes that pending request.
                below.nextStartedActivityForResult
                below.receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
            }
            // Made visible again, undoing the INVISIBLE set when it was covered.
            stack.last().resume().get().window.decorView.visibility = View.VISIBLE
            settle(Duration.ZERO)
        }
        // True when at least one activity was popped; follow then keeps the looper running in the
        // next round.
        return stack.size < size
    }

    /**
     * Same class as the top activity and FLAG_ACTIVITY_SINGLE_TOP set.
     */
    private fun singleTop(intent: Intent, activity: Activity) =
        intent.component?.className == activity.javaClass.name && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0

    /**
     * Runs the work the job scheduled, once, as if it were due (the services it starts run as the looper settles); prints the
     * notifications posted and taps the newest one the user may dismiss (not a service's ongoing one), following what it opens.
     */
    private fun runWorkAndServices(stack: MutableList<ActivityController<out Activity>>) {
        val app = stack.last().get().application
        val workManager = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Only ENQUEUED work is driven; running or blocked work is left alone.
        for (work in workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
            // The first tag containing a dot is printed as the worker's class name, else the work
            // id.
            println("example: running the work ${work.tags.firstOrNull { '.' in it } ?: work.id}")
            // Constraints are met first, then the delay that applies: the period for periodic
            // work, the initial delay for one-time work.
            driver.setAllConstraintsMet(work.id)
            if (work.periodicityInfo != null) driver.setPeriodDelayMet(work.id) else driver.setInitialDelayMet(work.id)
        }
        // the app's timers run on while the work runs (the image loader hands its images over in batches)
        var rounds = 0
        // ++rounds is checked after the RUNNING query, so at most 19 rounds of 100 ms of looper
        // time run while any work is running.
        while (workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get().isNotEmpty() && ++rounds < 20)
            settle(Duration.ofMillis(100))
        settle()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        notifications.forEach { println("example: notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE) ?: "(no title)"}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}") }
        // Only auto-cancel notifications are candidates, which leaves out the ongoing service
        // notifications; the last such one in the list is tapped.
        val tapped = notifications.lastOrNull { it.flags and Notification.FLAG_AUTO_CANCEL != 0 } ?: return
        println("example: tapping the notification ${tapped.extras.getCharSequence(Notification.EXTRA_TITLE) ?: tapped.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        tapped.contentIntent.send()
        follow(stack)
    }

    /** The dialog shown over the activity (one over an activity below a translucent one stays shown there). */
    private fun dialog(activity: Activity) = ShadowDialog.getLatestDialog()
        ?.takeIf { d -> d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }

    private fun screen(activity: Activity) = dialog(activity)?.window ?: activity.window

    /** Runs the main looper while the job's background threads finish, and the services the app starts. */
    private fun settle(step: Duration = Duration.ZERO) {
        // Thirty rounds, each sleeping 100 ms, give background threads about three seconds of wall
        // time; with a step of zero only tasks already due run.
        repeat(30) {
            walk()
            shadowOf(Looper.getMainLooper()).idleFor(step)
            runServices()
            Thread.sleep(100)
        }
    }

    /**
     * The step counter sensor added to the SensorManager shadow in start.
     */
    private val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    /**
     * A running total, since the counter reports cumulative steps: each event carries the sum so
     * far.
     */
    private var steps = 0f

    /** The user walks: while the app counts steps, the step counter counts five more each time the looper runs. */
    private fun walk() {
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        // With no listeners the app is not counting, so no steps are sent.
        if (sensors.getListeners().isEmpty()) return
        steps += 5
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(floatArrayOf(steps)).build())
    }

    /**
     * Keyed by service class name, so a second start of the same service reuses its controller.
     */
    private val services = HashMap<String, ServiceController<out Service>>()

    /** Starts (or hands the intent to) each service the app asked for, as the system would. */
    private fun runServices() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            // Drains every queued service start.
            val intent = shadowOf(app).nextStartedService ?: return
            println("example: started ${intent.component?.className}")
            @Suppress("UNCHECKED_CAST")
            services.getOrPut(intent.component!!.className) {
                Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().also {
                    // the system lists it among the app's running services
                    shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = intent.component }))
                }
            }.withIntent(intent).startCommand(0, 1)
        }
    }

    /** The views the app put over other apps (the pop). */
    private fun overlays(activity: Activity) = Shadow.extract<ShadowWindowManagerImpl>(activity.application.getSystemService(WindowManager::class.java)).views

    /** The pop's state and message, over the app or in it (its service's notification is among those printed before). */
    private fun printPop(activity: Activity) {
        (overlays(activity) + views(activity.window.decorView)).filterIsInstance<HoverView>().forEach { pop ->
            println("example: the pop: ${pop.state.stateType}")
            texts(pop.tabMessageView).forEach { println("  message: $it") }
        }
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun buttons(root: View) = views(root).filterIsInstance<Button>()

    /**
     * A view counts as visible only when it and every ancestor are VISIBLE.
     */
    private fun visible(v: View) = generateSequence(v) { it.parent as? View }.all { it.visibility == View.VISIBLE }

    private fun texts(root: View) = views(root)
        .filter { visible(it) }
        .filterIsInstance<TextView>()
        .map { it.text.toString() }.filter { it.isNotBlank() }

    private fun screenshot(root: View, file: File, overlays: List<View> = emptyList()) {
        // Width and height are at least 1, since createBitmap rejects a zero size for a view that
        // was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // the windows over other apps, where the window manager put them (not the app's own activities and dialogs)
        for (view in overlays.filter { it.visibility == View.VISIBLE }) {
            val params = view.layoutParams as? WindowManager.LayoutParams ?: continue
            // Only windows of a system type, at or above FIRST_SYSTEM_WINDOW, are drawn; app
            // windows are skipped.
            if (params.type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) continue
            // An overlay that was never laid out is measured unbounded and laid out at its natural
            // size, so draw has something to paint.
            if (view.width == 0) {
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            canvas.save()
            // Each overlay is drawn at its window's x and y; save and restore keep one overlay's
            // translation from shifting the next.
            canvas.translate(params.x.toFloat(), params.y.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        // Parent directories such as target are created as needed.
        file.absoluteFile.parentFile.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("example: screenshot ${file.absolutePath}")
    }
}
