/*
 * Builds and binds shopping ad items for a feed list. onCreateViewHolder inflates the shopping
 * layout and gives the compare-price button a rounded background. onBindViewHolder themes the
 * reward view, sets the creative and an error-toast listener on the media view, and fills the
 * price texts from the ad's product. It shows the sale price, struck original and discount ratio
 * only when a real discount exists. The button opens the product's price check URL and records a
 * feed click event first. Finally it binds the ad through NativeAdViewBinderNew, with the price
 * texts added as clickable views.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.media.DefaultRewardView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinderNew
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener
import com.zenvitec.lib.BuzzLog
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import java.text.DecimalFormat
import java.util.Locale

internal class DefaultCpsAdsAdapterNew : DefaultCpsAdsAdapter.CpsAdsAdapterDesign {

    companion object {
    }

    /**
     * The pattern scales the ratio by 100 and keeps at most one fraction digit. For example, 0.25
     * formats as "25%" and 0.3333 as "33.3%".
     */
    private val discountRatioFormat = DecimalFormat("###.#%")

    /**
     * 할인율 계산
     * <b>가격</b> 과 <b>할인된 가격</b> 이 주어졌을 때, 할인율을 계산한다.
     * 만일 할인된 가격이 없거나 가격이 0인 경우 -1을 반환한다.
     *
     * @param price 가격
     * @param discountedPrice 할인된 가격
     * @return 할인율 (-1은 할인 없음을 의미)
     */
    private fun calculateDiscountRatio(price: Float, discountedPrice: Float?): Float {
        // -1 stands for no discount, and callers only treat a strictly positive ratio as a
        // discount.
        if (discountedPrice == null) return -1f
        // A zero price would divide by zero, so it returns -1 instead.
        if (price == 0f) return -1f

        // For example, price 10000 and discounted 7500 give (10000-7500)/10000 = 0.25. A
        // discounted price above the price gives a negative ratio.
        return (price - discountedPrice) / price
    }

    /**
     * 가격에 통화 단위를 붙여서 포맷팅한다.
     *
     * @param context Context
     * @param price 가격
     * @return 통화 단위가 붙은 포맷팅된 가격
     */
    @Suppress("SameParameterValue")
    private fun formatPrice(context: Context, price: Float?): String {
        // A null price becomes an empty string. Otherwise toLong drops any fraction, so 9990.9 is
        // shown as 9990.
        if (price == null) return ""
        return formatPriceUnit(context, price.toLong())
    }

    private fun formatPriceUnit(context: Context, price: Long): String {
        // The string resource is the format pattern and receives the price as a Long, formatted in
        // the default locale.
        return String.format(Locale.getDefault(), context.getString(R.string.bzv_cps_price_unit), price)
    }

    private fun openPriceCheckUrl(nativeAd: NativeAd, product: Product, view: View) {
        // The click is tracked before the launch, so it is recorded even when starting the
        // activity fails.
        FeedEventTracker(nativeAd.unitId).trackEvent(FeedEventTracker.EventType.FEED_CLICK, FeedEventTracker.EventName.COMPARE_PRICE)

        try {
            // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that may not be an
            // Activity. Any exception, such as no app handling the URL, is caught and logged.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(product.priceCheckUrl)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(intent)
        } catch (e: Exception) {
            BuzzLog.e("DefaultCpsAdsAdapterNew", "", e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdsAdapter.NativeAdViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.bz_view_feed_shopping_ad_new, parent, false) as NativeAdView

        // The background is set once per created view, not on every bind. It has 10-pixel rounded
        // corners on every side and is filled with the separator color.
        view.findViewById<ViewGroup>(R.id.comparePriceButton)?.let {
            val shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 10f).build()
            val backgroundDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
                fillColor = ContextCompat.getColorStateList(parent.context, R.color.bz_background_seperator)
            }
            ViewCompat.setBackground(it, backgroundDrawable)
        }

        return AdsAdapter.NativeAdViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdsAdapter.NativeAdViewHolder, nativeAd: NativeAd) {
        val nativeAdView = (holder.itemView as NativeAdView)
        val context = nativeAdView.context
        val ad = nativeAd.ad

        val mediaView = nativeAdView.findViewById<MediaView>(R.id.mediaView)
        val originalPriceTextView = nativeAdView.findViewById<TextView>(R.id.textOriginalPrice)
        val priceTextView = nativeAdView.findViewById<TextView>(R.id.textPrice)
        val discountRatioTextView = nativeAdView.findViewById<TextView>(R.id.textDiscountRatio)
        // The reward view and the compare button are taken as non-null, so the shopping layout
        // must contain both ids.
        val rewardView: DefaultRewardView = nativeAdView.findViewById(R.id.rewardView)
        val comparePriceButton: ViewGroup = nativeAdView.findViewById<ViewGroup>(R.id.comparePriceButton)

        val theme = FeedThemeManager.get(unitId = nativeAd.unitId)
        rewardView.setBuzzAdTheme(theme)

        // The ad's creative is set on the media view before the binder runs.
        mediaView.setCreative(ad.creative)
        mediaView.setVideoEventListener(object : VideoEventListener {
            override fun onVideoStarted() {}
            override fun onVideoEnded() {}
            override fun onResume() {}
            override fun onPause() {}
            override fun onReplay() {}
            override fun onError(videoErrorStatus: VideoErrorStatus, errorMessage: String?) {
                errorMessage?.let {
                    Toast.makeText(mediaView.context, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
            override fun onLanding() {}
        })

        // With no product, this bind leaves the price texts and the compare button untouched.
        ad.product?.let { product ->
            val discountRatio = calculateDiscountRatio(product.price, product.discountedPrice)
            // Only a real markdown takes this branch. For example, 10000 down to 7500 shows the
            // 7500 price, the 10000 original and "25%". An equal or higher discounted price falls
            // through to the else branch.
            if (product.discountedPrice != null && discountRatio > 0f) {
                priceTextView.text = formatPrice(context, product.discountedPrice)
                originalPriceTextView.text = formatPrice(context, product.price)
                discountRatioTextView.text = discountRatioFormat.format(discountRatio)
                originalPriceTextView.visibility = View.VISIBLE
                discountRatioTextView.visibility = View.VISIBLE
            } else {
                priceTextView.text = formatPrice(context, product.price)
                // The text is cleared as well as hidden, so a recycled row keeps no earlier
                // product's price.
                originalPriceTextView.text = ""
                originalPriceTextView.visibility = View.GONE
                discountRatioTextView.visibility = View.GONE
            }

            // The button appears only for a non-empty URL. Its listener captures this bind's
            // nativeAd and product, which replace any earlier listener.
            if (!product.priceCheckUrl.isNullOrEmpty()) {
                comparePriceButton.visibility = View.VISIBLE
                comparePriceButton.setOnClickListener { view ->
                    openPriceCheckUrl(nativeAd, product, view)
                }
            } else {
                comparePriceButton.visibility = View.GONE
            }
        }

        // Besides the reward view, the three price texts are registered as clickable views, so
        // taps on them are handled along with the ad's other clickable views.
        NativeAdViewBinderNew
            .Builder(nativeAdView, mediaView)
            .rewardView(rewardView)
            .addClickableView(discountRatioTextView)
            .addClickableView(priceTextView)
            .addClickableView(originalPriceTextView)
            .build()
            .bind(nativeAd)

        // Re-measure the price texts after binding
        originalPriceTextView.requestLayout()
        // Both texts are requested, because either may have changed text or visibility in this
        // bind.
        priceTextView.requestLayout()
    }
}
