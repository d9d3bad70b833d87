@file:JvmName("BuzzResources")

package com.zenvitec.buzzresource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

// A stand-in for the maker's UI resource library (com.zenvitec.buzzresource): its helper functions.

/** Rounded to the nearest pixel. */
fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

/** The drawable at its intrinsic size (1 px where it has none); a bitmap drawable's own bitmap. */
fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable && bitmap != null) return bitmap
    val bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val oldBounds = copyBounds()
    setBounds(0, 0, bitmap.width, bitmap.height)
    draw(Canvas(bitmap))
    bounds = oldBounds
    return bitmap
}

/** 0 shows the image in greys, 1 in its own colours. */
fun ImageView.setImageViewSaturation(saturation: Float) {
    colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(saturation) })
}

@JvmName("setSaturation")
fun setImageViewSaturation(imageView: ImageView, saturation: Float) = imageView.setImageViewSaturation(saturation)

/** White text on a rounded dark-grey card. */
fun Snackbar.materialStyle(context: Context): Snackbar {
    view.background = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.zenvitec_phantombox_gray_darker))
        cornerRadius = context.resources.getDimension(R.dimen.zenvitec_phantombox_corner_radius_8)
    }
    setTextColor(Color.WHITE)
    return this
}
