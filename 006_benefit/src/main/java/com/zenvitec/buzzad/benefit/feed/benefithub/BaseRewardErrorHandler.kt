/*
 * Handles a failed base reward step by logging the reward together with the error, then moving the
 * view model back to an idle state.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.lib.BuzzLog

internal class BaseRewardErrorHandler(
    private val baseReward: BaseReward,
    private val viewModel: BenefitHubFragmentViewModel
) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        BuzzLog.d("BenefitHubFragmentViewModel", "Failed to handle base reward: $baseReward", it)
        // Idle wraps the current state value, so whatever was shown before the failure is kept.
        viewModel.setState(
            BenefitHubState.Idle(viewModel.state.value)
        )
    }
}
