/*
 * Renders a placeholder list row: bind ignores the item and position, paints the ad media area
 * light gray and sets its height to 180 dp.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.content.Context
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemAdBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzresource.R

class SkeletonViewHolder(
    private val binding: ZenvitecFeedFragmentBenefitHubItemAdBinding
) : BenefitHubListViewHolder(binding.root) {

    /**
     * The getter reads the application context from the BuzzAdBenefitBase singleton on every
     * access instead of storing it.
     */
    private val appContext: Context
        get() = BuzzAdBenefitBase.getInstance().core.applicationContext

    override fun bind(item: FeedListItem, position: Int) {
        with(binding) {
            adMediaView.setBackgroundColor(ContextCompat.getColor(appContext, R.color.zenvitec_color_gray_100))

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(180))
            adMediaView.layoutParams = params
        }
    }

    /**
     * A placeholder row has nothing to release.
     */
    override fun unbind() {
        // do nothing
    }

    /**
     * Rounds half up by adding 0.5 before truncating. For example, at density 2.625, 180 dp gives
     * 472.5 + 0.5 = 473 px.
     */
    private fun dpToPx(dp: Int): Int {
        val DENSITY = appContext.resources.displayMetrics.density
        return (dp * DENSITY + 0.5f).toInt()
    }
}
