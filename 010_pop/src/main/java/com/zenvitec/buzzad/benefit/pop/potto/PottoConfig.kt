/*
 * Holds the per-unit settings for Potto: a unit id, a title string resource, the placeholder class
 * to use and a tutorial URL. It implements UnitConfig with no launcher and no initialization work.
 * Instances can only come from Builder, because the constructor is private. Builder starts from
 * defaults, and each of its setters returns the builder so calls can be chained before build.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.potto.customization.DefaultPottoPlaceHolder
import com.zenvitec.buzzad.benefit.pop.potto.customization.PottoPlaceHolder
import com.zenvitec.buzzad.benefit.presentation.Launcher

class PottoConfig private constructor(
    @get:JvmName("unitId") val unitId: String,
    @StringRes val titleResId: Int,
    val placeHolderClass: Class<out PottoPlaceHolder>,
    val tutorialUrl: String,
) : UnitConfig {
    override fun getUnitId(): String = unitId

    override fun getLauncher(): Launcher? {
        return null
    }

    override fun onInitialized(context: Context?) {
    }

    /**
     * Only unitId is required. The title, the placeholder class and the tutorial URL keep their
     * defaults unless a setter is called. The private setters mean these values can only change
     * through the chaining methods.
     */
    class Builder(val unitId: String) {
        @StringRes
        var titleResId: Int = R.string.pop_potto_title
            private set
        var placeHolderClass: Class<out PottoPlaceHolder> = DefaultPottoPlaceHolder::class.java
            private set
        var tutorialUrl: String = "https://help.example/potto-tutorial"
            private set

        fun titleResId(
            @StringRes titleResId: Int,
        ): Builder {
            this.titleResId = titleResId
            return this
        }

        fun placeHolderClass(placeHolderClass: Class<out PottoPlaceHolder>): Builder {
            this.placeHolderClass = placeHolderClass
            return this
        }

        fun tutorialUrl(tutorialUrl: String): Builder {
            this.tutorialUrl = tutorialUrl
            return this
        }

        /**
         * Copies whatever values are current, with no checks, so a builder can build several
         * configs, each one reflecting the setters called so far.
         */
        fun build(): PottoConfig {
            return PottoConfig(
                unitId = unitId,
                titleResId = titleResId,
                placeHolderClass = placeHolderClass,
                tutorialUrl = tutorialUrl,
            )
        }
    }
}
