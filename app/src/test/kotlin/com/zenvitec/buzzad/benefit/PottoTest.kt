/*
 * Robolectric tests that drive the pop's potto screen through the example host app against a local
 * StubServer, which reads its data from a temporary copy. setUp points the "stub.data" property at
 * that copy only while the server starts. It then restores the old value, starts the benefit SDK,
 * grants privacy consent and launches MainActivity. Each test opens the potto screen with
 * openPotto and reads it through texts and shown. The result test rewrites the copied ticket
 * before each opening, so two openings can show different outcomes. waitUntil idles the main
 * looper between polls so that work posted there runs.
 */
package com.zenvitec.buzzad.benefit

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment
import com.zenvitec.buzzad.benefit.pop.potto.dialog.PottoDrawnNumberDialogFragment
import com.zenvitec.buzzad.benefit.pop.potto.dialog.PottoResultDialogFragment
import com.zenvitec.buzzad.example.AdJobs
import com.zenvitec.buzzad.example.ExampleApplication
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
import java.io.File
import java.nio.file.Files

/** The pop's potto screen (the pop-feed-potto job) over the lottery stand-in: today's ticket, a draw, the last day's result. */
@RunWith(RobolectricTestRunner::class)
class PottoTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    private val app get() = ApplicationProvider.getApplicationContext<ExampleApplication>()

    /** The stand-in's data, a copy whose ticket the test changes. */
    private val data = Files.createTempDirectory("stub-data").toFile().also { File(System.getProperty("stub.data", "../stubs/data")).copyRecursively(it, true) }

    @Before
    fun setUp() {
        // System.setProperty returns the previous value, or null if there was none. It is kept so
        // the property can be put back once the server has read the copy's path.
        val stubData = System.setProperty("stub.data", data.path)
        server = StubServer.start()
        // Restores "stub.data" to its value from before setUp, or clears it if it was unset, so
        // code reading the property later sees the original directory.
        if (stubData == null) System.clearProperty("stub.data") else System.setProperty("stub.data", stubData)
        startBenefit()
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        // setup() takes MainActivity through create, start and resume, so its job buttons exist
        // before openPotto searches for them.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        server.stop()
        // The copy is deleted only after the server that reads it has stopped.
        data.deleteRecursively()
    }

    @Test
    fun `the potto screen shows today's ticket, and tapping the ad draws a number into its next slot`() {
        val screen = openPotto()
        // Today's ticket from the server data: Monday drew 3 and Tuesday drew 17, and "!" marks
        // the slot that the next draw fills.
        waitUntil { texts(screen).containsAll(listOf("Mon", "3", "Tue", "17", "!", "Draw a number")) }
        tap(screen, "Draw a number")
        // This is a lambda, so the dialog fragment is looked up afresh on every poll, since it may
        // not exist yet when the wait starts.
        val dialog = { screen.supportFragmentManager.findFragmentByTag(PottoDrawnNumberDialogFragment.TAG) as DialogFragment? }
        waitUntil { dialog()?.dialog?.isShowing == true }
        assertTrue(texts(dialog()!!.dialog!!.window!!.decorView).contains("24"))
        // single() also fails if the draw request was sent more than once.
        assertEquals("POST", server.received("/lottery/lotteries/1/draw").single().method)
        // With days = true, only the daily numbers container is read, as a number followed by its
        // day for each slot. Here 24 fills Wednesday, the "!" moves on to Thursday, and the
        // remaining slots show "?".
        assertEquals(listOf("3", "Mon", "17", "Tue", "24", "Wed", "!", "Thu", "?", "Fri", "?", "Sat"), texts(screen, days = true))
    }

    @Test
    fun `on the last day the complete ticket's result is a win only with the winning numbers`() {
        // The ticket's numbers [3, 17, 24, 8, 30, 41] are these six winning numbers in another
        // order, so the result is a win.
        ticket(winning = "[3, 8, 17, 24, 30, 41]")
        assertEquals("You won!", result())
        // None of these six numbers is on the ticket.
        ticket(winning = "[1, 2, 5, 9, 12, 44]")
        assertEquals("Not this time", result())
    }

    /** Today's ticket on the lottery's last day: every number drawn, and the lottery's winning numbers. */
    private fun ticket(winning: String) = File(data, "lottery/tickets/today.json").writeText(
        """{"lottery": {"id": 1, "is_last_day": true, "winning_numbers": $winning}, "numbers": [3, 17, 24, 8, 30, 41], "draws_left": 0}""")

    /** The title of the result dialog that the potto screen's result button opens. */
    private fun result(): String {
        val screen = openPotto()
        waitUntil { texts(screen).contains("See the result") }
        tap(screen, "See the result")
        // No wait is needed before the lookup, because tap idles the main looper after the click.
        val dialog = screen.supportFragmentManager.findFragmentByTag(PottoResultDialogFragment.TAG) as DialogFragment
        return dialog.requireView().findViewById<TextView>(com.zenvitec.buzzad.benefit.pop.R.id.titleView).text.toString()
    }

    /** The pop-feed-potto job: the pop's feed screen with the potto screen over it. */
    private fun openPotto(): PopContentActivity {
        views(controller.get().window.decorView).filterIsInstance<Button>().first { it.text == "pop-feed-potto" }.performClick()
        var opened: Intent? = null
        // Robolectric records started intents instead of launching them. The queue is drained
        // until the PopContentActivity intent turns up, and any other intents before it are
        // discarded. The sequence ends when nextStartedActivity returns null, in which case the
        // wait polls again.
        waitUntil { opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == PopContentActivity::class.java.name }; opened != null }
        // The recorded intent, with its extras, is built into the activity by hand.
        val screen = Robolectric.buildActivity(PopContentActivity::class.java, opened).setup().get()
        // The wait is for a resumed PottoFragment, not just an added one, so its views are in
        // place before they are read.
        waitUntil { screen.supportFragmentManager.fragments.any { it is PottoFragment && it.isResumed } }
        return screen
    }

    private fun tap(screen: PopContentActivity, text: String) {
        // first throws if no shown TextView has exactly this text.
        val view = views(screen.window.decorView).first { it is TextView && it.text == text && shown(it) }
        // Climbs from the label to the nearest clickable view, the label itself included, and
        // clicks it. first throws if no ancestor is clickable.
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts shown on the screen, or those of the potto's daily numbers. */
    private fun texts(screen: PopContentActivity, days: Boolean = false) =
        texts(if (days) screen.findViewById(com.zenvitec.buzzad.benefit.pop.R.id.dailyStatusItemsContainer) else screen.window.decorView)

    private fun texts(v: View) = views(v).filter { shown(it) }.filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /**
     * A view counts as shown only if it and every ancestor are VISIBLE, so a GONE or INVISIBLE
     * parent hides all its children.
     */
    private fun shown(v: View) = generateSequence(v) { it.parent as? View }.all { it.visibility == View.VISIBLE }

    private fun waitUntil(condition: () -> Boolean) {
        // Up to 200 polls, 50 ms apart, which is about 10 seconds in all.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        // On timeout, the message carries the host's result text and every request the server
        // received.
        throw AssertionError("timed out; on screen: ${AdJobs.result(controller.get())}; the server got ${server.received()}")
    }
}
