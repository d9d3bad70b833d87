/*
 * Opens FeedBottomSheetActivity for one feed unit id. An optional EntryPoint can be stored with
 * setEntryPoint before execute; execute then looks up the unit's FeedConfig from BuzzAdBenefitBase
 * and starts the activity with that config plus a bundle holding the entry point.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.presentation.navigation.NavigateCommand

class NavigateToFeedCommand(feedUnitId: String) : NavigateCommand {
    private val unitId: String
    private var entryPoint: EntryPoint? = null

    companion object {
        @JvmStatic
        @Deprecated(
            message = "Use constructor with feed unit id",
            replaceWith = ReplaceWith(
                "NavigateToFeedCommand(feedConfig.unitId)",
                "com.zenvitec.buzzad.benefit.presentation.feed.navigation.NavigateToFeedCommand"
            )
        )
        /**
         * The context argument is ignored; only feedConfig's unit id is used, giving the same
         * command as the constructor.
         */
        fun with(context: Context, feedConfig: FeedConfig): NavigateCommand =
            NavigateToFeedCommand(feedConfig.getUnitId())
    }

    init {
        unitId = feedUnitId
    }

    override fun setEntryPoint(entryPoint: EntryPoint) {
        this.entryPoint = entryPoint
    }

    override fun execute(context: Context) {
        val bundle = Bundle()
        // The entry point goes into a nested Bundle, not straight into the intent, and is null
        // when setEntryPoint was never called.
        bundle.putParcelable(
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_ENTRY_POINT",
            entryPoint
        )
        val feedConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(
            unitId,
            FeedConfig::class.java,
        )
        val intent = Intent(context, FeedBottomSheetActivity::class.java)
        intent.putExtra(
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_FEED_CONFIG",
            feedConfig
        )
        intent.putExtra(
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_BUNDLE",
            bundle
        )
        // NEW_TASK lets the activity start from a non-Activity context such as an application
        // context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
