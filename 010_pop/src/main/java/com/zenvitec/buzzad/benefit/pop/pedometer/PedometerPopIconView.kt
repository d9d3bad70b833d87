/*
 * Draws a circular pedometer icon by hand rather than through child views. The progress ring and
 * the icon image view are created but never added as children; they serve only as drawing helpers.
 * setPedometerPopIconParams stores the params, copies colors and the reward icon from their
 * config, and invalidates. onLayout then sizes the ring to iconSize and takes the icon's drawable.
 * onDraw paints either a partial ring with the step count or a full ring with the coin, chosen by
 * isRewardable(). Until params are set, nothing custom is drawn.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout

import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.extension.toFormattedNumberString
import com.zenvitec.buzzad.benefit.presentation.theme.RewardIconView
import com.zenvitec.buzzresource.BuzzCircleProgressView

class PedometerPopIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val iconSize = context.resources.getDimensionPixelSize(R.dimen.bz_pop_icon_size)
    private val fontSize = context.resources.getDimensionPixelSize(R.dimen.bz_pop_icon_font_size)
    private val imageSize = context.resources.getDimensionPixelSize(R.dimen.bz_pop_icon_image_size)
    /**
     * Center of the square iconSize area rather than of the view's own bounds; all custom drawing
     * uses iconSize as its frame.
     */
    private val centerX = iconSize / 2
    private val centerY = iconSize / 2

    private val imageViewIcon: ImageView = RewardIconView(context)
    /**
     * Assigned only in onLayout from imageViewIcon's drawable, so drawRewardCoin needs a layout
     * pass to have run first. An icon changed by applyConfig after layout shows up only after the
     * next layout.
     */
    private lateinit var coinIconDrawable: Drawable

    private val circleProgressView = BuzzCircleProgressView(context)
    private val textPaint = Paint()

    private var popIconParams: PedometerPopIconParams? = null

    init {
        imageViewIcon.layoutParams = LayoutParams(imageSize, imageSize)

        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        textPaint.isAntiAlias = true
        textPaint.textSize = fontSize.toFloat()
        textPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * Fills the ring to progress out of maxProgress and centers the step count. The baseline
     * subtracts half of descent+ascent: with ascent -30 and descent 8 that gives centerY+11, which
     * puts the middle of the glyphs on centerY.
     */
    private fun drawStepProgress(canvas: Canvas, pedometerPopIconParams: PedometerPopIconParams) {
        circleProgressView.setProgressSettings(0, pedometerPopIconParams.maxProgress)
        circleProgressView.setProgress(pedometerPopIconParams.progress)
        circleProgressView.draw(canvas)
        canvas.drawText(
            pedometerPopIconParams.step.toFormattedNumberString(),
            centerX.toFloat(),
            centerY.toFloat() - (textPaint.descent() + textPaint.ascent()) / 2,
            textPaint,
        )
    }

    /**
     * Reward state: the ring is filled to maxProgress so it reads as complete, and the coin is
     * drawn at imageSize inside it. With iconSize 48 and imageSize 24, the coin shifts 12 px on
     * each axis; save/restore keeps the translation from leaking into later drawing.
     */
    private fun drawRewardCoin(canvas: Canvas, pedometerPopIconParams: PedometerPopIconParams) {
        circleProgressView.setProgressSettings(0, pedometerPopIconParams.maxProgress)
        circleProgressView.setProgress(pedometerPopIconParams.maxProgress)
        circleProgressView.draw(canvas)
        coinIconDrawable.setBounds(0, 0, imageSize, imageSize)
        // Offset that centers the coin icon inside the progress circle
        val px = (iconSize - imageSize) / 2f
        canvas.save()
        canvas.translate(px, px)
        coinIconDrawable.draw(canvas)
        canvas.translate(-px, -px)
        canvas.restore()
    }

    private fun applyConfig(pedometerConfig: PedometerConfig) {
        // A null resource id keeps whatever icon was set before.
        pedometerConfig.popIconRewardIconResId?.let { imageViewIcon.setImageResource(it) }
        circleProgressView.setProgressBackgroundColor(pedometerConfig.popIconBackgroundColor)
        circleProgressView.setProgressColor(
            pedometerConfig.popIconProgressColor,
            pedometerConfig.popIconProgressGuideColor,
        )
        textPaint.color = pedometerConfig.popIconTextColor
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int,
    ) {
        super.onLayout(changed, l, t, r, b)
        // The ring is not a child, so the framework never lays it out; this call gives it its
        // iconSize bounds for draw().
        circleProgressView.layout(0, 0, iconSize, iconSize)
        coinIconDrawable = imageViewIcon.drawable
    }

    override fun onDraw(canvas: Canvas?) {
        popIconParams?.let { params ->
            canvas?.let {
                if (params.isRewardable()) {
                    drawRewardCoin(it, params)
                } else {
                    drawStepProgress(it, params)
                }
            }
        }
        super.onDraw(canvas)
    }

    /**
     * Config is reapplied on every call, and invalidate schedules onDraw to repaint with the new
     * params.
     */
    fun setPedometerPopIconParams(pedometerPopIconParams: PedometerPopIconParams) {
        this.popIconParams = pedometerPopIconParams
        applyConfig(pedometerPopIconParams.pedometerConfig)
        invalidate()
    }
}
