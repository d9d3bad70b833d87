/*
 * Builds the benefit hub header, which shows the total reward and an inquiry button. onCreateView
 * inflates the binding and onBindView fills it, so onBindView must run after onCreateView or the
 * lateinit binding throws. Taps on the inquiry button go to the shared view model.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import io.reactivex.disposables.CompositeDisposable
import java.text.DecimalFormat

internal class DefaultBenefitHubHeaderAdapter(
    private val contextForResource: Context,
    private val viewModel: BenefitHubFragmentViewModel,
) : FeedHeaderViewAdapter {
    /**
     * Set only in onCreateView; each call replaces it with a fresh inflation.
     */
    private lateinit var binding: ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        context: Context,
        parent: ViewGroup,
    ): View {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onBindView(
        view: View,
        reward: Int,
    ) {
        // Groups thousands with the default locale's separator, so 1234567 becomes "1,234,567"
        // where commas are used.
        val decimalFormat = DecimalFormat("#,###")
        val formattedPoints = decimalFormat.format(reward)
        // The text comes from contextForResource rather than the view's own context.
        binding.totalPointsTextView.text = contextForResource.getString(R.string.zenvitec_feed_benefit_hub_header_total_reward, formattedPoints)
        binding.inquiryButton.setOnClickListener { onInquiryButtonClick(this, it) }
    }

    override fun onDestroyView() {
        disposables.dispose()
    }

    private fun onInquiryButtonClick(
        adapter: DefaultBenefitHubHeaderAdapter,
        view: View,
    ) {
        adapter.viewModel.onInquiryButtonClicked()
    }

    companion object
}
