/*
 * Holds the look of the pedometer pop header: two chart colors, three drawable ids and three
 * description strings. The constructor is private, so instances come only from Builder.build.
 * Builder fills every value from module resources through its Context when created. Its setters
 * overwrite one value each and return the same builder for chaining. build copies the current
 * values into a config whose properties are read-only.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.pop.R

/**
 * Configurable values for the pedometer pop header.
 */
class PedometerPopHeaderConfig private constructor(
    val progressChartColor: Int,
    val progressChartGuideColor: Int,
    val progressIconResId: Int,
    val descriptionIconResId: Int,
    val dashboardBoundaryImageResId: Int,
    val stepCountDescription: String,
    val inProgressDescription: String,
    val rewardableDescription: String
) {

    /**
     * As a data class whose only constructor property is context, equals and hashCode compare
     * context alone, so builders differing only in set values are equal.
     */
    data class Builder(val context: Context) {
        /**
         * The private setters keep these readable from outside but changeable only through the
         * chainable methods below.
         */
        @ColorInt
        var progressChartColor: Int
            private set

        @ColorInt
        var progressChartGuideColor: Int
            private set

        @DrawableRes
        var progressIconResId: Int
            private set

        @DrawableRes
        var descriptionIconResId: Int
            private set

        @DrawableRes
        var boundaryImageResId: Int
            private set

        var stepCountDescription: String
            private set

        var inProgressDescription: String
            private set

        var rewardableDescription: String
            private set

        /**
         * Colors and strings are resolved once here, so they reflect the Context's resources at
         * the moment the builder is created.
         */
        init {
            progressChartColor = ContextCompat.getColor(context, R.color.bz_circle_progress_view_progress)
            progressChartGuideColor = ContextCompat.getColor(context, R.color.bz_circle_progress_view_guide)
            progressIconResId = R.drawable.bz_pop_ic_pedometer_stat
            descriptionIconResId = R.drawable.bz_pop_ic_pedometer_run
            // No boundary image resource is set by default; build passes this 0 through as
            // dashboardBoundaryImageResId.
            boundaryImageResId = 0
            stepCountDescription = context.getString(R.string.pop_pedometer_dashboard_today_steps)
            inProgressDescription = context.getString(R.string.pop_pedometer_dashboard_inprogress_description)
            rewardableDescription = context.getString(R.string.pop_pedometer_dashboard_rewardable_description)
        }

        /**
         * Setters assign without checks, so any int or string is accepted and later calls override
         * earlier ones.
         */
        fun progressChartColor(@ColorInt pedometerDashboardProgressChartColor: Int): Builder {
            progressChartColor = pedometerDashboardProgressChartColor
            return this
        }

        fun progressChartGuideColor(@ColorInt pedometerDashboardProgressChartGuideColor: Int): Builder {
            progressChartGuideColor = pedometerDashboardProgressChartGuideColor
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

        fun build(): PedometerPopHeaderConfig {
            // Arguments are positional and must follow the constructor's order; boundaryImageResId
            // fills dashboardBoundaryImageResId.
            return PedometerPopHeaderConfig(progressChartColor, progressChartGuideColor, progressIconResId, descriptionIconResId, boundaryImageResId, stepCountDescription, inProgressDescription, rewardableDescription)
        }
    }
}
