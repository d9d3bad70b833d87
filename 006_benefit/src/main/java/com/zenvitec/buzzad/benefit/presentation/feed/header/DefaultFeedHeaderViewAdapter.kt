/*
 * Default feed header view: it inflates a header layout and, on bind, hides it for a zero reward
 * or shows it with reward text. The text fills in later: the user context use case runs, its
 * result is observed on the main thread and formatted by RewardTextBinder, and errors go to
 * ThrowableLogger.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.R
import io.reactivex.android.schedulers.AndroidSchedulers

internal class DefaultFeedHeaderViewAdapter : FeedHeaderViewAdapter {
    override fun onCreateView(context: Context, parent: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(R.layout.zenvitec_feed_view_feed_header, parent, false)
    }

    override fun onBindView(view: View, reward: Int) {
        val layoutParams = view.layoutParams

        // A zero reward collapses the header to zero size and GONE. Any other value, negative
        // included, shows it at full width.
        if (reward == 0) {
            layoutParams.height = 0
            layoutParams.width = 0
            view.visibility = View.GONE
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.visibility = View.VISIBLE

            val rewardTextView = view.findViewById<TextView>(R.id.rewardText)
            val stringFormat = view.context.getString(R.string.zenvitec_feed_header_view_reward_text)
            loadRewardText(rewardTextView, stringFormat, reward)
        }
        // Setting layoutParams back requests a new layout so the size change takes effect.
        view.layoutParams = layoutParams
    }

    private fun loadRewardText(textView: TextView, stringFormat: String, reward: Int) {
        // For a reward of 500, the format gets 500 and the user's point unit once the user context
        // arrives.
        BuzzAdBenefitBase.getInstance().core.getUserContextUsecase.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RewardTextBinder(stringFormat, reward, textView),
                ThrowableLogger.instance
            )
    }

    override fun onDestroyView() {
    }

    companion object
}
