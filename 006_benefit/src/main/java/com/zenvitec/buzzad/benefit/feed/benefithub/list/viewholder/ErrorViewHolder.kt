/*
 * Shows an error state inside the list and picks which error screen to draw from the error type
 * carried by the item. Display work goes to a helper that is built once per holder from the theme,
 * binding and view model. Campaign errors also pass along the view model's retry count. The
 * unexpected types are reported remotely before the generic screen is shown.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.error.BenefitHubErrorViewHelper
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubErrorViewBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.errortracker.BuzzRemoteLog

internal class ErrorViewHolder(
    private val buzzAdFeedTheme: BuzzAdFeedTheme,
    private val binding: ZenvitecFeedFragmentBenefitHubErrorViewBinding,
    private val viewModel: BenefitHubFragmentViewModel
) : BenefitHubListViewHolder(binding.root) {

    private val errorViewHelper = BenefitHubErrorViewHelper(buzzAdFeedTheme, binding, viewModel)

    override fun bind(item: FeedListItem, position: Int) {
        // Any item other than ErrorView makes this cast throw ClassCastException.
        item as FeedListItem.ErrorView
        when (item.adError.adErrorType) {
            AdError.AdErrorType.GOOGLE_AGE_POLICY -> {
                errorViewHelper.showAgePolicyErrorView()
            }
            AdError.AdErrorType.SERVER_ERROR,
            AdError.AdErrorType.INVALID_PARAMETERS,
            AdError.AdErrorType.EMPTY_RESPONSE -> {
                // The helper receives the full error and the view model's retry count as it stands
                // at bind time.
                errorViewHelper.showCampaignErrorView(item.adError, viewModel.retryCount)
            }
            // Timeouts, pending responses, a disallowed privacy policy, missing initialization and
            // unknown errors all share the generic screen after a remote report that includes the
            // error text.
            AdError.AdErrorType.CONNECTION_TIMEOUT,
            AdError.AdErrorType.WAITING_FOR_RESPONSE,
            AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED,
            AdError.AdErrorType.NOT_INITIALIZED,
            AdError.AdErrorType.UNKNOWN -> {
                BuzzRemoteLog.sendUnknownError(
                    BuzzRemoteLog.UnknownError(
                        "ErrorViewHolder",
                        "bind error: ${item.adError}"
                    )
                )
                errorViewHelper.showUnknownErrorView()
            }
            else -> {}
        }
    }

    override fun unbind() {
    }

    companion object
}
