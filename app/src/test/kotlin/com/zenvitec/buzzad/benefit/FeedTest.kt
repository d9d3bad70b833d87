package com.zenvitec.buzzad.benefit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubActivity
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

/** The feed job of the example host app: the feed unit's config and ads from the stand-in server, then the benefit hub. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        server = StubServer.start()
        BuzzAdBenefitBase.instance = null
        ApplicationProvider.getApplicationContext<ExampleApplication>().initBenefitBase()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the feed loads its unit's config and ads, then opens the benefit hub`() {
        press("feed")
        waitUntil { "feed loaded" in AdJobs.result(main) }

        assertTrue(AdJobs.result(main), server.received("/api/units/300000001/feed-config").isNotEmpty())
        assertTrue(AdJobs.result(main), server.received("/api/v3/ads").isNotEmpty())
        val opened = shadowOf(main.application).nextStartedActivity
        assertEquals(BenefitHubActivity::class.java.name, opened.component?.className)
    }

    private fun press(job: String) {
        views(main.window.decorView).filterIsInstance<Button>().first { it.text == job }.performClick()
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out; on screen: ${AdJobs.result(main)}")
    }
}
