package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxState

/**
 * The lucky box's day bar: one slot per day, filled up to the last rewarded day. A tap on a
 * skipped day asks to revive it; while that runs the day shows as loading.
 */
class LuckyBoxProgressView(context: Context) : View(context) {
    interface SkippedDayClickListener {
        fun onShownRevivalIcon()
        fun onClickSkippedDay(day: Int)
    }

    var skippedDayClickListener: SkippedDayClickListener? = null
        private set

    private var states: List<LuckyBoxState> = emptyList()
    private var loadingDay = 0
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x1F000000 }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFB300.toInt() }

    fun setSkippedDayClickListener(listener: SkippedDayClickListener?) {
        skippedDayClickListener = listener
    }

    fun setProgressStates(states: List<LuckyBoxState>) {
        this.states = states
        invalidate()
    }

    fun isLoading() = loadingDay > 0

    /** The day (1-based) being revived, 0 when none. */
    fun getLoadingDay() = loadingDay

    fun startLoadingAnimation(day: Int) {
        loadingDay = day
        invalidate()
    }

    fun stopLoadingAnimation() {
        loadingDay = 0
        invalidate()
    }

    /** The x offset of the first skipped day's slot centre, to point a tooltip at it. */
    fun getFirstSkippedDayXOffset(): Int {
        val index = states.indexOf(LuckyBoxState.SKIPPED)
        return if (index < 0) 0 else (slotWidth() * (index + 0.5f)).toInt()
    }

    private fun slotWidth() = if (states.isEmpty()) 0f else width.toFloat() / states.size

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = height / 3f
        val bottom = height * 2 / 3f
        canvas.drawRect(0f, top, width.toFloat(), bottom, trackPaint)
        val lastRewarded = states.indexOfLast { it == LuckyBoxState.REWARDED }
        if (lastRewarded >= 0) canvas.drawRect(0f, top, slotWidth() * (lastRewarded + 1), bottom, fillPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP || states.isEmpty()) return true
        val index = (event.x / slotWidth()).toInt().coerceIn(0, states.size - 1)
        if (states[index] == LuckyBoxState.SKIPPED && !isLoading()) skippedDayClickListener?.onClickSkippedDay(index + 1)
        return true
    }
}
