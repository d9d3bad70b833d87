/*
 * Once the activity is resumed, closes the video ad through the view model and resets the
 * interstitial index to 0.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import androidx.lifecycle.withResumed

internal suspend fun LuckyBoxActivity.closeVideoAdWhenResumed() {
    withResumed {
        viewModel.closeVideoAd()
        interstitialIndex = 0
    }
}
