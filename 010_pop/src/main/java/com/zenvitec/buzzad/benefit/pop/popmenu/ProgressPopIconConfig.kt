/*
 * Holds the text, colors and drawable ids that ProgressPopIconView.init copies into its helper
 * views and text Paint. The constructor is private, so instances come only from Builder. Builder
 * resolves its default colors from the given Context when it is created. Each setter overwrites
 * one field and returns the same Builder for chaining. build copies the current values into a new
 * config, so one Builder can produce several configs, and later setter calls do not change configs
 * already built.
 */
package com.zenvitec.buzzad.benefit.pop.popmenu

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.pop.R

/**
 * 팝 아이콘 설정. [ProgressPopIconConfig.Builder] 를 통해 빌드할 수 있습니다.
 *
 * @property defaultText 이미지 기본 텍스트
 * @property progressColor 이미지 프로그래스 색상
 * @property progressGuideColor 이미지 프로그래스 가이드 색상
 * @property rewardIconResId 적립 가능 시 이미지 리소스
 * @property defaultIconResId 적립 불가능 시 기본 이미지 리소스
 * @property defaultIconTintColor 적립 불가능 시 기본 이미지 RGB
 * @property backgroundColor 아이콘 배경 색상
 * @property textColor 아이콘 텍스트 색상
 */
class ProgressPopIconConfig private constructor(
        val defaultText: String,
        @ColorInt val progressColor: Int,
        @ColorInt val progressGuideColor: Int,
        @DrawableRes val rewardIconResId: Int?,
        @DrawableRes val defaultIconResId: Int,
        @ColorInt val defaultIconTintColor: Int,
        @ColorInt val backgroundColor: Int,
        @ColorInt val textColor: Int) {

    /**
     * Default colors are read from this context once, here. Builders made from contexts with
     * different resources therefore start with different defaults.
     */
    class Builder(context: Context) {
        /**
         * Setters are private, so the fluent methods below are the only way to change a value
         * after construction.
         */
        var defaultText: String = ""
            private set

        @ColorInt
        var progressColor: Int = ContextCompat.getColor(context, android.R.color.white)
            private set

        @ColorInt
        var progressGuideColor: Int = ContextCompat.getColor(context, android.R.color.transparent)
            private set

        @DrawableRes
        var rewardIconResId: Int? = null
            private set

        @DrawableRes
        var defaultIconResId: Int = R.drawable.benefit_pop_ic_default_pedometer_step
            private set

        @ColorInt
        var defaultIconTintColor: Int = ContextCompat.getColor(context, android.R.color.white)
            private set

        @ColorInt
        var backgroundColor: Int = ContextCompat.getColor(context, R.color.bz_pop_icon_pedometer_bg_color)
            private set

        @ColorInt
        var textColor: Int = ContextCompat.getColor(context, android.R.color.white)
            private set

        fun defaultText(defaultText: String): Builder {
            this.defaultText = defaultText
            return this
        }

        /**
         * The argument is stored as is, as a color int, and is never looked up as a resource.
         */
        fun progressColor(@ColorInt progressColorResId: Int): Builder {
            this.progressColor = progressColorResId
            return this
        }

        fun progressGuideColor(@ColorInt progressGuideColor: Int): Builder {
            this.progressGuideColor = progressGuideColor
            return this
        }

        @Deprecated("Please use zenvitecRewardIcon attribute in AppTheme to set reward icon")
        fun rewardIconResId(@DrawableRes rewardIconResId: Int): Builder {
            this.rewardIconResId = rewardIconResId
            return this
        }

        fun defaultIconResId(@DrawableRes defaultIconResId: Int): Builder {
            this.defaultIconResId = defaultIconResId
            return this
        }

        fun defaultIconTintColor(@ColorInt defaultIconTintColor: Int): Builder {
            this.defaultIconTintColor = defaultIconTintColor
            return this
        }

        fun backgroundColor(@ColorInt backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun textColor(@ColorInt textColor: Int): Builder {
            this.textColor = textColor
            return this
        }

        fun build(): ProgressPopIconConfig {
            return ProgressPopIconConfig(
                    defaultText = defaultText,
                    progressColor = progressColor,
                    progressGuideColor = progressGuideColor,
                    rewardIconResId = rewardIconResId,
                    defaultIconResId = defaultIconResId,
                    defaultIconTintColor = defaultIconTintColor,
                    backgroundColor = backgroundColor,
                    textColor = textColor)
        }
    }
}
