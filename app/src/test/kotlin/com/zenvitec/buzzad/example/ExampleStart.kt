package com.zenvitec.buzzad.example

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.zenvitec.stub.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start: boots the example host app under Robolectric with the stand-in server, presses the
 * button of the job named by -Djob=..., follows the activities it opens, taps the views whose texts
 * (or content descriptions) -Dtaps=... names (one a line) in turn, prints the texts on screen and writes a screenshot
 * (-Dshot=..., target/<job>.png by default). Run through ./start.sh.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleStart {
    @Test
    fun start() {
        val job = System.getProperty("job").orEmpty()
        if (job.isEmpty()) return println("example: the jobs: ${MainActivity.JOBS.keys.joinToString(" ")}")
        val server = StubServer.start()
        try {
            val stack = mutableListOf<ActivityController<out Activity>>(Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true))
            val button = buttons(stack.last().get().window.decorView).firstOrNull { it.text == job }
                ?: error("no job '$job'; the jobs: ${MainActivity.JOBS.keys.joinToString(" ")}")
            println("example: pressing $job")
            button.performClick()
            follow(stack)
            // then the views to tap, in order (-Dtaps, one text a line)
            for (text in System.getProperty("taps").orEmpty().lines().filter { it.isNotBlank() }) {
                val view = views(screen(stack.last().get()).decorView).filter { visible(it) }
                    .firstOrNull { (it is TextView && it.text.toString().trim() == text) || it.contentDescription?.toString() == text }
                    ?: error("no view '$text' on screen; the texts: ${texts(screen(stack.last().get()).decorView).toList()}")
                println("example: tapping $text")
                (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
                follow(stack)
            }
            val activity = stack.last().get()
            // a dialog (a sheet) over the activity is what is on screen
            val window = screen(activity)
            println("example: on screen (${activity.javaClass.simpleName}${if (window != activity.window) ", a dialog" else ""}):")
            texts(window.decorView).forEach { println("  $it") }
            views(window.decorView).filterIsInstance<WebView>().forEach { println("  web page: ${shadowOf(it).lastLoadedUrl}") }
            screenshot(window.decorView, File(System.getProperty("shot", "target/$job.png")))
        } finally {
            server.stop()
        }
    }

    /**
     * Follows the activities that open onto the stack: each goes to the activity it names or that resolves it; an
     * intent that leaves the app (a page in an outside browser) is printed, and the user comes back to the app. An
     * activity that finishes leaves the one below it on screen.
     */
    private fun follow(stack: MutableList<ActivityController<out Activity>>) {
        var step = Duration.ZERO
        repeat(5) {
            settle(step)
            while (stack.size > 1 && stack.last().get().isFinishing) stack.removeAt(stack.lastIndex)
            val controller = stack.last()
            val activity = controller.get()
            val next = shadowOf(activity.application).nextStartedActivity ?: return@repeat
            val target = next.component?.className ?: activity.packageManager.resolveActivity(next, 0)?.activityInfo?.name
            if (target == null) {
                println("example: left the app for ${next.dataString ?: next}, and came back")
                controller.pause().stop()
                controller.start().resume()
                // the app's timers run on while the user is back
                step = Duration.ofMillis(100)
                return@repeat
            }
            println("example: opened $target")
            @Suppress("UNCHECKED_CAST")
            stack += Robolectric.buildActivity(Class.forName(target) as Class<Activity>, next).setup()
        }
        settle(step)
        while (stack.size > 1 && stack.last().get().isFinishing) stack.removeAt(stack.lastIndex)
    }

    private fun screen(activity: Activity) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window

    /** Runs the main looper while the job's background threads finish. */
    private fun settle(step: Duration = Duration.ZERO) {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(100)
        }
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun buttons(root: View) = views(root).filterIsInstance<Button>()

    private fun visible(v: View) = generateSequence(v) { it.parent as? View }.all { it.visibility == View.VISIBLE }

    private fun texts(root: View) = views(root)
        .filter { visible(it) }
        .filterIsInstance<TextView>()
        .map { it.text.toString() }.filter { it.isNotBlank() }

    private fun screenshot(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("example: screenshot ${file.absolutePath}")
    }
}
