/*
 * Shows an ad reward as an icon beside a text, inflated from a layout, and lets callers change the
 * icons, text, size, color, background and enabled state. setRewardImageDrawable builds a
 * state-list drawable from the two icons. After that, showRewardImage only flips the image view's
 * participated state instead of swapping drawables. Hiding both the text and the image also hides
 * the padding view. The CTA color comes from the theme held at construction, which
 * getZenvitecTheme returns to callers.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.StateSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

public class DefaultRewardView : RewardView {
    override fun rewardTextView(): TextView {
        return rewardText
    }

    override fun rewardImageView(): ImageView {
        return rewardImage
    }

    private val rewardImage: ParticipatableImageView
    private val rewardText: TextView

    public enum class ImageType {
        Default,
        Participated,
    }

    private var rewardIcon: Drawable? = null
    private var participatedIcon: Drawable? = null

    /**
     * Non-null once setRewardImageDrawable has run; showRewardImage checks it to choose between
     * toggling state and setting a drawable directly.
     */
    private var stateIcon: Drawable? = null

    /**
     * The global theme is read once for the CTA text color, so setBuzzAdTheme only changes what
     * getZenvitecTheme returns.
     */
    private var zenvitecTheme: ZenvitecTheme<*> = BuzzAdTheme.getGlobalTheme()

    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Vector drawable support when using Resources#getDrawable
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Attaches the layout's children to this view, so the findViewById lookups below must come
        // after it.
        inflate(context, R.layout.bz_view_reward, this)

        rewardImage = findViewById(R.id.imageReward)
        rewardText = findViewById(R.id.textReward)

        // Runs only after rewardText is assigned, since it reads that field.
        applyCtaTextColor(context)
    }

    private fun applyCtaTextColor(context: Context) {
        rewardText.setTextColor(ContextCompat.getColorStateList(context, zenvitecTheme.colorPrimary))
    }


    // Shows the participated icon in the participated state and the reward icon otherwise
    private fun createStateDrawable(rewardIcon: Drawable?, participatedIcon: Drawable?): Drawable {
        // A StateListDrawable uses the first entry whose states match, and WILD_CARD matches every
        // state, so the participated entry must be added first or it would never show.
        return StateListDrawable().apply {
            addState(intArrayOf(R.attr.zenvitec_state_participated), participatedIcon)
            addState(StateSet.WILD_CARD, rewardIcon)
        }
    }

    private fun updateRewardPaddingVisibility() {
        // The padding is hidden only when both the text and the image are gone.
        if (rewardText.visibility == View.GONE && rewardImage.visibility == View.GONE) {
            findViewById<View>(R.id.rewardPadding).visibility = View.GONE
        }
    }

    private fun setRewardTextSizeInPixel(textSize: Float) {
        rewardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    private fun dpToPixel(context: Context, dp: Int): Float {
        // Scales relative to 160 dpi; on a 480 dpi screen, 12 dp gives 12 * 3 = 36 pixels.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Walks the view tree depth-first, so every descendant gets the same enabled value, not just
     * direct children.
     */
    private fun setChildrenEnabled(parent: ViewGroup, enabled: Boolean) {
        var index = 0
        val count: Int = parent.childCount
        while (index < count) {
            val child: View = parent.getChildAt(index)
            child.isEnabled = enabled
            if (child is ViewGroup) {
                setChildrenEnabled(child, enabled)
            }
            index++
        }
    }

    public fun getRewardImageView(): ImageView {
        return rewardImage
    }

    public fun showRewardImage(type: ImageType?) {
        if (type == null) {
            rewardImage.visibility = View.GONE
            updateRewardPaddingVisibility()
        } else {
            rewardImage.visibility = View.VISIBLE
            // Without a state drawable the icon is set directly, and it is null if
            // setRewardImageDrawable was never called.
            if (stateIcon == null) {
                rewardImage.setImageDrawable(if (type === ImageType.Default) rewardIcon else participatedIcon)
            } else {
                rewardImage.setParticipated(type === ImageType.Participated)
            }
        }
    }

    public fun setRewardText(rewardText: String?) {
        // Null and empty strings both hide the text view.
        if (TextUtils.isEmpty(rewardText)) {
            this.rewardText.visibility = View.GONE
            updateRewardPaddingVisibility()
        } else {
            this.rewardText.visibility = View.VISIBLE
            this.rewardText.text = rewardText
        }
    }

    public fun setRewardImageDrawable(rewardIcon: Drawable?, participatedIcon: Drawable?) {
        // A null argument falls back to a bundled default icon, so both states of the drawable get
        // an icon when the resource loads.
        val rewardIconDrawable: Drawable? =
            rewardIcon ?: ContextCompat.getDrawable(context, R.drawable.bz_ic_reward)

        val participatedIconDrawable: Drawable? =
            participatedIcon ?: ContextCompat.getDrawable(context, R.drawable.bz_ic_checked_circle)

        this.rewardIcon = rewardIconDrawable
        this.participatedIcon = participatedIconDrawable

        this.stateIcon = createStateDrawable(rewardIconDrawable, participatedIconDrawable)

        rewardImage.setImageDrawable(stateIcon)
    }

    public fun setRewardTextColor(@ColorInt textColor: Int) {
        rewardText.setTextColor(textColor)
    }

    public fun setRewardTextSize(dp: Int) {
        // The size is applied in pixel units, so the system font scale is not added on top.
        setRewardTextSizeInPixel(dpToPixel(context, dp))
    }

    public fun setRewardBackground(background: Drawable?) {
        setBackground(background)
        invalidate()
    }

    public override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The parent is updated first, then each descendant through the recursive walk.
        setChildrenEnabled(this, enabled)
    }

    public fun setBuzzAdTheme(buzzAdTheme: ZenvitecTheme<*>) {
        this.zenvitecTheme = buzzAdTheme
    }

    override fun getZenvitecTheme(): ZenvitecTheme<*> {
        return zenvitecTheme
    }
}
