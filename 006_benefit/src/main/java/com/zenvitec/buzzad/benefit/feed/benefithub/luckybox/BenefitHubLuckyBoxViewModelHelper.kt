/*
 * Loads one lucky box interstitial ad and later tells the hub whether to show it. loadInterstitial
 * subscribes to the view model's interstitial unit id on the io scheduler and handles each id on
 * the main thread by building a NativeAdLoader that asks for one ad. The first returned ad is kept
 * in interstitialAd. showLuckyBoxInterstitial reads that field, so it asks for the interstitial
 * state only after a load has produced an ad. The subscription goes into the caller's
 * CompositeDisposable, and failures are only logged.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.lib.BuzzLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BenefitHubLuckyBoxViewModelHelper(
    val viewModel: BenefitHubFragmentViewModel,
    val compositeDisposable: CompositeDisposable,
    val setStateCallback: (BenefitHubState) -> Unit
) {

    /**
     * Holds the ad from the latest non-empty load. It stays null until then, is never cleared
     * here, and only this class can set it.
     */
    var interstitialAd: NativeAd? = null
        private set

    fun loadInterstitial() {
        viewModel.luckyBoxInterstitialUnitId
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::loadNativeAd,
                ::logError,
            )
            .also { compositeDisposable.add(it) }
    }

    fun showLuckyBoxInterstitial() {
        val idleState = BenefitHubState.Idle(viewModel.state.value)
        // If no ad has loaded, for example after an empty result or a load error, only the Idle
        // state is sent.
        val newState =
            if (interstitialAd != null) BenefitHubState.ShowLuckyBoxInterstitial(idleState) else idleState
        setStateCallback(newState)
    }

    private fun loadNativeAd(interstitialUnitId: String) {
        val adLoader = NativeAdLoader(interstitialUnitId)
        // The params ask for a count of 1, so first() picks the only requested ad.
        adLoader.loadAds(
            object : NativeAdLoader.OnAdsLoadedListener {
                override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                    // An empty result keeps whatever ad was stored before, or null.
                    if (nativeAds.isNotEmpty()) {
                        interstitialAd = nativeAds.first()
                    }
                }

                // A failed load keeps interstitialAd unchanged.
                override fun onLoadError(adError: AdError) {
                    BuzzLog.d(
                        TAG,
                        "Failed to load interstitial ad: $adError"
                    )
                }
            },
            NativeAdLoaderParams.Builder().count(1).build()
        )
    }

    /**
     * In RxJava an error ends the unit id subscription, so no further ids arrive until
     * loadInterstitial is called again.
     */
    private fun logError(throwable: Throwable) {
        BuzzLog.d(
            TAG,
            "Failed to load interstitial unit id: $throwable"
        )
    }

    companion object {
        private const val TAG = "BenefitHubLuckyBoxViewModelHelper"
    }
}
