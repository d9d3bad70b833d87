/*
 * Shows a toolbar menu icon in a RelativeLayout, with an optional tint and two separate badges: a
 * plain dot and a count. The constructor inflates the layout, sets the drawable and tints it
 * unless tintResId is RESOURCE_ID_NOT_SET. Each badge method looks up its child views by id on
 * every call and changes only their visibility or text, so both badges can be visible at once.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.zenvitec.buzzad.benefit.pop.R

@SuppressLint("ViewConstructor")
class PopMenuImageView(
    context: Context,
    @DrawableRes
    val itemImageResId: Int,
    @ColorRes
    val tintResId: Int
) : RelativeLayout(context) {

    init {
        // Inflating with this as root attaches the layout to this view, so later findViewById
        // calls find its children.
        val imageView = View.inflate(context, R.layout.benefit_pop_view_pop_menu, this)
            .findViewById<ImageView>(R.id.imageMenuItem).apply {
                setImageResource(itemImageResId)
            }
        // The sentinel -1 leaves the drawable's own colors; setIconTint can still tint it later.
        if (tintResId != RESOURCE_ID_NOT_SET) {
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(context, tintResId)))
        }
    }

    fun showNotificationBadge() {
        findViewById<ImageView>(R.id.notificationBadge).visibility = View.VISIBLE
    }

    fun hideNotificationBadge() {
        findViewById<ImageView>(R.id.notificationBadge).visibility = View.GONE
    }

    fun showCountNotificationBadge(count: Int) {
        findViewById<LinearLayout>(R.id.countNotificationBadgeLayout).visibility = View.VISIBLE
        // Counts above 9 show the nine-plus image instead of digits: 12 shows the image, 9 shows
        // "9", and 0 or negatives still show as digits.
        if (count > 9) {
            findViewById<ImageView>(R.id.countNotificationBadgeNinePlus).visibility = View.VISIBLE
            findViewById<TextView>(R.id.countNotificationBadge).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.countNotificationBadgeNinePlus).visibility = View.GONE
            findViewById<TextView>(R.id.countNotificationBadge).apply {
                visibility = View.VISIBLE
                text = count.toString()
            }
        }
    }

    /**
     * Only the outer layout is hidden; the next show call sets the children again.
     */
    fun hideCountNotificationBadge() {
        findViewById<LinearLayout>(R.id.countNotificationBadgeLayout).visibility = View.GONE
    }

    /**
     * Takes a resolved color, not a resource id, and replaces any tint set by the constructor.
     */
    fun setIconTint(@ColorInt color: Int) {
        ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.imageMenuItem), ColorStateList.valueOf(color))
    }

    companion object {
        const val RESOURCE_ID_NOT_SET = -1
    }
}
