/*
 * Suspends the caller until the activity's lifecycle reaches at least RESUMED, then shows the
 * interstitial.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import androidx.lifecycle.whenResumed

import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdLoaderWrapper

internal suspend fun LuckyBoxActivity.showInterstitialWhenResumed(
    executor: BuzzBannerInterstitialAdLoaderWrapper.BuzzBannerInterstitialExecutorWrapper
) {
    // whenResumed runs the block only while the lifecycle is at least RESUMED.
    whenResumed {
        executor.show()
    }
}
