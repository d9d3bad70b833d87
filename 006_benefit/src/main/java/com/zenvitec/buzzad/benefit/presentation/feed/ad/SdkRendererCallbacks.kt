/*
 * Success and failure callbacks for one ad's SDK render share the round's AtomicInteger with the
 * others. Each decrements it, and the one that brings it to zero calls finishRound. finishRound
 * ends the loading signal, reports no fill when isAdnFilled is false, and then reports completion
 * in either case.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicInteger

/** An SDK ad's renderer is ready: it is kept for the ad and its row redrawn; the last load of the round completes it. */
internal class SdkRendererSuccess(
    private val nativeAd: NativeAd,
    private val index: Int,
    private val loader: FeedSdkAdsLoader,
    private val loadingCount: AtomicInteger,
    private val eventListener: FeedSdkAdsLoader.SdkLoadEventListener,
) : Consumer<SdkRenderer> {
    override fun accept(sdkRenderer: SdkRenderer) {
        // The renderer is stored before the row is notified, so whatever the redraw reads from
        // sdkRendererMap already holds it.
        loader.sdkRendererMap[nativeAd] = sdkRenderer
        eventListener.onNotifyItemChanged(index)
        // Three loads start the count at 3; after two successes and one failure it reaches 0, and
        // the last callback finishes the round, whichever kind it is.
        if (loadingCount.decrementAndGet() <= 0) finishRound(loader, eventListener)
    }
}

/** An SDK ad could not be rendered; once every load of the round is over with none filled, the listener hears of no fill. */
internal class SdkRendererFailure(
    private val nativeAd: NativeAd,
    private val index: Int,
    private val loader: FeedSdkAdsLoader,
    private val loadingCount: AtomicInteger,
    private val eventListener: FeedSdkAdsLoader.SdkLoadEventListener,
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // A failure stores nothing and redraws nothing, but it still counts toward the end of the
        // round.
        if (loadingCount.decrementAndGet() <= 0) finishRound(loader, eventListener)
    }
}

private fun finishRound(loader: FeedSdkAdsLoader, eventListener: FeedSdkAdsLoader.SdkLoadEventListener) {
    loader.loadingSubject.onNext(false)
    // onSdkAdsNoFill comes before onComplete, and onComplete runs whether or not anything filled.
    if (!loader.isAdnFilled()) eventListener.onSdkAdsNoFill()
    eventListener.onComplete()
}
