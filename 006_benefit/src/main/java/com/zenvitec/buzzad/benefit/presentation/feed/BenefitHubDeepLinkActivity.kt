/*
 * Acts as a pass-through deep-link target. On creation it builds a feed from the Builder defaults
 * and passes the launching intent's data URI to show. Any exception is logged, and the activity
 * always finishes itself.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.lib.BuzzLog

/**
 * Deep-link entry point that opens the BenefitHub feed.
 */
class BenefitHubDeepLinkActivity : AppCompatActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            BuzzAdFeed.Builder().build().show(this, intent.data)
        } catch (e: Exception) {
            BuzzLog.e("BenefitHubDeepLinkActivity", "Failed to open feed deep link. $e")
        } finally {
            this.finish()
        }
    }
}
