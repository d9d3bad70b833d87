/*
 * Reuses the base error helper for the inner error layout (binding.errorView) and keeps the outer
 * fullscreen binding to show and hide the whole container. Each show override first lets the base
 * fill and report the error, then makes the outer layout2 visible. hideFullscreenErrorView hides
 * that outer layout with isGone and leaves the inner content as it was. The helper also wires the
 * privacy policy footer link to the view model.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.error

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding

/**
 * Error view helper that also shows and hides the fullscreen error container.
 * */
class BenefitHubFullscreenErrorViewHelper(
    buzzAdFeedTheme: BuzzAdFeedTheme,
    binding: ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding,
    private val viewModel: BenefitHubFragmentViewModel,
) : BenefitHubErrorViewHelper(buzzAdFeedTheme, binding.errorView, viewModel) {
    /**
     * Holds the outer fullscreen binding. The base class keeps its own private binding for the
     * inner errorView, so the two don't clash.
     */
    private val binding = binding

    init {
        // Runs after the base init, so the base's loading-state observer is already registered by
        // this point.
        bindPrivacyPolicyLink()
    }

    private fun bindPrivacyPolicyLink() {
        binding.privacyPolicyFooter.privacyPolicyLink.setOnClickListener(::onOpenPrivacyPolicyClick)
    }

    private fun onOpenPrivacyPolicyClick(view: View) {
        viewModel.onOpenPrivacyPolicyButtonClicked()
    }

    fun hideFullscreenErrorView() {
        with(binding) {
            // isGone removes the container from layout instead of only hiding it.
            layout2.isGone = true
        }
    }

    override fun showProfileNotSetErrorView() {
        super.showProfileNotSetErrorView()
        binding.layout2.isVisible = true
    }

    override fun showPrivacyPolicyNotGrantedErrorView() {
        super.showPrivacyPolicyNotGrantedErrorView()
        binding.layout2.isVisible = true
    }

    override fun showNetworkErrorView(
        adError: AdError,
        retryCount: Int,
    ) {
        super.showNetworkErrorView(adError, retryCount)
        binding.layout2.isVisible = true
    }

    override fun showCampaignErrorView(
        adError: AdError,
        retryCount: Int,
    ) {
        super.showCampaignErrorView(adError, retryCount)
        binding.layout2.isVisible = true
    }

    override fun showAgePolicyErrorView() {
        super.showAgePolicyErrorView()
        binding.layout2.isVisible = true
    }

    override fun showServerErrorView() {
        super.showServerErrorView()
        binding.layout2.isVisible = true
    }

    override fun showUnknownErrorView() {
        super.showUnknownErrorView()
        binding.layout2.isVisible = true
    }
}
