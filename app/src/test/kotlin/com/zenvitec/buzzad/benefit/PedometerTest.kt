/*
 * Walks the pop pedometer's jobs through one long test under Robolectric, with a local StubServer
 * serving a temporary copy of its data, so that rewriting the reward answer changes what later
 * requests get. setUp registers a shadow step-counter sensor; walk feeds it cumulative counts, and
 * the pedometer turns each count into steps taken since its first reading. Services the app starts
 * are only recorded by Robolectric, so runServices builds and starts them to make the floating pop
 * appear. Screens opened from the pop's feed are built from their recorded intents by open, and
 * tap and screenTexts look only at views whose whole ancestor chain is visible.
 */
package com.zenvitec.buzzad.benefit

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.view.WindowManager
import io.mattcarroll.hover.HoverView
import io.mattcarroll.hover.HoverViewStateType
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.pedometer.BarChartView
import com.zenvitec.buzzad.benefit.pop.pedometer.BuzzAdPopPedometer
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerFragment
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerRewardBottomSheet
import org.robolectric.shadows.ShadowToast
import com.zenvitec.buzzad.example.AdJobs
import com.zenvitec.buzzad.example.ExampleApplication
import com.zenvitec.buzzad.example.MainActivity
import com.zenvitec.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.nio.file.Files

/**
 * The pop's pedometer jobs of the example host app. The pedometer (BuzzAdPopPedometer and its library) is a process
 * singleton that only its first init fills, so one test walks the whole way: activation without and with the
 * permission, the sensor's steps (on the pop's notification too), the milestones' rules and rewards (on the pedometer's
 * screen too), the history (and its screen) and deactivation.
 */
@RunWith(RobolectricTestRunner::class)
class PedometerTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    private val app get() = ApplicationProvider.getApplicationContext<ExampleApplication>()
    /**
     * One shadow step-counter sensor, added to the sensor manager in setUp; walk sends every event
     * through it.
     */
    private val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)

    /** The stand-in's data, a copy whose reward answer the test changes. */
    private val data = Files.createTempDirectory("stub-data").toFile().also { File(System.getProperty("stub.data", "../stubs/data")).copyRecursively(it, true) }

    @Before
    fun setUp() {
        // The property points at the temporary copy only while the server starts, and the earlier
        // value is put back or cleared right after.
        val stubData = System.setProperty("stub.data", data.path)
        server = StubServer.start()
        if (stubData == null) System.clearProperty("stub.data") else System.setProperty("stub.data", stubData)
        startBenefit()
        // Without this sensor registered, there would be no step counter for the pedometer to
        // listen to.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(stepCounter)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        server.stop()
        // Deletes the temporary copy along with the rewritten reward answer.
        data.deleteRecursively()
    }

    @Test
    fun `the pedometer counts the sensor's steps, rewards reached milestones, shows the history and turns off`() {
        // without the activity-recognition permission activation reports it
        press("pop-pedometer")
        waitUntil { "activity recognition is not allowed" in AdJobs.result(main) }
        assertFalse(BuzzAdPopPedometer.isActivated())

        // Granting activity recognition and overlay drawing lets the second activation go through
        // and the pop be drawn.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        ShadowSettings.setCanDrawOverlays(true)
        press("pop-pedometer")
        // Activation must report true and the three milestones must have loaded.
        waitUntil { "pedometer on: activated true" in AdJobs.result(main) && BuzzAdPopPedometer.getMilestones().size == 3 }
        // the pop shows with the pedometer's icon
        waitUntil { runServices(); pop()?.state?.stateType.let { it == HoverViewStateType.COLLAPSED || it == HoverViewStateType.PREVIEWED } }
        // Before any walking, the first milestone, 100 steps, is the target and nothing can be
        // rewarded yet.
        assertEquals(100L, BuzzAdPopPedometer.getTargetMilestone()!!.step)
        assertNull(BuzzAdPopPedometer.getRewardableMilestone())

        // the milestone's failed reward leaves it rewardable; the next milestone reached asks again
        server.fail("/pedometer/rewards", 500)
        walk(1000f)
        walk(1040f)
        // The first reading, 1000, is the baseline: 1040 - 1000 = 40 steps.
        assertEquals(40L, BuzzAdPopPedometer.getStepCount())
        // 1120 - 1000 = 120 steps, past the 100-step milestone, so its reward is requested and
        // fails with a 500.
        walk(1120f)
        waitUntil { "reward for 100 steps: failed" in AdJobs.result(main) }
        assertEquals(100L, BuzzAdPopPedometer.getRewardableMilestone()!!.step)
        // The 100-step milestone stays rewardable while the target moves on to 1000.
        assertEquals(1000L, BuzzAdPopPedometer.getTargetMilestone()!!.step)

        // the pedometer's screen (pop-feed-pedometer): the steps and each milestone's progress; a milestone not reached
        // yet tells the steps to go, the reached one's reward is requested: the failure is told, the reward is shown
        val screen = open("pop-feed-pedometer")
        waitUntil { screenTexts(screen).containsAll(listOf("120 steps", "+1 points: get them", "+2 points")) }
        // under it the pop's feed header (the example's DefaultPedometerPopHeaderViewAdapter): today's steps, a milestone to get
        assertTrue(screenTexts(screen).containsAll(listOf("Today's steps", "120", "Milestone reached: get your points")))
        tap(screen, "+2 points")
        // The unreached milestone's sheet tells 1000 - 120 = 880 steps to go.
        assertEquals(listOf("Keep walking", "880 steps to your goal"), sheet(screen))
        tap(screen, "+1 points: get them")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
        // Healing the path lets the next tap's reward request succeed.
        server.heal("/pedometer/rewards")
        tap(screen, "+1 points: get them")
        waitUntil { sheet(screen) == listOf("Reward received", "You reached your step goal: 1 points") }
        // the header follows the steps and the rewarded milestone; back on the feed its taps open the pedometer and its history
        walk(1130f)
        // 1130 - 1000 = 130 steps, and the header now points to the next milestone.
        assertTrue(screenTexts(screen).containsAll(listOf("130", "Walk on to your next milestone")))
        // Popping the whole back stack removes the pedometer fragment and leaves the feed with its
        // header.
        screen.supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        assertFalse(screen.supportFragmentManager.fragments.any { it is PedometerFragment })
        tap(screen, "Walk on to your next milestone")
        assertTrue(screen.supportFragmentManager.fragments.any { it is PedometerFragment })
        tap(screen, "Today's steps")
        // The history request for 30 days shows that the header's steps tap opened the history.
        waitUntil { server.received("/pedometer/histories").any { it.query == "days=30" } }

        // a server that holds the reward back: pending, and the milestone stays rewardable
        File(data, "pedometer/rewards.json").writeText("""{"status": "pending"}""")
        // 2100 - 1000 = 1100 steps passes the 1000-step milestone.
        walk(2100f)
        waitUntil { "reward for 1000 steps: pending" in AdJobs.result(main) }
        assertEquals(1000L, BuzzAdPopPedometer.getRewardableMilestone()!!.step)
        File(data, "pedometer/rewards.json").writeText("""{"status": "success"}""")
        // 6100 - 1000 = 5100 steps passes 5000; with success restored, the pending 1000-step
        // reward is paid as well.
        walk(6100f)
        waitUntil { "reward for 5000 steps: 5 points" in AdJobs.result(main) }
        assertTrue("reward for 1000 steps: 2 points" in AdJobs.result(main))
        assertTrue(texts().any { it == "steps today: 5100" })
        assertNull(BuzzAdPopPedometer.getRewardableMilestone())
        // Every milestone is rewarded, so no target and nothing rewardable remain.
        assertNull(BuzzAdPopPedometer.getTargetMilestone())
        // The newest notification's title carries the day's step count.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("5100 steps today", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val rewards = server.received("/pedometer/rewards")
        assertEquals("POST", rewards.last().method)
        // Reward requests are POSTs with a token Authorization header.
        assertTrue(rewards.last().headers["Authorization"]!!.single().startsWith("Token "))

        press("pop-pedometer-history")
        waitUntil { "step history:" in AdJobs.result(main) }
        // Takes the seven lines that follow the history header.
        val days = AdJobs.result(main).substringAfter("step history:\n").lines().take(7)
        // Each line is compared after its first ten characters; the last line is today's 5100
        // steps.
        assertEquals(": 5100 steps", days.last().substring(10))
        assertEquals(": 5420 steps", days[5].substring(10))
        assertEquals("days=7", server.received("/pedometer/histories").last().query)
        // the history screen (pop-feed-pedometer-history): the last seven days in its chart, oldest first, and their sum
        val history = open("pop-feed-pedometer-history")
        waitUntil { screenTexts(history).contains("37,480 steps") }
        // The chart's data is oldest first, and its sum is 1200 + 6600 + 9800 + 2050 + 7310 + 5420
        // + 5100 = 37,480, the total shown above.
        assertEquals(listOf(1200L, 6600L, 9800L, 2050L, 7310L, 5420L, 5100L), history.findViewById<BarChartView>(R.id.barChartWeek).data)

        press("pop-pedometer-off")
        waitUntil { "pedometer off: activated false" in AdJobs.result(main) }
        // Turning the pedometer off leaves no listeners on the sensor manager.
        assertFalse(shadowOf(app.getSystemService(SensorManager::class.java)).getListeners().any())
    }

    /** The job that opens a pedometer screen over the pop's feed screen. */
    private fun open(job: String): PopContentActivity {
        press(job)
        var opened: Intent? = null
        // Takes recorded starts one by one, dropping the others, until one names the pop content
        // screen; the sequence ends at null when none is left.
        waitUntil { opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == PopContentActivity::class.java.name }; opened != null }
        return Robolectric.buildActivity(PopContentActivity::class.java, opened).setup().get()
    }

    private fun tap(screen: PopContentActivity, text: String) {
        // Only a shown view with exactly this text counts, so hidden copies of a label are
        // skipped.
        val view = views(screen.window.decorView).first { it is TextView && it.text == text && shown(it) }
        // The nearest clickable ancestor gets the click; first() throws if there is none.
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        // Idling runs whatever the click posted before the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The reward sheet's title and description. */
    private fun sheet(screen: PopContentActivity) = (screen.supportFragmentManager.findFragmentByTag(PedometerRewardBottomSheet.TAG) as PedometerRewardBottomSheet?)
        ?.view?.let { v -> listOf(R.id.textPedometerRewardTitle, R.id.textPedometerRewardDescription).map { v.findViewById<TextView>(it).text.toString() } }

    /**
     * Texts of the shown TextViews only, untrimmed.
     */
    private fun screenTexts(screen: PopContentActivity) = views(screen.window.decorView).filter { shown(it) }.filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /**
     * True only when the view itself and every ancestor up to the root are VISIBLE.
     */
    private fun shown(v: View) = generateSequence(v) { it.parent as? View }.all { it.visibility == View.VISIBLE }

    /** The step counter reports its count since the device's start. */
    private fun walk(count: Float) {
        // Every listener on the step counter gets an event whose single value is the cumulative
        // count.
        shadowOf(app.getSystemService(SensorManager::class.java))
            .sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(floatArrayOf(count)).build())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * One controller per service class, so a later start reaches the same service instance.
     */
    private val services = HashMap<String, ServiceController<out Service>>()

    /** Starts (or hands the intent to) the services the app asked for, as the system would. */
    private fun runServices() {
        while (true) {
            // Returns once no recorded service start is left.
            val intent = shadowOf(app).nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            services.getOrPut(intent.component!!.className) {
                // Created once, then every intent for that class is delivered through startCommand
                // with flags 0 and start id 1.
                Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create()
            }.withIntent(intent).startCommand(0, 1)
        }
    }

    /** The pop's floating view, once it is in the window manager. */
    private fun pop(): HoverView? =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.filterIsInstance<HoverView>().lastOrNull()

    /**
     * Texts of every TextView on the main screen, untrimmed.
     */
    private fun texts() = views(main.window.decorView).filterIsInstance<android.widget.TextView>().map { it.text.toString() }.toList()

    private fun press(job: String) {
        views(main.window.decorView).filterIsInstance<Button>().first { it.text == job }.performClick()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Up to 200 polls with 50 ms sleeps, about ten seconds of wall time.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        // The message adds every request the server recorded, to show what the app asked for
        // before the timeout.
        throw AssertionError("timed out; on screen: ${AdJobs.result(main)}; the server got ${server.received()}")
    }
}
