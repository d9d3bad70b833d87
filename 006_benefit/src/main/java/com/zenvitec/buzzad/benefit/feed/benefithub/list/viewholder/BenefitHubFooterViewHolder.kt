/*
 * Renders the list footer, whose privacy policy link forwards clicks to the shared view model; the
 * bound item's content is never read.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.view.View
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemFooterBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

internal class BenefitHubFooterViewHolder(
    private val binding: ZenvitecFeedFragmentBenefitHubItemFooterBinding,
    private val viewModel: BenefitHubFragmentViewModel
) : BenefitHubListViewHolder(binding.root) {
    /**
     * The view parameter is ignored and exists only to match the click listener signature for the
     * method reference.
     */
    private fun onPrivacyPolicyClicked(view: View?) {
        viewModel.onOpenPrivacyPolicyButtonClicked()
    }

    override fun bind(item: FeedListItem, position: Int) {
        // Setting the listener on every bind replaces the earlier one, so a recycled holder keeps
        // a single handler.
        binding.privacyPolicyLink.setOnClickListener(::onPrivacyPolicyClicked)
    }

    override fun unbind() {
    }
}
