/*
 * Inflates a benefit hub ad item layout and binds a NativeAd into it through a NativeAdViewBinder,
 * showing a price layout for shopping products and a plain layout otherwise. onCreateView must run
 * before onBindView or getNativeAdView, because both read the lateinit binding. onBindView keeps
 * the ad and its binder so that onDestroyView can unbind them later.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemAdBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import java.util.Locale
import kotlin.math.roundToInt

class DefaultBenefitHubAdViewAdapter : BenefitHubAdViewAdapter {
    private lateinit var binding: ZenvitecFeedFragmentBenefitHubItemAdBinding

    private var nativeAd: NativeAd? = null
    private var binder: NativeAdViewBinder? = null

    private fun bindPrice(product: Product) {
        val discountedPrice = product.discountedPrice
        if (discountedPrice != null) {
            // The strike-through is applied whenever a discounted price exists, but the original
            // price text is emptied below if the rate works out to zero.
            binding.originalPriceText.paintFlags =
                binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // The rate is a rounded percentage: a price of 10000 discounted to 7500 gives 2500 /
            // 10000 * 100 = 25; a discounted price that is not lower gives 0.
            val discountRate = if (product.price > discountedPrice) {
                ((product.price - discountedPrice) / product.price * 100).roundToInt()
            } else {
                0
            }
            if (discountRate > 0) {
                binding.priceText.text = formatPrice(discountedPrice.toLong())
                binding.originalPriceText.text = formatPrice(product.price.toLong())
                // Locale.ROOT keeps the digits plain, and "%%" prints a literal percent sign, so
                // 25 becomes "25%".
                binding.discountPercentageText.text = String.format(Locale.ROOT, "%d%%", discountRate)
                binding.discountPercentageText.visibility = View.VISIBLE
            } else {
                binding.priceText.text = formatPrice(product.price.toLong())
                // Emptying the text keeps a value from an earlier bindPrice call on this binding
                // from staying visible.
                binding.originalPriceText.text = ""
                binding.discountPercentageText.visibility = View.GONE
            }
        } else {
            binding.priceText.text = formatPrice(product.price.toLong())
            binding.originalPriceText.text = ""
            binding.discountPercentageText.visibility = View.GONE
        }
    }

    private fun formatPrice(price: Long): String {
        // The string resource is read from the application context held by the BuzzAdBenefitBase
        // singleton, not from the context passed to onCreateView.
        val context: Context =
            BuzzAdBenefitBase.getInstance().core.applicationContext
        return String.format(
            Locale.getDefault(),
            context.getString(R.string.zenvitec_feed_cps_price_unit),
            price
        )
    }

    override fun onCreateView(context: Context, parent: ViewGroup): View {
        binding = ZenvitecFeedFragmentBenefitHubItemAdBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            parent,
            false
        )
        return binding.root
    }

    override fun onBindView(nativeAd: NativeAd) {
        val builder = NativeAdViewBinder.Builder(binding.root, binding.adMediaView)
            .addClickableView(binding.clickableArea)
            .ctaView(binding.ctaViewFrame.ctaView)
            .iconImageView(binding.adIconImage)
            .titleTextView(binding.adTitleText)
            .descriptionTextView(binding.adDescriptionText)

        // Ads without a shopping product use the excps layout, and only shopping ads get price
        // binding.
        if (nativeAd.shoppingProduct == null) {
            binding.excpsLayout.visibility = View.VISIBLE
            binding.cpsLayout.visibility = View.GONE
        } else {
            binding.excpsLayout.visibility = View.GONE
            binding.cpsLayout.visibility = View.VISIBLE
            bindPrice(nativeAd.shoppingProduct!!)
        }

        val binder = builder.build()

        // Binding happens after visibility is set, so the binder sees the final layout.
        binder.bind(nativeAd)

        this.nativeAd = nativeAd
        this.binder = binder
    }

    override fun onDestroyView() {
        // Both fields are nulled afterwards, so calling this twice unbinds only once.
        binder?.unbind()
        nativeAd = null
        binder = null
    }

    override fun getNativeAdView(): NativeAdView {
        return binding.nativeAdView
    }
}
