/*
 * Draws a lucky box progress bar with a row of per-day icons laid over it. A 24dp
 * LuckyBoxProgressView is constrained to both top and bottom, so it is centered vertically. A
 * horizontal LinearLayout sits 8dp above the bottom and holds one ImageOrLottieView per state,
 * with invisible weighted spacers between them so the icons spread evenly. Assigning states pushes
 * them into the progress view, rebuilds the icon row when the count changes, then sets each icon's
 * visibility and source from the three URL properties. updateState reapplies the current list, for
 * example after those URLs or the progress view's loading state change.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxState
import com.zenvitec.buzzad.benefit.presentation.feed.R

class LuckyBoxProgressLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val stateContainer: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            bottomToBottom = LayoutParams.PARENT_ID
            bottomMargin = 8.toPxInt(context)
        }
    }
    /**
     * Holds only the icon views, in state order, so stateViews[i] belongs to states[i]; the
     * spacers live in stateContainer but not here.
     */
    private val stateViews: MutableList<ImageOrLottieView> = mutableListOf()
    private val progressView: LuckyBoxProgressView = LuckyBoxProgressView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            24.toPxInt(context),
        ).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
    }

    init {
        addView(progressView)
        addView(stateContainer)
    }

    var participateUrl: String = ""

    var revivalUrl: String = ""

    var consecutiveUrl: String = ""

    var states: List<LuckyBoxState> = listOf()
        set(value) {
            progressView.setProgressStates(value)
            // the state icons are rebuilt only when the number of states changes
            if (field.size != value.size) {
                // Both lists are cleared together so indexes in stateViews stay aligned with the
                // new states.
                stateContainer.removeAllViews()
                stateViews.clear()
                value.forEach { luckyBoxState ->
                    val space = View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            0,
                            24.toPxInt(context),
                            1f,
                        )
                        visibility = View.INVISIBLE
                    }
                    // A spacer goes only between icons, so three states produce five children:
                    // icon, spacer, icon, spacer, icon.
                    if (stateContainer.childCount > 0) stateContainer.addView(space)
                    stateContainer.addView(
                        ImageOrLottieView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(24.toPxInt(context), 24.toPxInt(context)).apply {
                                leftMargin = 8.toPxInt(context)
                                rightMargin = 8.toPxInt(context)
                            }
                            visibility = View.INVISIBLE
                        },
                    )
                    // The icon just added is the container's last child, so it is read back from
                    // there.
                    stateViews.add(stateContainer.getChildAt(stateContainer.childCount - 1) as ImageOrLottieView)
                }
            }
            value.forEachIndexed { index, luckyBoxState ->
                when (luckyBoxState) {
                    LuckyBoxState.REWARDED -> {
                        // Only the last REWARDED day of a consecutive run shows the check mark:
                        // for [REWARDED, REWARDED, SKIPPED], index 0 is hidden and index 1 is
                        // shown.
                        if (index + 1 == value.size || value[index + 1] != LuckyBoxState.REWARDED) {
                            stateViews[index].visibility = View.VISIBLE
                            stateViews[index].setUrl(
                                participateUrl,
                                R.drawable.zenvitec_ic_check_mark,
                            )
                        } else {
                            stateViews[index].visibility = View.INVISIBLE
                        }
                    }
                    LuckyBoxState.SKIPPED -> {
                        // Days are counted from 1, so the state at index 2 shows the loader only
                        // while the progress view is loading day 3.
                        if (progressView.isLoading() && progressView.getLoadingDay() == index + 1) {
                            stateViews[index].visibility = View.VISIBLE
                            stateViews[index].setUrl("", R.raw.zenvitec_circle_loader)
                        } else {
                            // The listener is called every time the setter shows a revival icon,
                            // including repeated calls made through updateState.
                            progressView.skippedDayClickListener?.onShownRevivalIcon()
                            stateViews[index].visibility = View.VISIBLE
                            stateViews[index].setUrl(revivalUrl, R.drawable.zenvitec_ic_revive)
                        }
                    }
                    LuckyBoxState.NOT_REWARDED -> {
                        // A not-rewarded day shows the gift icon only when it is the final state;
                        // earlier ones stay invisible.
                        if (index + 1 == value.size) {
                            stateViews[index].visibility = View.VISIBLE
                            stateViews[index].setUrl(consecutiveUrl, R.drawable.zenvitec_ic_pop_gift)
                        } else {
                            stateViews[index].visibility = View.INVISIBLE
                        }
                    }
                }
            }
            // The stored list is replaced only after the size check above has compared the old and
            // new counts.
            field = value
        }

    fun updateState() {
        // Self-assignment reruns the setter with the current URLs and loading state; because the
        // count is unchanged, the icon row is not rebuilt.
        states = states
    }

    /**
     * Returns the same inner progress view whose loading state and skippedDayClickListener the
     * states setter reads.
     */
    fun getLuckyBoxProgressView(): LuckyBoxProgressView {
        return progressView
    }

    companion object
}
