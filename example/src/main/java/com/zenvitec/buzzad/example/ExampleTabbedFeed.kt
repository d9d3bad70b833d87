/*
 * Opens the feed unit in one of two ways: in FeedFullscreenActivity with the unit's FeedConfig as
 * an extra, or in a bottom sheet through NavigateToFeedCommand. ExampleFeedToolbarHolder is the
 * toolbar that the app's default feed config names.
 */
package com.zenvitec.buzzad.example

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFullscreenActivity
import com.zenvitec.buzzad.benefit.presentation.feed.navigation.NavigateToFeedCommand
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder

/** The tabbed feed's jobs: the host's feed unit in full screen and, through NavigateToFeedCommand, in a bottom sheet. */
object TabbedFeedJobs {
    /** The feed's screen of its own, as a host opens it with the unit's config. */
    fun fullscreen(a: Activity) = AdJobs.signedIn(a) {
        // Uses the config registered for the feed unit at init, so this screen matches the default
        // feed.
        val feedConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(AdJobs.FEED_UNIT_ID, FeedConfig::class.java)
        a.startActivity(Intent(a, FeedFullscreenActivity::class.java).putExtra(FeedFullscreenActivity.EXTRA_FEED_CONFIG, feedConfig))
    }

    /** The feed link a host or an ad's overlay runs: the feed in a bottom sheet. */
    fun bottomSheet(a: Activity) = AdJobs.signedIn(a) { NavigateToFeedCommand(AdJobs.FEED_UNIT_ID).execute(a) }
}

/** The host's feed toolbar: the default one with the inquiry menu too, and the total to earn in its title. */
class ExampleFeedToolbarHolder : DefaultFeedToolbarHolder() {
    /**
     * The menu item is added only after super has built the view, so the toolbar already exists.
     */
    override fun getView(activity: Activity, unitId: String): View =
        super.getView(activity, unitId).also { addInquiryMenuItemView(activity) }

    /**
     * Called with the total points: 120 sets the title to "Feed: 120 points to earn".
     */
    override fun onTotalRewardUpdated(totalReward: Int) = toolbar.setTitle("Feed: $totalReward points to earn")
}
