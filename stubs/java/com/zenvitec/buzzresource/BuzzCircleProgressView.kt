package com.zenvitec.buzzresource

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import kotlin.math.min

/**
 * A stand-in for the maker's UI resource library (com.zenvitec.buzzresource): a filled circle with a
 * guide ring and, over it, an arc from the top, clockwise, for how far progress is from min to max.
 */
open class BuzzCircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private var minProgress = 0
    private var maxProgress = 100
    private var progress = 0

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }
    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.zenvitec_color_gray_100)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.zenvitec_benefit_hub_brand_primary)
    }
    private val ring = RectF()

    fun setProgressSettings(min: Int, max: Int) {
        minProgress = min
        maxProgress = max
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    fun setProgressColor(@ColorInt progressColor: Int, @ColorInt guideColor: Int) {
        progressPaint.color = progressColor
        guidePaint.color = guideColor
        invalidate()
    }

    fun setProgressBackgroundColor(@ColorInt color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = min(width, height) / 2f
        if (radius <= 0f) return
        val stroke = radius / STROKE_PER_RADIUS
        guidePaint.strokeWidth = stroke
        progressPaint.strokeWidth = stroke
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, radius, backgroundPaint)
        val inset = radius - stroke / 2
        ring.set(cx - inset, cy - inset, cx + inset, cy + inset)
        canvas.drawOval(ring, guidePaint)
        val range = maxProgress - minProgress
        val fraction = if (range > 0) ((progress - minProgress).toFloat() / range).coerceIn(0f, 1f) else 0f
        canvas.drawArc(ring, -90f, 360f * fraction, false, progressPaint)
    }

    private companion object {
        const val STROKE_PER_RADIUS = 6f
    }
}
