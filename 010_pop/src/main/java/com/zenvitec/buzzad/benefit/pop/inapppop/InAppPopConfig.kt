/*
 * Holds the user-tunable settings of an in-app pop, which are filled in through a fluent Builder.
 * The constructor copies each builder field once, so later builder changes do not reach a config
 * that is already built. BuzzAdInAppPop reads these values into a PopConfig.
 */
package com.zenvitec.buzzad.benefit.pop.inapppop

import androidx.annotation.DrawableRes
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopAnonymousMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopAnonymousMessageView
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig

class InAppPopConfig(
    builder: Builder
) {
    val previewIntervalInMillis: Long = builder.previewIntervalInMillis
    val iconResId: Int = builder.iconResId
    val rewardReadyIconResId: Int = builder.rewardReadyIconResId
    val popAnonymousMessageViewClass: Class<out PopAnonymousMessageView> =
        builder.popAnonymousMessageViewClass

    class Builder {
        /**
         * 30 × 60 × 1000 = 1,800,000 ms, used when previewIntervalInMillis is never called.
         */
        private val defaultPreviewIntervalInMillis = 30 * 60 * 1000L // 30 minutes
        internal val feedConfig: FeedConfig? = null
        internal var previewIntervalInMillis = defaultPreviewIntervalInMillis
        /**
         * Default view class for anonymous messages; any subclass of PopAnonymousMessageView may
         * be set instead.
         */
        internal var popAnonymousMessageViewClass: Class<out PopAnonymousMessageView> =
            DefaultPopAnonymousMessageView::class.java
        /**
         * These defaults go unchanged into PopConfig when no drawable is set.
         */
        internal var iconResId: Int = -1
        internal var rewardReadyIconResId: Int = -2

        /**
         * No range check is made: zero or negative values are stored as given.
         */
        fun previewIntervalInMillis(previewIntervalInMillis: Long): Builder {
            this.previewIntervalInMillis = previewIntervalInMillis
            return this
        }

        fun popAnonymousMessageViewClass(popAnonymousMessageViewClass: Class<out PopAnonymousMessageView>): Builder {
            this.popAnonymousMessageViewClass = popAnonymousMessageViewClass
            return this
        }

        fun iconResId(@DrawableRes iconResId: Int): Builder {
            this.iconResId = iconResId
            return this
        }

        fun rewardReadyIconResId(@DrawableRes rewardReadyIconResId: Int): Builder {
            this.rewardReadyIconResId = rewardReadyIconResId
            return this
        }

        /**
         * The builder stays usable after build, and each call yields a new snapshot of its current
         * values.
         */
        fun build(): InAppPopConfig {
            return InAppPopConfig(this)
        }
    }
}
