/*
 * Waits one second, then checks the view model's current state. If the screen is still in the
 * interstitial-video state, it shows a retry toast and reports the video ad error; if the state
 * changed during that second, it does nothing.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import com.zenvitec.buzzad.benefit.presentation.feed.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class VideoAdErrorCoroutine(
    private val activity: LuckyBoxActivity,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        delay(1000)
        // Still waiting for the video ad after the delay: report an error
        if (activity.viewModel.viewState.value is LuckyBoxActivityViewModel.ViewState.ShowInterstitialVideoAd) {
            val errorMessage = activity.getString(R.string.zenvitec_feed_lucky_box_error_message_try_again)
            activity.showToast(errorMessage)
            activity.viewModel.onVideoAdError()
        }
    }
}
