/*
 * Shows a ticker layout, marks its text view selected, then posts a short delayed task on the
 * view. That task pads the view's existing text with spaces until it reaches the view's width, and
 * then appends the message.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import javax.inject.Inject

class NativeAdTickerManager @Inject constructor() {
    fun setTickerView(layoutTicker: ViewGroup, textTicker: TextView, tickerMessage: String) {
        layoutTicker.visibility = View.VISIBLE
        textTicker.isSelected = true
        // The delay lets layout run first; a zero width read too early would end the padding after
        // two passes.
        textTicker.postDelayed({
            prepareTicker(textTicker, tickerMessage)
        }, DELAY)
    }

    companion object {
        const val SPACE_STRING = "   "
        const val MAX_ITERATION = 50
        const val DELAY = 10L

        // Pads the text with spaces until it is wider than the view, then appends the message.
        private fun prepareTicker(
            textTicker: TextView,
            tickerMessage: String
        ) {
            var i = 0
            var textWidth = 0f
            var threshold = 0f
            // The loop stops after 51 passes, or once the width measured before an append passes
            // the view width. That means one block more than needed gets appended.
            while (i < MAX_ITERATION + 1 && textWidth <= threshold) {
                val text = textTicker.text
                val length = text.length
                val measured = textTicker.paint.measureText(text, 0, length)
                val viewWidth = textTicker.width.toFloat()
                textTicker.text = "$text$SPACE_STRING"
                i += 1
                threshold = viewWidth
                textWidth = measured
            }
            val tickerTextTail = textTicker.text
            textTicker.text = "$tickerTextTail$tickerMessage"
        }
    }
}
