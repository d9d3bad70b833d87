package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

/**
 * RewardView is a base class for UI components that display reward information.
 *
 * Subclasses provide the views that show the reward (an ImageView for the reward image, and a TextView for the reward label).
 */
abstract class RewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Returns the view that shows the reward image.
     */
    abstract fun rewardImageView(): ImageView

    /**
     * Returns the view that shows the reward text.
     */
    abstract fun rewardTextView(): TextView

    /**
     * Defaults to the global theme, fetched again on every call rather than cached here.
     * Subclasses can override this to give one reward view a different theme from the rest.
     */
    open fun getZenvitecTheme(): ZenvitecTheme<*> {
        return BuzzAdTheme.getGlobalTheme()
    }

}
