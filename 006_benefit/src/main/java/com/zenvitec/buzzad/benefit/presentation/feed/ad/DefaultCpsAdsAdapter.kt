/*
 * Turns a native shopping ad into a feed row. onCreateViewHolder inflates the shopping layout as a
 * NativeAdView. onBindViewHolder fills that view's media, call-to-action, price and compare-price
 * views, then hands the row to NativeAdViewBinder. Prices come from the ad's Product: a
 * struck-through original price and a rounded discount percentage appear only when the discounted
 * price is meaningfully below the list price. The compare-price link opens the product's
 * price-check URL in a new task and logs any exception raised while starting it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener
import com.zenvitec.lib.BuzzLog
import java.util.Locale
import kotlin.math.roundToInt

@Deprecated("It is not used anymore at BenefitHub.")
class DefaultCpsAdsAdapter : AdsAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NativeAdViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.zenvitec_feed_view_feed_shopping_ad, parent, false
        ) as NativeAdView
        return NativeAdViewHolder(view)
    }

    override fun onBindViewHolder(holder: NativeAdViewHolder, nativeAd: NativeAd) {
        super.onBindViewHolder(holder, nativeAd)
        // The cast holds because onCreateViewHolder always builds the holder around the inflated
        // NativeAdView.
        val nativeAdView = holder.itemView as NativeAdView
        val context = nativeAdView.context
        val ad = nativeAd.ad
        val mediaView = nativeAdView.findViewById<MediaView>(R.id.mediaView)
        val ctaView = nativeAdView.findViewById<DefaultCtaView>(R.id.ctaView)

        val discountedPriceText = nativeAdView.findViewById<TextView>(R.id.discountedPriceText)
        val originalPriceText = nativeAdView.findViewById<TextView>(R.id.originalPriceText)
        val discountPercentageText = nativeAdView.findViewById<TextView>(R.id.discountPercentageText)
        val comparePriceButton = nativeAdView.findViewById<TextView>(R.id.comparePriceButton)
        // The theme is looked up by the ad's unit id, and its colorPrimary is reused below for the
        // compare-price button.
        val buzzAdTheme = FeedThemeManager.get(nativeAd.unitId)

        // CTA & Media
        ctaView.setBuzzAdTheme(buzzAdTheme)
        mediaView.setCreative(ad.getCreative())
        // Only onError reacts, by showing the error message as a short toast; a null message shows
        // nothing, and every other callback is a no-op.
        mediaView.setVideoEventListener(object : VideoEventListener {
            override fun onVideoStarted() {
            }

            override fun onVideoEnded() {
            }

            override fun onResume() {
            }

            override fun onPause() {
            }

            override fun onReplay() {
            }

            override fun onLanding() {
            }

            override fun onError(
                videoErrorStatus: VideoErrorStatus,
                errorMessage: String?
            ) {
                errorMessage?.let {
                    Toast.makeText(mediaView.context, it, Toast.LENGTH_SHORT).show()
                }
            }

        })

        // Prices
        val product = ad.getProduct()
        // With no product, the price and compare-price views are left as they are.
        if (product != null) {
            val discountedPrice = product.discountedPrice
            if (discountedPrice != null) {
                val fDiscountedPrice = discountedPrice.toFloat()
                // The strike-through flag is set whenever a discounted price exists, including the
                // case below where the original text is then cleared.
                originalPriceText.paintFlags = originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // For example, a price of 10000 with a discounted price of 7500 gives 2500 / 10000
                // * 100 = 25. A discounted price of 9996 gives 0.04, which rounds to 0. A
                // discounted price at or above the price also gives 0.
                val discountPercentage = if (product.price > fDiscountedPrice) {
                    ((product.price - fDiscountedPrice) / product.price * 100).roundToInt()
                } else {
                    0
                }
                // A percentage that rounds to 0 is treated like no discount: only the list price
                // is shown, and the badge is hidden.
                if (discountPercentage > 0) {
                    // toLong truncates, so a price of 7499.9 is shown as 7499.
                    discountedPriceText.text = formatPrice(context, fDiscountedPrice.toLong())
                    originalPriceText.text = formatPrice(context, product.price.toLong())
                    // Locale.ROOT keeps the digits plain, and %% writes a literal percent sign,
                    // giving text such as "25%".
                    discountPercentageText.text = String.format(Locale.ROOT, "%d%%", discountPercentage)
                    discountPercentageText.visibility = View.VISIBLE
                } else {
                    discountedPriceText.text = formatPrice(context, product.price.toLong())
                    originalPriceText.text = ""
                    discountPercentageText.visibility = View.GONE
                }
            } else {
                discountedPriceText.text = formatPrice(context, product.price.toLong())
                originalPriceText.text = ""
                discountPercentageText.visibility = View.GONE
            }
            // A null or empty price-check URL hides the button entirely.
            if (!product.priceCheckUrl.isNullOrEmpty()) {
                comparePriceButton.visibility = View.VISIBLE
                comparePriceButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        buzzAdTheme.colorPrimary
                    )
                )
                comparePriceButton.paintFlags = comparePriceButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                comparePriceButton.setOnClickListener { view: View ->
                    openPriceCheckUrl(
                        product,
                        view
                    )
                }
            } else {
                comparePriceButton.visibility = View.GONE
            }
        }

        // The price texts and the percentage badge are registered as clickable views, but the
        // compare button is not, so its taps are handled only by its own listener.
        val builder = NativeAdViewBinder.Builder(nativeAdView, mediaView)
            .ctaView(ctaView)
            .addClickableView(discountPercentageText)
            .addClickableView(discountedPriceText)
            .addClickableView(originalPriceText)
            .build()
        builder.bind(nativeAd)
    }

    private fun openPriceCheckUrl(product: Product, view: View) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the view's context is not an
            // Activity. A malformed URL or a missing handler ends up in the catch block.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(product.priceCheckUrl))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(intent)
        } catch (e: Exception) {
            BuzzLog.e(TAG, "", e)
        }
    }

    /**
     * The format pattern comes from a string resource and is applied with the default locale to
     * the whole-number price.
     */
    private fun formatPrice(context: Context, price: Long): String {
        return String.format(
            Locale.getDefault(),
            context.getString(R.string.zenvitec_feed_cps_price_unit),
            price
        )
    }

    companion object {
        private const val TAG = "DefaultCpsAdsAdapterOriginal"
    }

    /** Another look for this adapter's rows: the views it makes and how it binds an ad to them. */
    internal interface CpsAdsAdapterDesign {
        fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): NativeAdViewHolder
        fun onBindViewHolder(holder: NativeAdViewHolder, nativeAd: NativeAd)
    }
}
