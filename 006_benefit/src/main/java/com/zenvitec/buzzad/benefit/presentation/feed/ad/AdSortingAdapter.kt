/*
 * Shows a single row of sort options in which the reward and discount labels work as a toggle
 * pair. The chosen sort is kept in currentSortType. A click updates it, redraws the labels'
 * selected flags and then reports the new value to the registered listener. Label colours come
 * from one ColorStateList built at construction, so changing the selected flag alone recolours the
 * text.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.R

class AdSortingAdapter(context: Context, @ColorInt textSelectedColor: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the given selected colour and the bz_text_base colour, and shared by all
     * three labels of every created row.
     */
    private val textColors: ColorStateList = createTextColors(
        textSelectedColor,
        ContextCompat.getColor(context, R.color.bz_text_base),
    )

    private var sortTypeSelectedListener: OnSortTypeSelectedListener? = null

    /**
     * 피드 광고 정렬 방식
     */
    enum class SortType {
        /**
         * 지면 보상 순서대로 정렬
         */
        Reward,

        /**
         * CPS 할인율 순서대로 정렬
         */
        Discount,

        /**
         * 광고 정렬을 하지 않음
         */
        None
    }

    /**
     * Starts as None and changes only through label clicks in onBindViewHolder; outside code can
     * read it but not set it.
     */
    var currentSortType: SortType = SortType.None
        private set

    /**
     * Maps currentSortType onto the labels' selected flags, so at most one label is selected and
     * None clears both.
     */
    private fun updateSortSelection(root: View) {
        val discountTextView = root.findViewById<TextView>(R.id.discountText)
        val rewardTextView = root.findViewById<TextView>(R.id.rewardText)

        when (currentSortType) {
            SortType.Discount -> {
                discountTextView.isSelected = true
                rewardTextView.isSelected = false
            }

            SortType.Reward -> {
                discountTextView.isSelected = false
                rewardTextView.isSelected = true
            }

            else -> {
                discountTextView.isSelected = false
                rewardTextView.isSelected = false
            }
        }
    }

    private fun createTextColors(
        @ColorInt selectedColor: Int,
        @ColorInt normalColor: Int,
    ): ColorStateList {
        // The first matching state wins, so selected views take selectedColor and every other view
        // falls through to normalColor.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected),
        )
        val colors = intArrayOf(selectedColor, normalColor)
        return ColorStateList(states, colors)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bz_view_feed_sort_options, parent, false)

        view.findViewById<TextView>(R.id.sortByText).setTextColor(textColors)
        view.findViewById<TextView>(R.id.rewardText).setTextColor(textColors)
        view.findViewById<TextView>(R.id.discountText).setTextColor(textColors)

        return SortOptionsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return 1 // always show sort options
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val discountTextView = itemView.findViewById<TextView>(R.id.discountText)
        val rewardTextView = itemView.findViewById<TextView>(R.id.rewardText)
        // Restores the selected flags from currentSortType, since a rebound view may still carry
        // flags from an earlier state.
        updateSortSelection(itemView)
        discountTextView.setOnClickListener {
            // Tapping the already selected label clears sorting. With Reward active, a reward tap
            // gives None, while a discount tap switches straight to Discount and deselects reward.
            currentSortType =
                if (it.isSelected) SortType.None else SortType.Discount
            updateSortSelection(itemView)
            // The listener is told only after the labels are redrawn; with no listener set, the
            // new value is only kept in currentSortType.
            sortTypeSelectedListener?.onSortTypeSelected(currentSortType)
        }
        rewardTextView.setOnClickListener {
            currentSortType =
                if (it.isSelected) SortType.None else SortType.Reward
            updateSortSelection(itemView)
            sortTypeSelectedListener?.onSortTypeSelected(currentSortType)
        }
    }

    fun setOnSortTypeSelectedListener(onSortTypeSelectedListener: OnSortTypeSelectedListener) {
        this.sortTypeSelectedListener = onSortTypeSelectedListener
    }

    private class SortOptionsViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnSortTypeSelectedListener {
        fun onSortTypeSelected(sortType: SortType)
    }
}
