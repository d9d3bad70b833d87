/*
 * Presents the feed interstitial. init stores the unit ID and builds a campaign interactor. load
 * then requests one native ad through FeedInterstitialAdLoader and routes the result to the view.
 * An ad with an SDK creative is kept in nativeAd and shown; any other ad is stored in ad, after
 * which load does nothing. Failures are logged, set hasError and show the error view. The loading
 * flag stops a second request while one is pending.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import android.annotation.SuppressLint
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog

class FeedInterstitialPresenter(private val view: FeedInterstitialContract.View) :
    FeedInterstitialContract.Presenter {
    private var interactor: CampaignInteractor? = null
    private var ad: Ad? = null
    private var nativeAd: NativeAd? = null
    private var unitId: String? = null
    private var loading: Boolean = false
    private var hasError = false

    private fun createInteractor(launcher: Launcher) {
        interactor = CampaignInteractor(
            view.interstitialContext,
            BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher,
            launcher
        )
    }

    @SuppressLint("CheckResult")
    private fun requestAd(unitId: String) {
        subscribeAd(unitId)
    }

    @SuppressLint("CheckResult")
    private fun subscribeAd(unitId: String) {
        // Skips when a request is pending or an SDK ad is already held, so repeated load calls do
        // not start parallel requests.
        if (!loading && nativeAd == null) {
            loading = true
            FeedInterstitialAdLoader.loadNativeAd(unitId)
                .subscribe({ handleLoaded(it) }, { handleFailure(it) })
        }
    }

    private fun handleLoaded(nativeAd: NativeAd) {
        loading = false
        // Only CreativeSdk ads are shown here. For any other creative the ad is stored and load is
        // called again, which returns at once because ad is now non-null.
        if (nativeAd.ad.creative is CreativeSdk) {
            this.nativeAd = nativeAd
            showNativeAd(nativeAd)
        } else {
            ad = nativeAd.ad
            load()
        }
    }

    private fun handleFailure(throwable: Throwable) {
        BuzzLog.e(TAG, "", throwable)
        loading = false
        handleError()
    }

    private fun handleError() {
        // hasError lets canCloseDialog allow dismissal after a failure.
        hasError = true
        view.showError()
    }

    private fun showNativeAd(nativeAd: NativeAd) {
        // A successful show clears any earlier error, so closing then depends on the impression.
        hasError = false
        view.showAd(nativeAd)
    }

    override fun init(unitId: String, launcher: Launcher) {
        this.unitId = unitId
        createInteractor(launcher)
    }

    override fun isInitialized(): Boolean {
        // Initialization is judged by the unit ID alone.
        return unitId != null
    }

    override fun load() {
        val unitId = this.unitId
        // Does nothing before init, or once a non-SDK ad has been stored.
        if (ad == null && unitId != null) {
            requestAd(unitId)
        }
    }

    override fun onClicked(ad: Ad) {
        // Click beacons are sent only for SDK creatives. Nothing is sent if init was never called,
        // since interactor is then null.
        if (ad.creative is CreativeSdk) {
            interactor?.callClickBeacons(ad.clickBeacons)
        }
    }

    override fun onDestroy() {}

    override fun canCloseDialog(): Boolean {
        // Closing is allowed after an error or once the held SDK ad reports an impression. For
        // example, with an SDK ad loaded but not yet impressed and no error, this returns false.
        return hasError || nativeAd?.isImpressed == true
    }

    companion object {
        private const val TAG: String = "FeedInterstitialPresenter"
    }
}
