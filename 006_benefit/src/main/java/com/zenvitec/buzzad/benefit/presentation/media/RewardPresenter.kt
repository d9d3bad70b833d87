/*
 * Picks what a reward view shows for a native ad: a participating message, a done state with a
 * check icon, the available points with the theme's reward icon, or nothing. bind loads the icons
 * from the view's context and theme and passes them to updateRewardStatus. updateRewardStatus
 * tests the cases in a fixed order, and the first match wins.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

import java.util.Locale

class RewardPresenter public constructor(private val rewardView: RewardView) {
    private fun getString(context: Context, @StringRes resId: Int): String {
        // Removes every " participation" from the resource text, so "X participation" becomes "X".
        return context.getString(resId).replaceParticipation()
    }

    private fun String.replaceParticipation(): String {
        return replace(" participation", "")
    }


    public fun bind(nativeAd: NativeAd) {
        val zenvitecTheme: ZenvitecTheme<*> = rewardView.getZenvitecTheme()
        updateRewardStatus(
            nativeAd,
            ContextCompat.getDrawable(
                rewardView.context,
                R.drawable.bzv_feed_ic_checkbox_marked_circle_opaque
            ),
            ContextCompat.getDrawable(rewardView.context, zenvitecTheme.getRewardIcon())
        )
    }

    @VisibleForTesting
    fun updateRewardStatus(nativeAd: NativeAd, participatedIcon: Drawable?, rewardIcon: Drawable?) {
        val availableReward: Int = nativeAd.getAvailableReward()
        val reward: Int = nativeAd.getAd().getReward()
        val isParticipated: Boolean = nativeAd.isParticipated()
        val isClicked: Boolean = nativeAd.isClicked()
        val isActionType: Boolean = nativeAd.getAd().isActionType()
        // Each call starts visible, so a view hidden by the last branch comes back when a later
        // update matches a case.
        rewardView.setVisibility(View.VISIBLE)
        // Checked first: a clicked action ad that has not yet participated shows the participating
        // text even when points are still available.
        if (isClicked && isActionType && !isParticipated) {
            rewardView.rewardImageView().setVisibility(View.GONE)
            rewardView.rewardTextView()
                .setText(getString(rewardView.context, R.string.bz_action_ad_participating))
            rewardView.rewardTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
        } else if (reward > 0 && isParticipated) {
            // Reached when the ad pays a reward and is participated; a participated ad with reward
            // 0 falls through to the points case if availableReward is above zero.
            rewardView.rewardImageView().setVisibility(View.VISIBLE)
            rewardView.rewardImageView().setImageDrawable(participatedIcon)
            rewardView.rewardTextView().setText(rewardView.context.getString(R.string.bz_cta_done))
            rewardView.rewardTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
        } else if (availableReward > 0) {
            rewardView.rewardTextView().setVisibility(View.VISIBLE)
            // Locale.US fixes the grouping separator, so 1500 shows as "1,500P" on any device
            // locale.
            rewardView.rewardTextView()
                .setText(String.format(Locale.US, "%,dP", availableReward))
            rewardView.rewardImageView().setVisibility(View.VISIBLE)
            rewardView.rewardImageView().setImageDrawable(rewardIcon)
            rewardView.rewardTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f)
        } else {
            rewardView.setVisibility(View.GONE)
        }
    }

}
