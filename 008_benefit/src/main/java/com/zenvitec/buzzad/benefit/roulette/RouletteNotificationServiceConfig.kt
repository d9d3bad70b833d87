/*
 * Holds optional settings for a roulette notification, assembled with a fluent Builder. Each
 * Builder method stores one value and returns the same Builder for chaining. build passes the
 * Builder to the private constructor, which copies its five values into read-only properties, and
 * any value never set stays null.
 */
package com.zenvitec.buzzad.benefit.roulette

import androidx.annotation.DrawableRes

class RouletteNotificationServiceConfig private constructor(builder: Builder) {
    val channelName: String? = builder.channelName
    @DrawableRes val largeIconResourceId: Int? = builder.largeIconResourceId
    @DrawableRes val smallIconResourceId: Int? = builder.smallIconResourceId
    val text: String? = builder.text
    val title: String? = builder.title

    class Builder {
        var channelName: String? = null
            /**
             * Private setters leave the fluent methods as the only way to assign these values from
             * outside.
             */
            private set
        @DrawableRes var largeIconResourceId: Int? = null
            private set
        @DrawableRes var smallIconResourceId: Int? = null
            private set
        var text: String? = null
            private set
        var title: String? = null
            private set

        fun channelName(channelName: String): Builder {
            this.channelName = channelName
            return this
        }

        fun largeIconResourceId(@DrawableRes largeIconResourceId: Int): Builder {
            this.largeIconResourceId = largeIconResourceId
            return this
        }

        /**
         * Despite its name, the argument is stored as the small icon id.
         */
        fun smallIconResourceId(@DrawableRes largeIconResourceId: Int): Builder {
            this.smallIconResourceId = largeIconResourceId
            return this
        }

        fun text(text: String): Builder {
            this.text = text
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun build(): RouletteNotificationServiceConfig = RouletteNotificationServiceConfig(this)
    }
}
