/*
 * Customizes the default pop native ad view holder so that its call-to-action button shows the
 * text from R.string.pop_potto_button and a reward image chosen from the ad's state. initCtaView
 * installs a ball drawable and a checked drawable on the button and starts it on the Default
 * image. bindCtaView then picks the image for each ad. Both overrides cast the CtaView to
 * DefaultCtaView, so passing any other CtaView type throws ClassCastException.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopNativeAdViewHolder
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView.ImageType
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

@Suppress("TooManyFunctions")
class PottoAdViewHolder(
    private val context: Context,
) : DefaultPopNativeAdViewHolder(context) {
    override fun bindCtaView(
        nativeAd: NativeAd,
        ctaView: CtaView,
    ) {
        nativeAd.isParticipated
        val isClicked = nativeAd.isClicked
        val isActionType = nativeAd.ad.isActionType
        nativeAd.ad.reward

        (ctaView as DefaultCtaView).apply {
            setCallToActionText(getButtonText())
            // An action-type ad shows no reward image (null). Any other ad shows the Participated
            // image once clicked, and the Default image otherwise.
            if (isActionType) {
                showRewardImage(null)
            } else {
                if (isClicked) {
                    showRewardImage(ImageType.Participated)
                } else {
                    showRewardImage(ImageType.Default)
                }
            }
        }
    }

    /**
     * Supplies the two drawables that later showRewardImage calls switch between.
     * ContextCompat.getDrawable returns a nullable Drawable, so either one may be null.
     */
    override fun initCtaView(ctaView: CtaView) {
        (ctaView as DefaultCtaView).setRewardImageDrawable(
            getBallDrawable(),
            getCheckedDrawable(),
        )
        ctaView.showRewardImage(ImageType.Default)
    }

    private fun getBallDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball)
    }

    private fun getCheckedDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.bz_ic_checked_circle)
    }

    private fun getButtonText(): String {
        return context.getString(R.string.pop_potto_button)
    }
}
