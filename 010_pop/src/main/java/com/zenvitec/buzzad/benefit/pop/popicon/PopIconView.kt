/*
 * Shows a pop icon as an image view over a circular background filled with a colour. Assigning
 * theme redraws that circle in the theme's primary colour. setIcon maps three negative constants
 * to generated drawables (a default close icon, the theme's reward icon, or the app launcher icon
 * on a transparent circle), and passes any other value to setImageResource. Reward and launcher
 * icons are rendered into bitmaps at fixed dimension-resource sizes, so their intrinsic sizes do
 * not matter.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class PopIconView : AppCompatImageView {

    /**
     * The initial value does not run the setter, so no circle background exists until theme is
     * assigned or setIcon(DEFAULT_IDLE) is called.
     */
    var theme: ZenvitecTheme<*> = (BuzzAdTheme.getGlobalTheme() as ZenvitecTheme<*>)
        set(theme) {
            field = theme
            background = createCircleDrawable(theme.colorPrimary(context))
            invalidate()
        }

    companion object {
        const val DEFAULT_IDLE = -1
        const val DEFAULT_REWARD_READY = -2
        const val DEFAULT_CLOSE = -3
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Wrapping the context in Theme_AppCompat gives the AppCompat base class an AppCompat theme
     * even when the caller's context has a different one.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ContextThemeWrapper(context, R.style.Theme_AppCompat), attrs, defStyleAttr) {
        scaleType = ImageView.ScaleType.CENTER
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation exists only from Lollipop; on older versions the icon gets no shadow.
            elevation = resources.getDimension(R.dimen.bz_pop_elevation)
        }
    }

    private fun createCircleDrawable(@ColorInt color: Int): Drawable {
        val shapeDrawable = GradientDrawable()
        shapeDrawable.shape = GradientDrawable.OVAL
        shapeDrawable.setColor(color)
        return shapeDrawable
    }

    private fun createAppIconDrawable(): Drawable? {
        return createScaledDrawable(context.applicationInfo.icon,
                resources.getDimensionPixelSize(R.dimen.bz_pop_icon_app_launcher_drawable_size),
                resources.getDimensionPixelSize(R.dimen.bz_pop_icon_app_launcher_drawable_size))
    }

    private fun createRewardIconDrawable(): Drawable? {
        return createScaledDrawable(theme.rewardIcon,
                resources.getDimensionPixelSize(R.dimen.bz_pop_icon_reward_drawable_size),
                resources.getDimensionPixelSize(R.dimen.bz_pop_icon_reward_drawable_size))
    }

    private fun createDefaultIconDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.bz_default_pop_icon_selected)
    }

    /**
     * Returns null when the resource cannot be loaded. Otherwise it draws the drawable stretched
     * to width by height into an ARGB_8888 bitmap and wraps the result as a BitmapDrawable.
     */
    private fun createScaledDrawable(@DrawableRes resId: Int, width: Int, height: Int): Drawable? {
        val drawable: Drawable = ContextCompat.getDrawable(context, resId) ?: return null
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas: Canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, width, height, true))
    }

    fun setIcon(resId: Int) {
        when (resId) {
            DEFAULT_CLOSE -> setImageDrawable(createDefaultIconDrawable())
            DEFAULT_REWARD_READY -> setImageDrawable(createRewardIconDrawable())
            DEFAULT_IDLE -> {
                // Replaces the themed circle with a transparent one, so only the launcher icon
                // shows; assigning theme again brings the coloured circle back.
                background = createCircleDrawable(resources.getColor(android.R.color.transparent))
                setImageDrawable(createAppIconDrawable())
            }
            else -> setImageResource(resId)
        }
    }

    fun setIcon(bitmap: Bitmap) {
        setImageBitmap(bitmap)
    }
}
