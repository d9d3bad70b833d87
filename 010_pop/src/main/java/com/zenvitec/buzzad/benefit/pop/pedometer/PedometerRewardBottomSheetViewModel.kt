/*
 * Loads the ad shown in the pedometer reward sheet. NativeAdLoader is built from the configured
 * reward unit id. loadAd posts a loaded ad to nativeAd, or posts the error to nativeAdError and
 * logs it. Because the view model outlives the fragment's views, a posted ad is redelivered to any
 * new observer.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

class PedometerRewardBottomSheetViewModel @Inject constructor(pedometerConfig: PedometerConfig): ViewModel() {
    val TAG = "RewardBottomSheetVM"
    val nativeAd = MutableLiveData<NativeAd>()
    private val nativeAdLoader = NativeAdLoader(pedometerConfig.rewardUnitId)
    val nativeAdError = MutableLiveData<AdError>()

    fun loadAd() {
        nativeAdLoader.loadAd(object: NativeAdLoader.OnAdLoadedListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                // Qualified because the callback parameter shadows the LiveData property.
                this@PedometerRewardBottomSheetViewModel.nativeAd.value = nativeAd
            }

            override fun onLoadError(error: AdError) {
                nativeAdError.value = error

                BuzzLog.e(TAG, "Fail to load pedometer bottom sheet ad: ${error.localizedMessage}")
            }
        })
    }
}
