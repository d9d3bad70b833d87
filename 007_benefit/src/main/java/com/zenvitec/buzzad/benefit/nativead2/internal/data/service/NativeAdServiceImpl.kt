package com.zenvitec.buzzad.benefit.nativead2.internal.data.service

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.NativeAdRepository
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single

class NativeAdServiceImpl(
    private val nativeAdRepository: NativeAdRepository
) : NativeAdService {

    // adKey to NativeAd
    private val usingNativeAds: HashMap<Int, NativeAd> = HashMap()
    private val cachedNativeAds: ArrayDeque<NativeAd> = ArrayDeque()
    internal var nextNativeAd: NativeAd? = null

    override fun loadAds(requestAdCount: Int): Single<Int> {
        // State is reset when loadAds is called, not when the returned Single is subscribed.
        usingNativeAds.clear()
        cachedNativeAds.clear()
        nextNativeAd = null

        val firstAdsSingle = nativeAdRepository.loadNativeAds(requestAdCount, true)
        // One extra ad is requested up front to serve as the next ad on refresh
        val nextAdSingle = Single.defer { nativeAdRepository.loadNativeAds(1, false) }
        // The extra-ad request is made only after the first batch succeeds, inside flatMap, so it
        // pages on from that batch (its paging key is read when the request is made).
        // If it fails, nextNativeAd stays null and the first batch size is still returned.
        return firstAdsSingle
            .flatMap { ads ->
                cachedNativeAds.addAll(ads)
                nextAdSingle
                    .map(FirstCachedAdMapper(this, ads))
                    .onErrorReturn { ads.size }
            }
    }

    override fun getNativeAd(adKey: Int): Single<NativeAd> {
        if (usingNativeAds.containsKey(adKey)) {
            return Single.just(usingNativeAds[adKey])
        }

        if (usingNativeAds.size == 0 && cachedNativeAds.size == 0) {
            return loadAds(1).flatMap { getNativeAd(adKey) }
        }

        if (cachedNativeAds.isEmpty()) {
            BuzzLog.e(TAG, "최초에 할당 받은 광고의 갯수보다 더 많은 갯수의 adKey를 사용할 수 없습니다.")
            return Single.error(AdError(AdError.AdErrorType.INVALID_PARAMETERS))
        }

        // Each new adKey takes the oldest cached ad, so no more keys than ads loaded can be
        // served.
        usingNativeAds[adKey] = cachedNativeAds.removeFirst()
        return Single.just(usingNativeAds[adKey])
    }

    override fun peekNextNativeAd(): NativeAd? {
        return nextNativeAd
    }

    override fun refreshNativeAd(adKey: Int): Single<NativeAd> {
        return nativeAdRepository.loadNativeAds(1, false)
            .flatMap { nativeAds ->
                val needToUsingNext = nextNativeAd != null
                // When a next ad exists, it is shown and the freshly loaded ad becomes the next
                // one. Otherwise the loaded ad is shown directly.
                if (needToUsingNext) {
                    usingNativeAds[adKey] = nextNativeAd!!
                    nextNativeAd = nativeAds.first()
                } else {
                    usingNativeAds[adKey] = nativeAds.first()
                }

                Single.just(usingNativeAds[adKey])
            }
    }

    internal fun dispose() {
        cachedNativeAds.clear()
        usingNativeAds.clear()
    }

    companion object {
        private const val TAG = "NativeAdServiceImpl"
    }
}
