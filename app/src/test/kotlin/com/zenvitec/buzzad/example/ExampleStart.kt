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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start: boots the example host app under Robolectric with the stand-in server, presses the
 * button of the job named by -Djob=..., follows the activities it opens, prints the texts on screen
 * and writes a screenshot (-Dshot=..., target/<job>.png by default). Run through ./start.sh.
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
            var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true).get()
            val button = buttons(activity.window.decorView).firstOrNull { it.text == job }
                ?: error("no job '$job'; the jobs: ${MainActivity.JOBS.keys.joinToString(" ")}")
            println("example: pressing $job")
            button.performClick()
            repeat(5) {
                settle()
                val next = shadowOf(activity.application).nextStartedActivity ?: return@repeat
                // an implicit intent (a deep link) goes to the activity that resolves it; none here: it stays out
                val target = next.component?.className ?: activity.packageManager.resolveActivity(next, 0)?.activityInfo?.name
                println("example: opened ${target ?: "nothing here for $next"}")
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(target ?: return@repeat) as Class<Activity>
                activity = Robolectric.buildActivity(cls, next).setup().get()
            }
            settle()
            // a dialog (a sheet) over the activity is what is on screen
            val window = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window
            println("example: on screen (${activity.javaClass.simpleName}${if (window != activity.window) ", a dialog" else ""}):")
            texts(window.decorView).forEach { println("  $it") }
            views(window.decorView).filterIsInstance<WebView>().forEach { println("  web page: ${shadowOf(it).lastLoadedUrl}") }
            screenshot(window.decorView, File(System.getProperty("shot", "target/$job.png")))
        } finally {
            server.stop()
        }
    }

    /** Runs the main looper while the job's background threads finish. */
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun buttons(root: View) = views(root).filterIsInstance<Button>()

    private fun texts(root: View) = views(root)
        .filter { v -> generateSequence(v) { it.parent as? View }.all { it.visibility == View.VISIBLE } }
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
