/*
 * Holds the look and text settings for the pedometer pop header: progress chart colors, icon and
 * boundary drawables, and three description strings. The constructor is private, so instances come
 * only from Builder.build. The Builder reads its default colors and strings from resources through
 * the context when it is constructed. Each fluent method overwrites one value and returns the same
 * builder for chaining. build copies the builder's current values into a new, immutable config.
 */
package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class PedometerPopHeaderConfig private constructor(
        // Pedometer progress chart
        val progressChartColor: Int,
        val progressChartGuideColor: Int,

        // Pedometer stats description values
        @field:DrawableRes @param:DrawableRes val progressIconResId: Int,
        @field:DrawableRes @param:DrawableRes val descriptionIconResId: Int,
        @field:DrawableRes @param:DrawableRes val dashboardBoundaryImageResId: Int,
        val stepCountDescription: String,
        val inProgressDescription: String,
        val rewardableDescription: String,
) {
    /**
     * The only constructor property is context, so the data-class equals, hashCode and copy
     * consider context alone. For example, copy() yields a builder with fresh resource defaults,
     * not the values set so far.
     */
    data class Builder(val context: Context) {
        // Pedometer progress chart
        @ColorInt
        var progressChartColor = ContextCompat.getColor(context, R.color.bz_circle_progress_view_progress)
            /**
             * The private setter keeps changes inside the fluent methods below, while reading
             * stays public.
             */
            private set

        @ColorInt
        var progressChartGuideColor = ContextCompat.getColor(context, R.color.bz_circle_progress_view_guide)
            private set

        // Pedometer stats description values
        @DrawableRes
        var progressIconResId = R.drawable.bz_pop_ic_pedometer_stat
            private set

        @DrawableRes
        var descriptionIconResId = R.drawable.bz_pop_ic_pedometer_run
            private set

        @DrawableRes
        var boundaryImageResId = 0
            private set

        /**
         * Defaults come from string resources, so they follow the context's locale at builder
         * creation.
         */
        var stepCountDescription: String = context.getString(R.string.pop_pedometer_dashboard_today_steps)
            private set

        var inProgressDescription: String = context.getString(R.string.pop_pedometer_dashboard_inprogress_description)
            private set

        var rewardableDescription: String = context.getString(R.string.pop_pedometer_dashboard_rewardable_description)
            private set

        fun progressChartColor(@ColorInt pedometerDashboardProgressChartColor: Int): Builder {
            this.progressChartColor = pedometerDashboardProgressChartColor
            return this
        }

        fun progressChartGuideColor(@ColorInt pedometerDashboardProgressChartGuideColor: Int): Builder {
            this.progressChartGuideColor = pedometerDashboardProgressChartGuideColor
            return this
        }

        fun progressIconResId(@DrawableRes progressIconResId: Int): Builder {
            this.progressIconResId = progressIconResId
            return this
        }

        fun descriptionIconResId(@DrawableRes descriptionIconResId: Int): Builder {
            this.descriptionIconResId = descriptionIconResId
            return this
        }

        /**
         * This value reaches the config as dashboardBoundaryImageResId.
         */
        fun boundaryImageResId(@DrawableRes boundaryImageResId: Int): Builder {
            this.boundaryImageResId = boundaryImageResId
            return this
        }

        fun stepCountDescription(stepCountDescription: String): Builder {
            this.stepCountDescription = stepCountDescription
            return this
        }

        fun inProgressDescription(inProgressDescription: String): Builder {
            this.inProgressDescription = inProgressDescription
            return this
        }

        fun rewardableDescription(rewardableDescription: String): Builder {
            this.rewardableDescription = rewardableDescription
            return this
        }

        /**
         * Can be called more than once. Each call snapshots the current values into a separate
         * config, so later setter calls do not change configs already built.
         */
        fun build(): PedometerPopHeaderConfig {
            return PedometerPopHeaderConfig(
                    progressChartColor,
                    progressChartGuideColor,
                    progressIconResId,
                    descriptionIconResId,
                    boundaryImageResId,
                    stepCountDescription,
                    inProgressDescription,
                    rewardableDescription,
            )
        }

    }
}
