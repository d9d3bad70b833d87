/*
 * Shows the reward icon chosen by ZenvitecTheme, set once when the view is built.
 */
package com.zenvitec.buzzad.benefit.presentation.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme

/** An image of the app's reward icon (the theme's `zenvitecRewardIcon`, else the SDK's own). */
class RewardIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * This runs after the image view's own constructor, so an android:src given in XML is replaced
     * by the theme's icon.
     */
    init {
        setImageResource(ZenvitecTheme().getZenvitecRewardIcon(context))
    }
}
