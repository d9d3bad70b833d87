/*
 * PopIconView shows a circular, tinted icon button: init gives it an oval background in the
 * theme's primary color and, from Lollipop on, an elevation. setIcon takes either a plain drawable
 * resource id or one of two negative sentinel values. Each sentinel builds a state list that shows
 * a shared selected drawable while the view is selected, and otherwise the app's launcher icon or
 * the theme's reward icon. Those built-in icons are first rasterized by loadScaledDrawable to a
 * square pixel size taken from dimension resources.
 */
package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.StateSet
import android.view.ContextThemeWrapper
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import org.jetbrains.annotations.NotNull

/**
 * The incoming context is wrapped in Theme_AppCompat, so the AppCompat base class resolves its
 * attributes against an AppCompat theme whatever theme the caller uses.
 */
class PopIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(ContextThemeWrapper(context, R.style.Theme_AppCompat), attrs, defStyleAttr) {

    companion object {
        /**
         * Both sentinels are negative, while resource ids from aapt are positive, so they cannot
         * clash with a real id passed to setIcon.
         */
        const val DEFAULT_IDLE = -1
        const val DEFAULT_REWARD_READY = -2
    }

    init {
        // CENTER does no scaling, so icons appear at the pixel size they were rasterized to.
        scaleType = ImageView.ScaleType.CENTER
        background = createCircleDrawable(ZenvitecTheme().getZenvitecColorPrimary(context))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            elevation = resources.getDimension(R.dimen.bz_pop_elevation)
        }
    }

    private fun createCircleDrawable(@ColorInt color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }

    private fun createLauncherIconDrawable(): Drawable {
        // The same dimension is used for width and height, so the launcher icon is drawn into a
        // square bitmap.
        val idleDrawable = loadScaledDrawable(context.applicationInfo.icon,
            resources.getDimensionPixelSize(R.dimen.bz_pop_icon_app_launcher_drawable_size),
            resources.getDimensionPixelSize(R.dimen.bz_pop_icon_app_launcher_drawable_size))
        val stateListDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(context, R.drawable.bz_default_pop_icon_selected))
            // StateListDrawable picks the first state that matches, so the wildcard must come
            // after state_selected; in the other order the idle icon would show even while
            // selected.
            addState(StateSet.WILD_CARD, idleDrawable)
        }
        return stateListDrawable
    }

    private fun createRewardIconDrawable(): Drawable {
        val rewardReadyDrawable = loadScaledDrawable(ZenvitecTheme().getZenvitecRewardIcon(context),
            resources.getDimensionPixelSize(R.dimen.bz_pop_icon_reward_drawable_size),
            resources.getDimensionPixelSize(R.dimen.bz_pop_icon_reward_drawable_size))

        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(context, R.drawable.bz_default_pop_icon_selected))
            addState(StateSet.WILD_CARD, rewardReadyDrawable)
        }
    }

    /**
     * Sets the drawable's bounds to width by height and draws it onto a fresh ARGB_8888 bitmap.
     * The result is wrapped as a BitmapDrawable, and null is returned when the resource cannot be
     * loaded.
     */
    private fun loadScaledDrawable(@DrawableRes resId: Int, width: Int, height: Int): Drawable? {
        ContextCompat.getDrawable(context, resId)?.run {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            setBounds(0, 0, width, height)
            draw(canvas)
            return BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, width, height, true))
        }

        return null
    }

    /**
     * The two sentinel values get built-in state-list icons, and any other value is passed
     * straight to setImageResource.
     */
    fun setIcon(resId: Int) {
        when (resId) {
            DEFAULT_IDLE -> {
                setImageDrawable(createLauncherIconDrawable())
            }
            DEFAULT_REWARD_READY -> {
                setImageDrawable(createRewardIconDrawable())
            }
            else -> {
                setImageResource(resId)
            }
        }
    }

    fun setIcon(@NotNull bitmap: Bitmap) {
        setImageBitmap(bitmap)
    }
}
