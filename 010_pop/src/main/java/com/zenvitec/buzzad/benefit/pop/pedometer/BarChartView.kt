/*
 * Draws a bar chart of daily values ending today, as vertical lines above a baseline at 80% of the
 * view height. The mode attribute chooses between 7 bars with weekday legends and a label on every
 * bar, or 30 bars with a date legend on every seventh bar, a dashed half-maximum axis and a label
 * only on the last maximum bar. setChartData stores the list, computes maxValue, minValue and
 * maxIndex, and invalidates. onDraw then maps the newest entries onto the right-hand bars and
 * scales each one against maxValue.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.pop.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BarChartView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int =  0
) : View(context, attrs, defStyleAttr) {

    val WEEK: String = "week"
    val MONTH: String = "month"
    /**
     * Read from the bz_pop_bar_chart_mode attribute; any other value, or none, draws 7 bars but no
     * legends, labels or mid axis.
     */
    var mode: String? = null
    val TAG: String = "BarChartView"

    val paintAxisX: Paint = Paint()
    val paintAxisXHalf: Paint = Paint()
    val paintAxisXHalfText: Paint = Paint()
    val paintBar: Paint = Paint()
    val paintLegend: Paint = Paint()
    val paintDataLabel: Paint = Paint()
    val paintBarDisabled: Paint = Paint()
    val paintDataLabelDisabled: Paint = Paint()
    var data: ArrayList<Long> = ArrayList()
    var maxValue: Long = 0
    var minValue: Long = 0

    /**
     * Position in data of the last entry equal to maxValue; month mode labels only this bar.
     */
    var maxIndex: Int = 0
    /**
     * calendar and date are reset for every bar in onDraw, and the legend formatters read date.
     */
    val calendar: Calendar = Calendar.getInstance()
    val date: Date = Date()
    val formatLegendWeek: SimpleDateFormat = SimpleDateFormat(
            "EEE",
            Locale.getDefault()
    )
    val formatLegendMonth: SimpleDateFormat = SimpleDateFormat(
            "M.d",
            Locale.getDefault()
    )
    val path: Path = Path()
    val textBounds: Rect = Rect()

    init {
        val a: TypedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.BarChartView,
                0, 0
        )
        mode = a.getString(R.styleable.BarChartView_bz_pop_bar_chart_mode)
        initPaints(context)
    }

    private fun initPaints(context: Context) {
        paintAxisX.strokeWidth = dpToPx(context, 1f).toFloat()
        paintAxisX.color = ContextCompat.getColor(context, R.color.bzv_gray_light)
        paintAxisXHalf.strokeWidth = dpToPx(context, 1f).toFloat()
        paintAxisXHalf.color = ContextCompat.getColor(context, R.color.bzv_gray_lighter)
        paintAxisXHalf.style = Paint.Style.STROKE
        // Dashes are 2.5px on and 2.5px off, in raw pixels rather than dp.
        paintAxisXHalf.pathEffect = DashPathEffect(floatArrayOf(2.5f, 2.5f), 0f)
        paintAxisXHalfText.color = ContextCompat.getColor(context, R.color.bzv_gray_light)
        paintAxisXHalfText.isAntiAlias = true
        paintAxisXHalfText.textSize = dpToPx(context, 8f).toFloat()
        paintLegend.isAntiAlias = true
        paintLegend.textSize = dpToPx(context, 9f).toFloat()
        paintLegend.textAlign = Paint.Align.CENTER
        paintLegend.color = ContextCompat.getColor(context, R.color.bzv_gray_darker)
        paintBar.color = ContextCompat.getColor(context, R.color.bzv_status_best)
        paintBar.strokeWidth = dpToPx(context, 2.2f).toFloat()
        paintBarDisabled.color = ContextCompat.getColor(context, R.color.bzv_gray_lighter)
        paintBarDisabled.strokeWidth = dpToPx(context, 2.2f).toFloat()
        paintDataLabel.color = ContextCompat.getColor(context, R.color.bzv_status_best)
        paintDataLabel.isAntiAlias = true
        paintDataLabel.textSize = dpToPx(context, 8f).toFloat()
        paintDataLabelDisabled.color = ContextCompat.getColor(context, R.color.bzv_gray_light)
        paintDataLabelDisabled.isAntiAlias = true
        paintDataLabelDisabled.textSize = dpToPx(context, 8f).toFloat()
    }

    /**
     * Scans from the end, so among equal maxima the latest day wins: [3, 9, 9, 2] gives maxIndex
     * 2. If nothing matches, maxIndex keeps its previous value.
     */
    private fun findMaxDataIndexBehind(data: ArrayList<Long>) {
        for (i in data.size - 1 downTo 0) {
            val d = data[i]
            if (d == maxValue) {
                maxIndex = i
                return
            }
        }
    }

    private fun drawDataBar(dataValue: Long, lineY: Float, canvas: Canvas?, lineX: Float, index: Int) {
        val valueSign: Int = if (dataValue < 0) -1 else if (dataValue == 0L) 0 else 1
        val paint: Paint = if (valueSign == 0) paintBarDisabled else paintBar
        val textPaint: Paint = if (valueSign == 0) paintDataLabelDisabled else paintDataLabel
        // A zero value draws a short gray stub that rises 5dp above the baseline. Other values map
        // linearly between the baseline and a top margin equal to the space below it. With height
        // 100, lineY is 80, so maxValue ends at y 20 and half of maxValue ends at y 50.
        val calculatedDataHeight: Float = if (valueSign == 0) lineY - dpToPx(context, 5f)
        else (height - lineY) + (1 - dataValue / maxValue.toFloat()) * (lineY - (height - lineY))
        canvas?.drawLine(lineX, lineY, lineX, calculatedDataHeight, paint)
        drawDataLabel(dataValue, canvas, lineX, textPaint, calculatedDataHeight, index)
    }

    private fun drawBaseline(canvas: Canvas?, lineY: Float) {
        canvas?.drawLine(0f, lineY, width.toFloat(), lineY, paintAxisX)
    }

    private fun drawLegend(canvas: Canvas?, lineX: Float, lineY: Float, index: Int) {
        if (mode == WEEK) {
            val dayOfWeek = formatLegendWeek.format(date)
            drawLegendText(dayOfWeek, canvas, lineX, lineY)
        } else if (mode == MONTH && index % 7 == 0) {
            val day = formatLegendMonth.format(date)
            drawLegendText(day, canvas, lineX, lineY)
        }
    }


    private fun drawMidAxis(x: Float, canvas: Canvas?) {
        val midPoint = maxValue / 2
        // Integer division truncates: a maxValue of 5000 gives a midPoint of 2500 and the label
        // "2k"; below 1000 the plain number is used.
        val midPointLegend = if (midPoint >= 1000) "${(midPoint / 1000)}k" else midPoint.toString()
        paintAxisXHalfText.getTextBounds(midPointLegend, 0, midPointLegend.length, textBounds)
        val text_x = width - x + dpToPx(context, 6f)
        val text_y = height / 2f + dpToPx(context, 6f)
        // height / 2 lies halfway between the bar top margin and the baseline, so this line marks
        // where a half-maximum bar ends.
        path.moveTo(0f, height / 2f)
        path.lineTo(width - x, height / 2f)

        canvas?.drawPath(path, paintAxisXHalf)
        canvas?.save()
        // The rotation pivots on the text anchor and is undone by restore, so later drawing is not
        // rotated.
        canvas?.rotate(-45f, text_x, text_y)
        canvas?.drawText(midPointLegend, text_x, text_y, paintAxisXHalfText)
        canvas?.restore()

    }

    private fun drawDataLabel(dataValue: Long, canvas: Canvas?, lineX: Float, textPaint: Paint, calculatedDataHeight: Float, index:Int) {
        // Weekly mode labels every bar; monthly mode labels only the last maximum bar
        if (mode == WEEK || (mode == MONTH && maxIndex == index)) {
            val dataLabelText = dataValue.toString()
            val labelMarginOffset = 10f
            canvas?.save()
            canvas?.rotate(-45f, lineX, calculatedDataHeight - labelMarginOffset)
            canvas?.drawText(dataLabelText, lineX, calculatedDataHeight - labelMarginOffset, textPaint)
            canvas?.restore()
        }
    }

    private fun drawLegendText(legendText: String, canvas: Canvas?, xPos: Float, yPos: Float) {
        // ascent is negative, so subtracting descent plus ascent moves the baseline down by the
        // ascent minus the descent; the extra 20px leaves a gap below the axis.
        val centerY = yPos - (paintLegend.descent() + paintLegend.ascent()) + 20f
        canvas?.drawText(legendText, xPos, centerY, paintLegend)
    }

    private fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: 2.2dp at density 3 gives 6.6 + 0.5 = 7.1, so 7.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * 그래프 데이터를 설정하는 함수입니다.
     *
     * @param data 바 차트 전체 데이터
     */
    fun setChartData(data: ArrayList<Long>) {
        // Holds the caller's list itself rather than a copy.
        this.data = data
        // Falls back to 0 when the list yields no maximum, such as when it is empty.
        maxValue = data.max() ?: 0
        minValue = data.min() ?: 0
        findMaxDataIndexBehind(data)
        invalidate()
    }

    /**
     * 그래프의 색을 설정하는 함수입니다.
     *
     * @param color 그래프 색상 값
     */
    fun setColor(@ColorInt color: Int) {
        // Only bars and labels with non-zero values use this color; zero-value bars keep the gray
        // disabled paints.
        paintBar.color = color
        paintDataLabel.color = color
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Nothing is drawn, not even the baseline, until setChartData supplies at least one value.
        if (data.isEmpty()) {
            return
        }

        // The baseline sits at 80% of the height, and a 10% margin on each side leaves the middle
        // 80% of the width for bars.
        val totalRowHeight = height * 0.8f
        val leftLegendMargin = width * 0.1f
        val rowWidth = width - (leftLegendMargin * 2)

        val itemCount = if (mode == WEEK) {
            7
        } else if (mode == MONTH) {
            30
        } else {
            7
        }

        if (mode == MONTH) {
            drawMidAxis(leftLegendMargin, canvas)
        }

        for (index in 0 until itemCount) {
            calendar.timeInMillis = System.currentTimeMillis()
            // Index 0 is the oldest day and the last index is today; with 7 bars, index 0 is six
            // days ago.
            calendar.add(Calendar.DATE, -(itemCount - index - 1))
            date.time = calendar.timeInMillis

            // Bars are spaced evenly, so the first sits on the left margin and the last on the
            // right; with 7 bars and a rowWidth of 600 they are 100px apart.
            val valueX: Float = leftLegendMargin + (rowWidth / (itemCount - 1)) * index

            val valueY: Long
            try {
                // Right-aligns the data with the bars. If data is shorter, the leading bars get 0;
                // if it is longer, only its newest entries appear. With 7 bars and 5 values,
                // indices 0 and 1 draw 0 and index 2 draws data[0]; with 10 values, index 0 draws
                // data[3].
                valueY = if (data.size >= itemCount || itemCount - data.size <= index) {
                    data[index - (itemCount - data.size)]
                } else {
                    0
                }
            } catch (e: IndexOutOfBoundsException) {
                return
            }

            // The last argument is the bar's position within data, which is what maxIndex is
            // compared with; for the padded leading bars it is negative.
            drawDataBar(valueY, totalRowHeight, canvas, valueX, index - (itemCount - data.size))
            drawLegend(canvas, valueX, totalRowHeight, index)
        }

        // Drawn after the bars, so the axis line covers their bottom ends.
        drawBaseline(canvas, totalRowHeight)
    }
}
