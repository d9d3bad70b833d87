/*
 * Draws a circular progress icon by hand on its own canvas. init copies colors and drawable ids
 * from a ProgressPopIconConfig into helper views and a Paint. onLayout sizes the progress view and
 * captures the two drawables. setProgressPopIconParams stores new values and requests a redraw.
 * When the params are rewardable, onDraw shows the progress at its maximum with the reward icon.
 * Otherwise it shows the current progress with the text, or with the default icon when the text is
 * empty. init must run before layout, and layout before the first draw.
 */
package com.zenvitec.buzzad.benefit.pop.popmenu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout

import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.theme.RewardIconView
import com.zenvitec.buzzresource.BuzzCircleProgressView

import kotlin.jvm.JvmOverloads

class ProgressPopIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    private val iconSize = context.resources.getDimensionPixelSize(R.dimen.bz_pop_icon_size)
    private val fontSize = context.resources.getDimensionPixelSize(R.dimen.bz_pop_icon_font_size)
    private val imageSize = context.resources.getDimensionPixelSize(R.dimen.bz_pop_icon_image_size)
    private val centerX = iconSize / 2
    private val centerY = iconSize / 2

    /**
     * These views are not added as children here. They only turn resource ids into drawables that
     * this view draws itself.
     */
    private val rewardIconView = RewardIconView(context)
    private val defaultIconView = ImageView(context)
    /**
     * Both are set in onLayout. Drawing before the first layout would read them uninitialized and
     * throw.
     */
    private lateinit var drawableRewardIcon: Drawable
    private lateinit var drawableDefaultIcon: Drawable

    private val progressView: BuzzCircleProgressView = BuzzCircleProgressView(context)

    private val textPaint: Paint = Paint()

    private var params: ProgressPopIconParams? = null

    private fun drawInProgress(canvas: Canvas, params: ProgressPopIconParams) {
        // The range is reset on every draw because each new params object may carry a different
        // maxProgress.
        progressView.setProgressSettings(0, params.maxProgress)
        progressView.setProgress(params.progress)
        progressView.draw(canvas)
        if (params.text.isEmpty()) {
            drawIconCentered(drawableDefaultIcon, canvas)
        } else {
            // Ascent is negative, so the offset moves the baseline down. For example, ascent -20
            // and descent 5 put it at centerY + 7.5, which centers the glyphs vertically.
            canvas.drawText(params.text, centerX.toFloat(), (centerY.toFloat() - ((textPaint.descent() + textPaint.ascent()) / 2)), textPaint)
        }
    }

    private fun drawRewardState(canvas: Canvas, params: ProgressPopIconParams) {
        progressView.setProgressSettings(0, params.maxProgress)
        progressView.setProgress(params.maxProgress)
        progressView.draw(canvas)
        drawIconCentered(drawableRewardIcon, canvas)
    }

    private fun drawIconCentered(drawable: Drawable, canvas: Canvas) {
        drawable.setBounds(0, 0, imageSize, imageSize)
        // Example: iconSize 48 and imageSize 24 give a margin of 12, so the image sits 12 px in
        // from each edge.
        val margin = (iconSize - imageSize.toFloat()) / 2
        // save and restore keep the translation from affecting anything drawn later on this
        // canvas.
        canvas.save()
        canvas.translate(margin, margin)
        drawable.draw(canvas)
        canvas.translate(-margin, -margin)
        canvas.restore()
    }

    fun init(progressPopIconConfig: ProgressPopIconConfig) {
        // One LayoutParams instance is shared by both helper views, so each gets an imageSize by
        // imageSize box.
        val layoutParams = RelativeLayout.LayoutParams(imageSize, imageSize)
        rewardIconView.layoutParams = layoutParams
        progressPopIconConfig.rewardIconResId?.let {
            rewardIconView.setImageResource(it)
        }
        defaultIconView.layoutParams = layoutParams
        defaultIconView.setImageResource(progressPopIconConfig.defaultIconResId)
        defaultIconView.setColorFilter(progressPopIconConfig.defaultIconTintColor)
        progressView.setProgressBackgroundColor(progressPopIconConfig.backgroundColor)
        progressView.setProgressColor(progressPopIconConfig.progressColor, progressPopIconConfig.progressGuideColor)

        progressPopIconConfig.defaultText
        textPaint.color = progressPopIconConfig.textColor
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        textPaint.isAntiAlias = true
        textPaint.textSize = fontSize.toFloat()
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // progressView is not a child, so it is given bounds by hand here. Its draw then covers
        // the whole icon.
        progressView.layout(0, 0, iconSize, iconSize)
        // These are read after init has set the images, so they reflect the configured resources.
        drawableRewardIcon = rewardIconView.drawable
        drawableDefaultIcon = defaultIconView.drawable
    }

    override fun onDraw(canvas: Canvas?) {
        // Until params are set, nothing is drawn, not even super.onDraw.
        params?.run {
            canvas?.apply {
                if (isRewardable()) {
                    drawRewardState(this, this@run)
                } else {
                    drawInProgress(this, this@run)
                }
            }
            super.onDraw(canvas)
        }
    }

    fun setProgressPopIconParams(progressPopIconParams: ProgressPopIconParams) {
        params = progressPopIconParams
        invalidate()
    }
}
