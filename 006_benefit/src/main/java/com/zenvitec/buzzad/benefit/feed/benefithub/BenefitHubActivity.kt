/*
 * Sets up the hub screen: it inflates the layout and, on first creation only, puts a
 * BenefitHubFragment built from the intent's extras in the fragment container.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedActivityBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/** The benefit hub's screen: hosts the hub fragment with the config, entry point and deep link that FeedHandler.getBenefitHubIntent put in. */
class BenefitHubActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ZenvitecFeedActivityBenefitHubBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After a recreation the fragment manager restores the fragment itself; replacing it again
        // here would throw away the restored one and its state.
        if (savedInstanceState == null) {
            // This cast throws if the config extra is absent, so every launching intent must carry
            // it; a missing entry point falls back to the feed type, and the deep link may stay
            // null.
            val feedConfig = intent.getSerializableExtra(BenefitHubFragment.EXTRA_FEED_CONFIG) as FeedConfig
            val entryPoint = intent.getParcelableExtra<EntryPoint>(BenefitHubFragment.EXTRA_ENTRY_POINT) ?: EntryPoint(EntryPoint.Type.FEED)
            val deeplink = intent.getParcelableExtra<Uri>(BenefitHubFragment.EXTRA_DEEPLINK)
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, BenefitHubFragment.getInstance(feedConfig, entryPoint, deeplink))
                .commit()
        }
    }
}
