/*
 * Builds a feed for the feed unit, loads it, and opens its hub only after the load succeeds. A
 * second job reaches the hub's lucky box through a deep link instead.
 */
package com.zenvitec.buzzad.example

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig

/** The feed job: the benefit hub of the feed unit, preloaded, then opened. */
object FeedJobs {
    /** Loads the feed unit's config and first items, shows how many, then opens the hub. */
    fun feed(a: Activity) = AdJobs.signedIn(a) {
        val feed = BuzzAdFeed.Builder().feedConfig(FeedConfig.Builder(AdJobs.FEED_UNIT_ID).build()).build()
        feed.load(object : BuzzAdFeed.FeedLoadListener {
            override fun onSuccess() {
                // The hub is opened only from the success callback, so a failed load shows the
                // error instead of opening the hub.
                AdJobs.show(a, "feed loaded: ${feed.isAdAvailable()} ads, ${feed.getAvailableRewards()} points")
                feed.show(a)
            }
            override fun onError(error: AdError?) = AdJobs.show(a, "feed failed: ${error?.adErrorType}")
        })
    }

    /** A link to the hub's lucky box, as an app or a page sends it: the hub's deep-link activity opens the default feed with it. */
    fun deepLink(a: Activity) = a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("buzzvilsdk://${a.packageName}/benefithub/lucky_box")))
}
