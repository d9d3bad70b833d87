/*
 * On a video ad failure, tries the next interstitial loader in the list. Only once every loader
 * has failed does it reset the index, remove the dim overlay, show an error toast and notify the
 * view model.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import androidx.lifecycle.whenResumed

import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzbanner.AdError

internal suspend fun LuckyBoxActivity.onVideoAdErrorWhenResumed(adError: AdError) {
    whenResumed {
        // With 3 loaders, a failure at index 0 or 1 moves to the next loader, and a failure at
        // index 2 takes the else branch.
        if (interstitialAdLoaders.size > interstitialIndex + 1) {
            interstitialIndex += 1
            interstitialAdLoaders[interstitialIndex].requestAd()
        } else {
            interstitialIndex = 0
            binding.root.removeView(dimView)
            // Error code 1000 selects the network message string, and any other code selects the
            // try-again string.
            if (adError.errorCode == 1000) {
                showToast(getString(R.string.zenvitec_feed_lucky_box_error_message_network))
            } else {
                showToast(getString(R.string.zenvitec_feed_lucky_box_error_message_try_again))
            }
            viewModel.onVideoAdError()
        }
    }
}
