/*
 * Requests renderers for the SDK ad items of a feed list, with each request bounded by a timeout
 * and its result delivered on the main thread. sdkRendererMap records which NativeAd objects
 * already have a renderer, so repeated loads skip them and callers can query them. loadingSubject
 * holds a busy flag that makes overlapping loadAds calls return at once. A shared AtomicInteger of
 * outstanding requests is passed to the success and failure handlers, and the listener receives
 * item changes, no-fill and completion.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.adnadloader.SdkRendererFactory
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class FeedSdkAdsLoader(
    private val sdkRendererFactory: SdkRendererFactory,
) {

    // 어느 외부 광고를 렌더링중인지 확인하기 위한 맵
    internal val sdkRendererMap: HashMap<NativeAd, SdkRenderer> = hashMapOf()

    /**
     * [loadAds] 의 중복 호출 방지를 위한 BehaviorSubject.
     */
    internal val loadingSubject = BehaviorSubject.create<Boolean>()

    /**
     * 피드 아이템 중 SDK 광고를 로드합니다.
     * [eventListener] 를 통해 광고 로드 상태를 업데이트합니다.
     * 로드가 모두 종료된 경우 [SdkLoadEventListener.onComplete] 을 호출합니다
     *
     * @param feedListItems 현재 렌더링된 피드 아이템 리스트
     * @param eventListener 광고 로드 상태를 업데이트할 리스너
     */
    fun loadAds(
        feedListItems: List<FeedListItem>,
        eventListener: SdkLoadEventListener,
    ) {
        // While the flag is true, any further call returns without loading or calling the
        // listener.
        if (loadingSubject.value == true) return
        loadingSubject.onNext(true)

        // Maps each SDK ad to its position in the feed, in feed order; if the same NativeAd
        // appears twice, the later position overwrites the earlier one.
        val nativeAdPairs = feedListItems.mapIndexedNotNull { idx, item ->
            if (item is FeedListItem.SdkAd) item.nativeAd to idx else null
        }.toMap(LinkedHashMap())

        val loadingCount = AtomicInteger(nativeAdPairs.size)

        nativeAdPairs.forEach { (nativeAd, idx) ->
            if (sdkRendererMap.containsKey(nativeAd)) {
                loadingCount.addAndGet(-1)
                return@forEach
            }

            // Expects every SDK ad's creative to be a CreativeSdk; any other creative type throws
            // ClassCastException here.
            val adnAdLoadData = (nativeAd.ad.creative as CreativeSdk).adnAdLoadData

            sdkRendererFactory.create(adnAdLoadData)
                .timeout(SDK_AD_TIMEOUT, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SdkRendererSuccess(
                        nativeAd,
                        idx,
                        this@FeedSdkAdsLoader,
                        loadingCount,
                        eventListener,
                    ),
                    SdkRendererFailure(
                        nativeAd,
                        idx,
                        this@FeedSdkAdsLoader,
                        loadingCount,
                        eventListener,
                    ),
                )
            if (loadingCount.get() <= 0) eventListener.onComplete()
        }

        // Covers the case where nothing was requested. With three SDK ads already in the map, the
        // count drops from 3 to 0, so the busy flag is cleared and onComplete fires at once.
        if (loadingCount.get() <= 0) {
            loadingSubject.onNext(false)
            eventListener.onComplete()
        }
    }

    fun hasAdLoadAttempted(nativeAd: NativeAd): Boolean {
        return sdkRendererMap.containsKey(nativeAd)
    }

    fun getSdkRenderer(nativeAd: NativeAd): SdkRenderer? {
        return sdkRendererMap[nativeAd]
    }

    /**
     * True once the map holds at least one renderer.
     */
    fun isAdnFilled(): Boolean {
        return sdkRendererMap.values.filterNotNull().isNotEmpty()
    }

    /**
     * Emptying the map makes the next loadAds request every SDK ad again and makes
     * hasAdLoadAttempted false for all of them.
     */
    fun clear() {
        sdkRendererMap.clear()
    }

    interface SdkLoadEventListener {
        fun onNotifyItemChanged(itemIndex: Int)
        fun onSdkAdsNoFill()
        fun onComplete()
    }

    companion object {

        const val SDK_AD_TIMEOUT = 5_000L
    }
}
