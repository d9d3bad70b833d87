/*
 * Collects the pedometer pop's display and unit settings into an immutable object that the
 * framework reads through UnitConfig. A caller creates a Builder with a Context and the two
 * required unit ids. The Builder fills in every other setting right away from the app's string,
 * color and drawable resources. Each fluent setter overwrites one value and returns the same
 * Builder, and build copies the current values into the private constructor. The finished config
 * reports unitId as its unit id, offers no launcher and does no work when initialized.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopPedometerMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopPedometerMessageView
import com.zenvitec.buzzad.benefit.presentation.Launcher

/**
 * 만보기 관련 설정값들을 다룹니다.
 *
 * @property unitId Unit id of pop ad fetching.
 * @property rewardUnitId Unit id to save pop ad's reward.
 * @property tutorialUrl Pedometer tutorial page url.
 * @property toolbarTitle Title of pedometer tutorial page.
 * @property switchThumbActiveColor Active color of pedometer activation switch button.
 * @property switchThumbInactiveColor InActive color of pedometer activation switch button.
 * @property switchTrackInactiveColor Track color of pedometer activation switch button.
 * @property bottomSheetImageResId Reward image that will be displayed in bottom sheet.
 * @property bottomSheetSuccessString Success copy of pedometer reward dialog. It appears when a user gets the reward.
 * @property bottomSheetInProgressString In-progress copy of pedometer reward dialog. It appears when a user doesn't get the reward yet.
 * @property rewardAvailableTextColor  Text color of reward available button.
 * @property rewardAvailableBackgroundResId Background of reward available button.
 * @property stepHistoryPrimaryColor Color of steps bar on history.
 */
class PedometerConfig private constructor(
        @get:JvmName("unitId") val unitId: String,
        val rewardUnitId: String,
        val pedometerMessageViewClass: Class<out PopPedometerMessageView>,
        val pedometerHistoryUnitId: String?,
        val pedometerIntroUnitId: String?,
        val tutorialUrl: String,
        val toolbarTitle: String,
        @DrawableRes
        val introImageResId: Int,
        val introTitle: String,
        val introDescription: String,
        @ColorInt
        val switchThumbActiveColor: Int,
        @ColorInt
        val switchThumbInactiveColor: Int,
        @ColorInt
        val switchTrackInactiveColor: Int,
        @ColorInt
        val milestoneProgressColor: Int,
        @ColorInt
        val milestoneProgressGuideColor: Int,
        @DrawableRes
        val milestoneRewardIconResId: Int?,
        @DrawableRes
        val bottomSheetImageResId: Int,
        val bottomSheetSuccessString: String,
        val bottomSheetInProgressString: String,
        @ColorInt
        val popIconProgressColor: Int,
        @ColorInt
        val popIconProgressGuideColor: Int,
        @DrawableRes
        val popIconRewardIconResId: Int?,
        @ColorInt
        val popIconBackgroundColor: Int,
        @ColorInt
        val popIconTextColor: Int,
        @ColorInt
        val rewardAvailableTextColor: Int,
        @DrawableRes
        val rewardAvailableBackgroundResId: Int,
        @ColorInt
        val stepHistoryPrimaryColor: Int,
        val pedometerMessageViewVisibleThreshold: Float) : UnitConfig {

    // A Kotlin property named unitId would normally compile to a getUnitId() getter, which clashes
    // with this override on the JVM. The @get:JvmName("unitId") on the constructor property
    // renames that getter, so this override is the only getUnitId and simply returns the property.
    override fun getUnitId(): String = unitId

    // Always returns null, so this config gives the framework no Launcher of its own.
    override fun getLauncher(): Launcher? = null

    // The body is empty and the context is never read, so calling this with a null context has no
    // effect here.
    override fun onInitialized(context: Context?) {
    }

    // The context is read only while the property initializers below run, to resolve default
    // strings and colors, but the Builder keeps a reference to it for as long as the Builder
    // lives. unitId and rewardUnitId are passed to build unchanged, and no check is made that
    // either is non-empty.
    class Builder(val context: Context, val unitId: String, val rewardUnitId: String) {
        /**
         * Defaults to DefaultPopPedometerMessageView. The setter accepts any Class whose type
         * extends PopPedometerMessageView, and build stores that Class object as it is.
         */
        var pedometerMessageViewClass: Class<out PopPedometerMessageView> = DefaultPopPedometerMessageView::class.java
            /**
             * Every property here has a private setter, so outside code can read the current
             * values but can change them only through the fluent methods below.
             */
            private set
        /**
         * Stays null unless its setter is called, and build passes null through. The setter takes
         * a non-null String, so once a value is set, this Builder cannot turn it back into null.
         * The same holds for pedometerIntroUnitId.
         */
        var pedometerHistoryUnitId: String? = null
            private set
        var pedometerIntroUnitId: String? = null
            private set

        /**
         * Pedometer tutorial page url.
         */
        var tutorialUrl: String = "https://onboarding.example/pop-pedometer/"
            private set
        /**
         * Resolved through context.getString when the Builder is created, so it uses that
         * context's locale at that moment. Changing the locale afterwards does not change a
         * Builder or config that already exists. The intro title, intro description and both
         * bottom-sheet strings work the same way.
         */
        var toolbarTitle: String = context.getString(R.string.pop_pedometer_title)
            private set
        /**
         * The Builder calls this introImageDrawableResId, but build passes it to the constructor
         * parameter introImageResId. Its type is inferred as Int from the resource constant.
         */
        @DrawableRes
        var introImageDrawableResId = R.drawable.bz_bg_pop_pedometer_placeholder
            private set
        var introTitle: String = context.getString(R.string.pop_pedometer_activate)
            private set
        var introDescription: String = context.getString(R.string.pop_pedometer_activate_description)
            private set
        /**
         * ContextCompat.getColor turns each color resource into a concrete ARGB int at Builder
         * creation, so the config holds color values rather than R.color ids. The color setters
         * expect such a value too. Passing an R.color id would be read as a color. For example, an
         * id such as 0x7f060001 would be treated as ARGB, with 0x7f as its alpha byte.
         */
        @ColorInt
        var switchThumbActiveColor: Int = ContextCompat.getColor(context, R.color.bz_pop_switch_thumb_active)
            private set
        @ColorInt
        var switchThumbInactiveColor: Int = ContextCompat.getColor(context, R.color.bz_pop_switch_thumb_inactive)
            private set
        @ColorInt
        var switchTrackInactiveColor: Int = ContextCompat.getColor(context, R.color.bz_pop_switch_track_inactive)
            private set
        @ColorInt
        var milestoneProgressColor: Int = ContextCompat.getColor(context, R.color.bz_circle_progress_view_progress)
            private set
        @ColorInt
        var milestoneProgressGuideColor: Int = ContextCompat.getColor(context, R.color.bz_circle_progress_view_guide)
            private set
        /**
         * Nullable, unlike the other drawable settings, and null unless the deprecated setter is
         * called. Whoever reads the config has to handle the null case.
         */
        @DrawableRes
        var milestoneRewardIconResId: Int? = null
            private set
        @DrawableRes
        var bottomSheetImageResId: Int = R.drawable.bz_bg_pop_pedometer_reward_placeholder
            private set
        var bottomSheetSuccessString: String = context.getString(R.string.pop_pedometer_dialog_success_description)
            private set
        var bottomSheetInProgressString: String = context.getString(R.string.pop_pedometer_dialog_todo_description)
            private set
        @ColorInt
        var popIconProgressColor: Int = ContextCompat.getColor(context, android.R.color.white)
            private set
        @ColorInt
        var popIconProgressGuideColor: Int = ContextCompat.getColor(context, android.R.color.transparent)
            private set
        @DrawableRes
        var popIconRewardIconResId: Int? = null
            private set
        @ColorInt
        var popIconBackgroundColor: Int = ContextCompat.getColor(context, R.color.bz_pop_icon_pedometer_bg_color)
            private set
        @ColorInt
        var popIconTextColor: Int = ContextCompat.getColor(context, android.R.color.white)
            private set
        @ColorInt
        var rewardAvailableTextColor: Int = ContextCompat.getColor(context, R.color.bzv_status_best)
            private set
        @DrawableRes
        var rewardAvailableBackgroundResId = R.drawable.benefit_pop_bg_reward_available
            private set
        @ColorInt
        var stepHistoryPrimaryColor: Int = ContextCompat.getColor(context, R.color.bzv_status_best)
            private set
        /**
         * Defaults to 100f. The setter does not check the range, so negative, zero or NaN values
         * reach the config exactly as given.
         */
        var pedometerMessageViewVisibleThreshold: Float = 100f
            private set

        /**
         * Assigns the value and returns this Builder so calls can be chained. The two unit-id
         * setters below use the same explicit form, and the rest use this.also, which also returns
         * the receiver after the assignment. Both forms behave the same.
         */
        fun pedometerMessageViewClass(pedometerMessageViewClass: Class<out PopPedometerMessageView>) : Builder {
            this.pedometerMessageViewClass = pedometerMessageViewClass
            return this
        }

        fun pedometerHistoryUnitId(pedometerHistoryUnitId: String) : Builder {
            this.pedometerHistoryUnitId = pedometerHistoryUnitId
            return this
        }

        fun pedometerIntroUnitId(pedometerIntroUnitId: String) : Builder {
            this.pedometerIntroUnitId = pedometerIntroUnitId
            return this
        }

        /**
         * Replaces the default URL with no format check. An empty or malformed string is stored as
         * given.
         */
        fun tutorialUrl(tutorialUrl: String): Builder = this.also {
            it.tutorialUrl = tutorialUrl
        }

        fun toolbarTitle(toolbarTitle: String): Builder = this.also {
            it.toolbarTitle = toolbarTitle
        }

        fun introImageDrawableResId(@DrawableRes introImageDrawableResId: Int): Builder = this.also {
            it.introImageDrawableResId = introImageDrawableResId
        }

        fun introTitle(introTitle: String): Builder = this.also {
            it.introTitle = introTitle
        }

        fun introDescription(introDescription: String): Builder = this.also {
            it.introDescription = introDescription
        }

        fun switchThumbActiveColor(@ColorInt switchThumbActiveColor: Int): Builder = this.also {
            it.switchThumbActiveColor = switchThumbActiveColor
        }

        fun switchThumbInactiveColor(@ColorInt switchThumbInactiveColor: Int): Builder = this.also {
            it.switchThumbInactiveColor = switchThumbInactiveColor
        }

        fun switchTrackInactiveColor(@ColorInt switchTrackInactiveColor: Int): Builder = this.also {
            it.switchTrackInactiveColor = switchTrackInactiveColor
        }

        fun milestoneProgressColor(@ColorInt milestoneProgressColor: Int): Builder = this.also {
            it.milestoneProgressColor = milestoneProgressColor
        }

        fun milestoneProgressGuideColor(@ColorInt milestoneProgressGuideColor: Int): Builder = this.also {
            it.milestoneProgressGuideColor = milestoneProgressGuideColor
        }

        /**
         * Still honoured, since build copies it into the config, but the message points to the
         * zenvitecRewardIcon theme attribute instead.
         */
        @Deprecated("Please use zenvitecRewardIcon attribute in AppTheme to set reward icon")
        fun milestoneRewardIconResId(@DrawableRes milestoneRewardIconResId: Int): Builder = this.also {
            it.milestoneRewardIconResId = milestoneRewardIconResId
        }

        /**
         * Overrides the placeholder reward image. No check is made that the id points to an
         * existing drawable, so a bad id fails only when it is used.
         */
        fun bottomSheetImageResId(@DrawableRes bottomSheetImageResId: Int): Builder = this.also {
            it.bottomSheetImageResId = bottomSheetImageResId
        }

        /**
         * Both bottom-sheet strings are stored as plain text. Neither the Builder nor the config
         * fills in any formatting arguments.
         */
        fun bottomSheetSuccessString(bottomSheetSuccessString: String): Builder = this.also {
            it.bottomSheetSuccessString = bottomSheetSuccessString
        }

        fun bottomSheetInProgressString(bottomSheetInProgressString: String): Builder = this.also {
            it.bottomSheetInProgressString = bottomSheetInProgressString
        }

        fun popIconProgressColor(@ColorInt popIconProgressColor: Int): Builder = this.also {
            it.popIconProgressColor = popIconProgressColor
        }

        fun popIconProgressGuideColor(@ColorInt popIconProgressGuideColor: Int): Builder = this.also {
            it.popIconProgressGuideColor = popIconProgressGuideColor
        }

        /**
         * Follows the same rule as milestoneRewardIconResId: deprecated in favour of
         * zenvitecRewardIcon, yet still copied into the config.
         */
        @Deprecated("Please use zenvitecRewardIcon attribute in AppTheme to set reward icon")
        fun popIconRewardIconResId(@DrawableRes popIconRewardIconResId: Int): Builder = this.also {
            it.popIconRewardIconResId = popIconRewardIconResId
        }

        /**
         * Replaces the pop icon background color that was resolved from
         * bz_pop_icon_pedometer_bg_color.
         */
        fun popIconBackgroundColor(@ColorInt popIconBackgroundColor: Int): Builder = this.also {
            it.popIconBackgroundColor = popIconBackgroundColor
        }

        fun popIconTextColor(@ColorInt popIconTextColor: Int): Builder = this.also {
            it.popIconTextColor = popIconTextColor
        }

        /**
         * By default, rewardAvailableTextColor and stepHistoryPrimaryColor are resolved from the
         * same bzv_status_best resource. Changing one of them does not change the other.
         */
        fun rewardAvailableTextColor(@ColorInt rewardAvailableTextColor: Int): Builder = this.also {
            it.rewardAvailableTextColor = rewardAvailableTextColor
        }

        fun rewardAvailableBackgroundResId(@DrawableRes rewardAvailableBackgroundResId: Int): Builder = this.also {
            it.rewardAvailableBackgroundResId = rewardAvailableBackgroundResId
        }

        fun stepHistoryPrimaryColor(@ColorInt stepHistoryPrimaryColor: Int): Builder = this.also {
            it.stepHistoryPrimaryColor = stepHistoryPrimaryColor
        }

        /**
         * Stores the Float unchanged. What the value is compared against is decided by whoever
         * reads the config, not here.
         */
        fun pedometerMessageViewVisibleThreshold(pedometerMessageViewVisibleThreshold: Float) : Builder = this.also {
            it.pedometerMessageViewVisibleThreshold = pedometerMessageViewVisibleThreshold
        }

        /**
         * Each call creates a new PedometerConfig from the Builder's current values and leaves the
         * Builder usable. Calling a setter and then build again gives a second config that differs
         * only in that value, and the first config keeps what it was built with. Nothing is
         * checked at build time, so every default or setter value is accepted.
         */
        fun build(): PedometerConfig {
            return PedometerConfig(
                    unitId = unitId,
                    rewardUnitId = rewardUnitId,
                    pedometerMessageViewClass = pedometerMessageViewClass,
                    pedometerHistoryUnitId = pedometerHistoryUnitId,
                    pedometerIntroUnitId = pedometerIntroUnitId,
                    tutorialUrl = tutorialUrl,
                    toolbarTitle = toolbarTitle,
                    introImageResId = introImageDrawableResId,
                    introTitle = introTitle,
                    introDescription = introDescription,
                    switchThumbActiveColor = switchThumbActiveColor,
                    switchThumbInactiveColor = switchThumbInactiveColor,
                    switchTrackInactiveColor = switchTrackInactiveColor,
                    milestoneProgressColor = milestoneProgressColor,
                    milestoneProgressGuideColor = milestoneProgressGuideColor,
                    milestoneRewardIconResId = milestoneRewardIconResId,
                    bottomSheetImageResId = bottomSheetImageResId,
                    bottomSheetSuccessString = bottomSheetSuccessString,
                    bottomSheetInProgressString = bottomSheetInProgressString,
                    popIconProgressColor = popIconProgressColor,
                    popIconProgressGuideColor = popIconProgressGuideColor,
                    popIconRewardIconResId = popIconRewardIconResId,
                    popIconBackgroundColor = popIconBackgroundColor,
                    popIconTextColor = popIconTextColor,
                    rewardAvailableTextColor = rewardAvailableTextColor,
                    rewardAvailableBackgroundResId = rewardAvailableBackgroundResId,
                    stepHistoryPrimaryColor = stepHistoryPrimaryColor,
                    pedometerMessageViewVisibleThreshold = pedometerMessageViewVisibleThreshold)
        }
    }
}
