/*
 * Maps a failed filter list load to a view model state chosen by the AdError type derived from the
 * throwable. Timeouts become NetworkError, server and invalid parameter errors ServerError,
 * pending or empty responses and the age policy CampaignError built on the current state, and
 * privacy, initialization and unknown types UnknownError carrying the logged text. Any other type
 * is only logged.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.lib.BuzzLog

internal class LoadFilterListErrorHandler(
    private val viewModel: BenefitHubFragmentViewModel,
    private val filterIndex: Int
) : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        val adError = AdError(throwable)
        BuzzLog.d(
            "BenefitHubFragmentViewModel",
            "loadFilterList error. type: ${adError.adErrorType}, message: ${adError.message}"
        )

        when (adError.adErrorType) {
            AdError.AdErrorType.CONNECTION_TIMEOUT -> {
                viewModel.setState(BenefitHubState.NetworkError(adError))
            }

            AdError.AdErrorType.SERVER_ERROR -> {
                viewModel.setState(BenefitHubState.ServerError(adError))
            }

            AdError.AdErrorType.WAITING_FOR_RESPONSE,
            AdError.AdErrorType.EMPTY_RESPONSE -> {
                // Only the first filter marks the initial load as failed; an empty response on a
                // later filter leaves that flag as it is.
                if (filterIndex == 0) {
                    viewModel.isInitialLoadFailed = true
                }
                // CampaignError is built from the current state, so this branch requires that
                // state to be non-null.
                viewModel.setState(
                    BenefitHubState.CampaignError(
                        adError, viewModel.state.value!!
                    )
                )
            }

            AdError.AdErrorType.GOOGLE_AGE_POLICY -> {
                viewModel.setState(
                    BenefitHubState.CampaignError(adError, viewModel.state.value!!)
                )
            }

            // Invalid parameters are shown the same way as a server error.
            AdError.AdErrorType.INVALID_PARAMETERS -> {
                viewModel.setState(BenefitHubState.ServerError(adError))
            }

            AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED,
            AdError.AdErrorType.NOT_INITIALIZED,
            AdError.AdErrorType.UNKNOWN -> {
                // The message repeats the logged type and message so the state carries the same
                // detail as the log.
                viewModel.setState(
                    BenefitHubState.UnknownError(
                        "BenefitHubFragmentViewModel loadFilterList error. " +
                                "type: ${adError.adErrorType}, message: ${adError.message}"
                    )
                )
            }

            else -> {}
        }
    }
}
