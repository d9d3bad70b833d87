package com.zenvitec.buzzad.example

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.analytics.BATracker

/** One button per job of the SDK, labelled with the job's name. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for ((name, job) in JOBS) {
            list.addView(Button(this).apply {
                text = name
                isAllCaps = false
                setOnClickListener { job(this@MainActivity) }
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    companion object {
        val JOBS: Map<String, (Activity) -> Unit> = linkedMapOf(
            "analytics-launch" to { a -> BATracker.launch(a) },
            "analytics-cpa" to { a -> BATracker.cpaCompleted(a) },
            "analytics-cpe" to { a -> BATracker.cpeCompleted(a) },
            "analytics-action" to { a -> @Suppress("DEPRECATION") BATracker.actionCompleted(a) },
        )
    }
}
