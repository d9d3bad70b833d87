/*
 * Public facade for a Benefit Hub feed bound to one FeedConfig. Building one resets that unit's
 * item loader, registers its theme by unit id and creates a FeedHandler. That handler does the
 * preloading, reward and size lookups and the activity launch. load, the availability checks and
 * show all delegate to it. createFeedNavigator is a separate path that launches the feed through a
 * new handler that does not request an item reset.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.net.Uri
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

class BuzzAdFeed private constructor(
    private val feedConfig: FeedConfig,
    buzzAdFeedTheme: BuzzAdFeedTheme,
) {
    companion object {
        /**
         * Process-wide and null until setDefaultTheme is called; while it is null,
         * getDefaultFeedTheme falls back to BuzzAdFeedTheme.getDefault().
         */
        private var defaultTheme: BuzzAdFeedTheme? = null

        /**
         * Create a [BuzzAdNavigator] that opens the Benefit Hub feed.
         */
        @JvmStatic
        fun createFeedNavigator(feedConfig: FeedConfig): BuzzAdNavigator {
            return object : BuzzAdNavigator() {
                override val unitId: String
                    get() = feedConfig.unitId

                override fun open(context: Context) {
                    // A fresh handler is made on each open, using the navigator's own entryPoint
                    // and deeplink rather than a fixed FEED entry point.
                    val feedHandler = FeedHandler(feedConfig = feedConfig, resetItems = false)

                    feedHandler.startFeedActivity(
                        context = context,
                        entryPoint = this.entryPoint,
                        deeplink = this.deeplink,
                    )
                }
            }
        }

        /**
         * Set a global default theme for all feeds created without an explicit theme.
         */
        @JvmStatic
        fun setDefaultTheme(buzzAdFeedTheme: BuzzAdFeedTheme) {
            defaultTheme = buzzAdFeedTheme
        }

        @JvmStatic
        fun getDefaultFeedTheme(): BuzzAdFeedTheme {
            return defaultTheme ?: BuzzAdFeedTheme.getDefault()
        }
    }

    private val feedHandler: FeedHandler

    /**
     * Runs on every construction, so building a second feed for the same unit id resets that
     * unit's loader again and replaces its stored theme.
     */
    init {
        FeedItemLoaderManager.reset(feedConfig.unitId)
        FeedThemeManager.set(feedConfig.unitId, buzzAdFeedTheme)
        this.feedHandler = FeedHandler(feedConfig = feedConfig, resetItems = true)
    }

    private fun resetRemoteReward() {
        feedHandler.resetRemoteRetrieveTotalReward()
    }

    fun load(feedLoadListener: FeedLoadListener) {
        // The remote reward is cleared before every preload, and the preload outcome is forwarded
        // unchanged as onSuccess or onError.
        resetRemoteReward()
        feedHandler.preload(object : FeedHandler.FeedPreloadListener {
            override fun onPreloaded() {
                feedLoadListener.onSuccess()
            }

            override fun onError(error: AdError?) {
                feedLoadListener.onError(error)
            }
        })
    }

    fun getAvailableRewards(): Int {
        // Returns the locally computed total from the handler, not the remote total that load
        // clears.
        return feedHandler.getLocalComputeTotalReward()
    }

    fun isAdAvailable(): Boolean {
        return feedHandler.getAdsSize() > 0
    }

    fun isArticleAvailable(): Boolean {
        return feedHandler.getArticlesSize() > 0
    }

    /**
     * Open the Benefit Hub feed.
     *
     * @param context Context used to start the feed activity.
     * @param deeplink Optional deep link (used by deep-link entry points).
     */
    @JvmOverloads
    fun show(context: Context, deeplink: Uri? = null) {
        val entryPoint = EntryPoint(EntryPoint.Type.FEED)
        // Every feed opened through show is tagged with the FEED entry point; @JvmOverloads also
        // gives Java callers show(context) with a null deeplink.
        feedHandler.startFeedActivity(context = context, entryPoint = entryPoint, deeplink = deeplink)
    }

    fun getBenefitHubFragment(): BenefitHubFragment {
        // The fragment is created from feedConfig alone with a CUSTOM_FRAGMENT entry point, and it
        // bypasses this feed's handler.
        return BenefitHubFragment.getInstance(feedConfig, EntryPoint(EntryPoint.Type.CUSTOM_FRAGMENT), null)
    }

    interface FeedLoadListener {
        fun onSuccess()

        fun onError(error: AdError?)
    }

    class Builder {
        /**
         * The default theme is captured when the Builder is created, so a later setDefaultTheme
         * call does not affect an existing builder.
         */
        private var theme: BuzzAdFeedTheme = getDefaultFeedTheme()
        /**
         * Taken from the SDK base config through a nullable cast, so it stays null when no default
         * feed config is set.
         */
        private var feedConfig: FeedConfig? = BuzzAdBenefitBase.getInstance().config.feedConfig as FeedConfig?

        fun theme(buzzAdFeedTheme: BuzzAdFeedTheme): Builder {
            this.theme = buzzAdFeedTheme
            return this
        }

        fun feedConfig(feedConfig: FeedConfig): Builder {
            this.feedConfig = feedConfig
            return this
        }

        /**
         * Build the [BuzzAdFeed].
         *
         * [feedConfig] must be provided either via [feedConfig] or as the SDK default config.
         */
        fun build(): BuzzAdFeed {
            // If neither feedConfig() nor the SDK default supplied a config, build fails here
            // instead of producing a feed without a unit id.
            val feedConfig = this.feedConfig
                ?: throw IllegalStateException("FeedConfig not found. Add config via Builder.feedConfig(FeedConfig) or set Default Feed Config")

            return BuzzAdFeed(feedConfig, theme)
        }
    }
}
