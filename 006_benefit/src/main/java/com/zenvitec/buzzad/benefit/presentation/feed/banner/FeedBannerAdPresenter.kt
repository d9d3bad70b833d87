/*
 * Drives a feed banner: it fetches the ad on an IO thread, builds or reuses an ad-network banner
 * provider, binds it to the view, and relays load, click and impression events to an optional
 * listener. Clicks and impressions are reported through a CampaignInteractor built at load time
 * and an ImpressionTracker created when the banner finishes loading. All subscriptions share one
 * CompositeDisposable, so destroy cancels any stage still pending.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.banner

import android.annotation.SuppressLint
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FeedBannerAdPresenter(private val view: FeedBannerAdContract.View) : FeedBannerAdContract.Presenter {

    /**
     * Kept after the first successful creation and reused by later loads; resume, pause and
     * destroy forward to it.
     */
    private var bannerProvider: SdkBannerProvider? = null
    private var impressionTracker: ImpressionTracker? = null
    private var campaignInteractor: CampaignInteractor? = null
    private val disposables = CompositeDisposable()

    @SuppressLint("CheckResult")
    override fun load(unitId: String, sessionId: String?, feedBannerAdEventListener: FeedBannerAdEventListener?) {
        // Built before the request so that the click and impression handlers already find it when
        // the banner calls back.
        setUpCampaignInteractor(unitId, sessionId)
        // The provider stage starts only after the ad arrives on the main thread; both
        // subscriptions join disposables, and a failure in either stage reaches onAdLoadFailed.
        disposables.add(loadBannerAd(unitId)
            .subscribe({ ad ->
                disposables.add(loadBannerProvider(ad)
                    .subscribe({ bannerProvider -> setUpBannerAdView(ad, bannerProvider, feedBannerAdEventListener) }, { throwable ->
                        BuzzLog.e("FeedBannerAdPresenter", "", throwable)
                        feedBannerAdEventListener?.onAdLoadFailed(throwable)
                    }))
            }, { throwable ->
                BuzzLog.e("FeedBannerAdPresenter", "", throwable)
                feedBannerAdEventListener?.onAdLoadFailed(throwable)
            }))
    }

    override fun resume() {
        bannerProvider?.onResume()
    }

    override fun pause() {
        bannerProvider?.onPause()
    }

    override fun destroy() {
        // Disposing first stops a pending load from binding a banner after teardown; a disposed
        // CompositeDisposable also disposes anything added later.
        disposables.dispose()
        bannerProvider?.onDestroy()
        impressionTracker?.destroy()
    }

    private fun loadBannerAd(unitId: String): Single<Ad> {
        return FeedBannerAdLoader.loadBannerAd(unitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun loadBannerProvider(ad: Ad): Single<SdkBannerProvider> {
        // With a cached provider the ad is not used here, and the same provider is bound again.
        if (bannerProvider != null) {
            bannerProvider?.let {
                return Single.just(it)
            }
        }
        return FeedBannerAdLoader.loadBannerProvider(view.getContext(), ad)
            .doOnSuccess {
                bannerProvider = it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun setUpCampaignInteractor(unitId: String, sessionId: String?) {
        val feedConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(unitId, FeedConfig::class.java)
        campaignInteractor = CampaignInteractor(
            view.getContext(),
            sessionId?.let { object : BiSessionProvider { override val biSessionId = it } },
            BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher,
            feedConfig?.launcher ?: BuzzAdBenefitBase.getInstance().launcher
        )
    }

    private fun setUpBannerAdView(ad: Ad, bannerProvider: SdkBannerProvider, feedBannerAdEventListener: FeedBannerAdEventListener?) {
        val bannerEventListener = BannerEventListener(ad, feedBannerAdEventListener)
        bannerProvider.bind(view.getContext(), view.getBannerViewBinder(bannerEventListener))
    }

    private inner class BannerEventListener(
        private val ad: Ad,
        private val bannerAdEventListener: FeedBannerAdEventListener?
    ) : SdkBannerProvider.BannerAdEventListener {

        override fun onAdLoaded() {
            BuzzLog.d("FeedBannerAdPresenter", "Banner Loaded")
            // Each load callback replaces the tracker, destroying the old one so that only one
            // tracker watches the view.
            if (impressionTracker != null) {
                impressionTracker?.destroy()
            }
            impressionTracker = ImpressionTracker(view.getView(), DEFAULT_IMPRESSION_RATIO, ImpressionListener())
            bannerAdEventListener?.onAdLoaded()
        }

        override fun onAdFailed(throwable: Throwable) {
            BuzzLog.e("FeedBannerAdPresenter", "Banner Load Failed", throwable)
            bannerAdEventListener?.onAdLoadFailed(throwable)
        }

        override fun onAdClicked() {
            campaignInteractor?.callClickBeacons(ad.getClickBeacons())
            bannerAdEventListener?.onClicked()
        }

        private inner class ImpressionListener : ImpressionTracker.OnImpressListener {

            override fun onImpress(view: android.view.View) {
                // The ad's impressed flag makes the impression URLs fire at most once per Ad
                // object, even if the tracker reports again.
                if (!ad.isImpressed()) {
                    ad.markAsImpressed()
                    campaignInteractor?.impress(ad.getImpressionUrls())
                    bannerAdEventListener?.onImpressed()
                }
            }
        }
    }

    companion object {
        /**
         * Ratio handed to every ImpressionTracker together with the banner's root view.
         */
        private const val DEFAULT_IMPRESSION_RATIO = 0.5f
    }


}
